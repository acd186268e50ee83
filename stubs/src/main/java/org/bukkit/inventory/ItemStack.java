// Stand-in for the Minecraft server's API: a stack of one item.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack{
	private final Material type;
	public int amount;
	
	public ItemStack(Material type){
		this(type, 1);
	}
	
	public ItemStack(int id){
		this(id, 1);
	}
	
	public ItemStack(int id, int amount){
		this(Material.getMaterial(id), amount);
	}
	
	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}
	
	public Material getType(){
		return type;
	}
	
	@Override
	public String toString(){
		return type + " x" + amount;
	}
}
