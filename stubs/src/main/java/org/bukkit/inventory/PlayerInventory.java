// Stand-in for the Minecraft server's API: a player's 36 slots, the first 9 the hotbar.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory{
	public final ItemStack[] contents = new ItemStack[36];
	public int heldSlot;
	
	public ItemStack getItemInHand(){
		return contents[heldSlot] == null ? new ItemStack(Material.AIR) : contents[heldSlot];
	}
	
	public void setItemInHand(ItemStack item){
		contents[heldSlot] = item;
	}
	
	public boolean containsAtLeast(ItemStack item, int amount){
		int count = 0;
		for(ItemStack stack : contents){
			if(stack != null && stack.getType() == item.getType()){
				count += stack.amount;
			}
		}
		return count >= amount;
	}
	
	/**
	 * Bukkit returns the items it could not remove; this stub returns nothing.
	 */
	public void removeItem(ItemStack item){
		int left = item.amount;
		for(int i = 0; i < contents.length && left > 0; i++){
			if(contents[i] != null && contents[i].getType() == item.getType()){
				int taken = Math.min(left, contents[i].amount);
				contents[i].amount -= taken;
				left -= taken;
				if(contents[i].amount == 0){
					contents[i] = null;
				}
			}
		}
	}
}
