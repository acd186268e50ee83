/*
 * Countdown task for jetpack without fuel and for flight mode, where number holds the seconds left
 * and drops by one per run. At zero it ends the mode and cancels itself, also clearing the hand in
 * jetpack mode. It cancels early if the name leaves main.enableList first.
 */
package me.valvinor.booster;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class schedulers implements Runnable{
	public int number;
	public Player player;
	public boolean isCancelled;
	private int id;
	
	@Override
	public void run() {
		// After the final step number becomes -1, so a run after cancelling does nothing; a
		// starting value of -1 makes every run do nothing.
		if (number == -1);
		else{
			if (number == 0){
				player.sendMessage(ChatColor.RED + "Jetpack mode is now disabled.");
				main.enableList.remove(player.getName());
				player.setAllowFlight(false);
				// In flight mode the hand is not cleared.
				if(main.useJetpackMode){
					player.getInventory().setItemInHand(null);
				}
				cancel();
				// Stepping past zero puts the task into the do-nothing state above.
				number--;
			}else{
				if(main.enableList.contains(player.getName())){
					player.sendMessage(ChatColor.AQUA + "Jetpack mode disabling in: "
							+ ChatColor.RED + number);
					number--;
				}else{
					// The name was removed by disable, quit, kick or death, so the countdown stops
					// without a message.
					cancel();
				}
			}
		}
	}
	public void setTaskId(int id){
		this.id = id;
	}
	
	private void cancel(){
		Bukkit.getScheduler().cancelTask(id);
	}
	
}
