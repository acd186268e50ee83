/*
 * Repeating task for fuel-mode jetpacks that removes one item of the configured fuel id from the
 * player on each run. When none is left it ends flight, clears the hand, removes the name from
 * main.fuelList and cancels itself. It also cancels once the name has left that list some other
 * way, so setTaskId must be called before it runs.
 */
package me.valvinor.booster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class fuel implements Runnable{
	public Player player;
	/**
	 * The fuel id is copied when the task is created.
	 */
	private int fuel = main.fuel;
	private int id;
	
	@Override
	public void run() {
		if(main.fuelList.contains(player.getName())){
			if(player.getInventory().containsAtLeast(new ItemStack(fuel), 1)){
				player.getInventory().removeItem(new ItemStack(fuel, 1));
			}else{
				player.sendMessage(ChatColor.RED + "You have run out of fuel!");
				player.setItemInHand(null);
				player.setAllowFlight(false);
				main.fuelList.remove(player.getName());
				cancel();
			}
		}
		if(!main.fuelList.contains(player.getName())){
			cancel();
		}
	}
	
	public void setTaskId(int id){
		this.id = id;
	}
	
	private void cancel(){
		Bukkit.getScheduler().cancelTask(id);
	}
}
