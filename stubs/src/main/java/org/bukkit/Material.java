// Stand-in for the Minecraft server's API: the items the plug-in uses, with their item ids.
package org.bukkit;

public enum Material{
	AIR(0), STONE(1), COAL(263), FIREWORK(401);
	private final int id;
	
	Material(int id){
		this.id = id;
	}
	
	public static Material getMaterial(int id){
		for(Material material : values()){
			if(material.id == id){
				return material;
			}
		}
		return null;
	}
}
