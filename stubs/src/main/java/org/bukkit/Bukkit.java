// Stand-in for the Minecraft server's API: the static way to the running server.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit{
	private static Server server;
	
	public static Server getServer(){
		return server;
	}
	
	public static void setServer(Server server){
		Bukkit.server = server;
	}
	
	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}
}
