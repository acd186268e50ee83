// Stand-in for the Minecraft server's API: a player, online or not.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements HumanEntity, CommandSender{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Location location = new Location();
	public boolean op;
	public boolean allowFlight;
	public Vector velocity = new Vector(0, 0, 0);
	
	public Player(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	//permissions are left to the default for an undeclared one: ops only
	public boolean hasPermission(String permission){
		// The permission name is ignored in this stub, unlike Bukkit, where plugin.yml can declare
		// a permission with its own default.
		return op;
	}
	
	public PlayerInventory getInventory(){
		return inventory;
	}
	
	public Location getLocation(){
		return location;
	}
	
	@Override
	public void sendMessage(String message){
		Bukkit.getServer().print("[" + name + "] " + message);
	}
	
	public void setItemInHand(ItemStack item){
		inventory.setItemInHand(item);
	}
	
	public void setAllowFlight(boolean flight){
		allowFlight = flight;
	}
	
	public void setVelocity(Vector velocity){
		this.velocity = velocity;
	}
}
