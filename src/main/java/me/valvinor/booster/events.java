/*
 * Listener for players whose names are in the shared enable or fuel lists. A right-click while
 * holding a firework launches the player along their look direction, and the player's inventory,
 * hotbar and drops stay locked while they are listed. It also keeps them from being kicked for
 * flying and clears their state on death. Quit and non-flying kicks move the name into
 * main.quitList, and the next join consumes it.
 */
package me.valvinor.booster;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class events implements Listener{
	/**
	 * Both fields point at the same list objects as main, so names added by the command handler or
	 * removed by the tasks are seen here, as long as main never reassigns its fields.
	 */
	public static ArrayList<String> enableList = main.enableList;
	public static ArrayList<String> fuelList = main.fuelList;
	
	@EventHandler//interact events
	public void onPlayerInteractEvent(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// Only the two right-click actions count, and only while the held item is a firework;
		// left-clicks and physical actions are ignored.
		if((event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) 
				&& player.getInventory().getItemInHand().getType() == Material.FIREWORK){
			if(fuelList.contains(player.getName())){
				player.setAllowFlight(true);
				// The look direction is a unit vector scaled by the shared power, so looking
				// straight up with power 1.5 sets velocity (0, 1.5, 0); cancelling stops the
				// firework's normal use.
				player.setVelocity(player.getLocation().getDirection().multiply(main.power));
				event.setCancelled(true);
			}
			if(enableList.contains(player.getName())){
				//if jetpack mode is set to true
				if(main.useJetpackMode){
					player.setAllowFlight(true);
					player.setVelocity(player.getLocation().getDirection().multiply(main.power));
					event.setCancelled(true);
				}//if jetpack mode is set to false
				// In flight mode a click only grants flight and gives no push.
				if(!main.useJetpackMode){
					player.setAllowFlight(true);
				}
				if(!main.useJetpackMode && main.useJetpackMode){
					player.sendMessage(ChatColor.RED + "Jetpack cannot be used because someone has messed up the config.");
					player.sendMessage("Please inform an admin to make Use Jetpack Mode true or false.");
				}
			}
		}
	}
	
	@EventHandler//inventory events
	public void onInventoryClickEvent(InventoryClickEvent event){
		if(event.getWhoClicked() instanceof Player){
			Player player = (Player) event.getWhoClicked();
			// Any click is cancelled for listed players so the firework cannot be moved out of the
			// hand.
			if(enableList.contains(player.getName()) || fuelList.contains(player.getName())){
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler//item held events
	public void onPlayerItemHeldEvent(PlayerItemHeldEvent event){
		Player player = event.getPlayer();
		if(main.enableList.contains(player.getName()) || fuelList.contains(player.getName())){
			// Reselecting the same slot is let through; any real slot change is cancelled, keeping
			// the firework held.
			if(event.getNewSlot() != event.getPreviousSlot()){
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler//drop item events
	public void onPlayerDropItemEvent(PlayerDropItemEvent event){
		Player player = event.getPlayer();
		if(main.enableList.contains(player.getName()) || fuelList.contains(player.getName())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler//kick events
	public void onPlayerKickEvent(PlayerKickEvent event){
		Player player = event.getPlayer();
		// The reason is compared as exact text, so only this kick message is suppressed, and only
		// for listed players.
		if(event.getReason().equals("Flying is not enabled on this server")){
			if(main.enableList.contains(player.getName()) || fuelList.contains(player.getName())){
				event.setCancelled(true);
			}
		}
		// Any other kick is handled like a quit, so the join handler later clears the hand.
		if(!event.getReason().equals("Flying is not enabled on this server")){
			if(main.enableList.contains(player.getName())){
				main.enableList.remove(player.getName());
				main.quitList.add(player.getName());
			}
			if(fuelList.contains(player.getName())){
				fuelList.remove(player.getName());
				main.quitList.add(player.getName());
			}
		}
	}
	
	@EventHandler//quit events: remember players who left while enabled
	public void onPlayerQuitEvent(PlayerQuitEvent event){
		Player player = event.getPlayer();
		if(main.enableList.contains(player.getName())){
			main.enableList.remove(player.getName());
			main.quitList.add(player.getName());
		}
		if(fuelList.contains(player.getName())){
			fuelList.remove(player.getName());
			main.quitList.add(player.getName());
		}
	}
	
	@EventHandler//join events: clear the jetpack of players who left while enabled
	public void onPlayerJoinEvent(PlayerJoinEvent event){
		Player player = event.getPlayer();
		// The name is removed on this join, so the hand is cleared once per recorded leave;
		// whatever is held then is discarded.
		if(main.quitList.contains(player.getName())){
			main.quitList.remove(player.getName());
			player.setItemInHand(null);
			player.sendMessage(ChatColor.GRAY + "Jetpack mode has been disabled because you left the server.");
		}
	}
	
	@EventHandler//when you die
	public void onPlayerDeathEvent(PlayerDeathEvent event){
		Player player = event.getEntity();
		if(player instanceof Player){
			if(enableList.contains(player.getName())){
				// The held item is cleared and the name dropped, so the running task cancels
				// itself on its next run.
				player.setItemInHand(null);
				enableList.remove(player.getName());
			}
			if(fuelList.contains(player.getName())){
				player.setItemInHand(null);
				fuelList.remove(player.getName());
			}
		}
	}
}
