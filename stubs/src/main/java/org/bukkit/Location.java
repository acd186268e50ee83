// Stand-in for the Minecraft server's API: where a player looks, in degrees.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location{
	public float yaw;
	public float pitch;
	
	public Vector getDirection(){
		double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
		return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
