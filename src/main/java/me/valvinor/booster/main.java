/*
 * Plugin entry point. onEnable reads config flags into static fields and registers the listener.
 * onCommand handles /booster help, enable and disable: enable gives an empty-handed player a
 * firework, adds the name to enableList or fuelList, and schedules a fuel or schedulers task every
 * 20 ticks. The static lists are the state that all classes share; names leave them by command,
 * death, quit, kick, running out of fuel or the countdown ending.
 */
package me.valvinor.booster;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	/**
	 * Power is reassigned from config on each jetpack enable, and since it is static the last
	 * enable sets it for every player.
	 */
	public static double power = 1.0;//makes flying customizable
	public static boolean useJetpackMode = true;//jetpack (true) or flight (false)
	public static boolean useFuel = false;//use fuel or not
	public static int fuel = 0;//using what fuel
	/**
	 * Each factory returns a new empty list and is used once to initialize the field below it.
	 */
	public static ArrayList<String> list(){//set enableList as array list
		return new ArrayList<String>();
	}
	public static ArrayList<String> enableList = list();
	public static ArrayList<String> listOfFuel(){//fuel list
		return new ArrayList<String>();
	}
	public static ArrayList<String> fuelList = listOfFuel();
	public static ArrayList<String> listOfQuit(){//quit list
		return new ArrayList<String>();
	}
	public static ArrayList<String> quitList = listOfQuit();
	String version = "3.0";//Version
	//onEnable
	public void onEnable(){
		// Defaults are copied before reading, so keys absent from the file take the plugin's
		// embedded defaults.
		getConfig().options().copyDefaults(true);//copyDefaults
		// getBoolean returns false for a missing or non-boolean value, so such a value leaves the
		// flag false.
		if(getConfig().getBoolean("Use Jetpack Mode") == true){//jetpack
			useJetpackMode = true;
		}
		if(getConfig().getBoolean("Use Jetpack Mode") == false){
			useJetpackMode = false;
		}
		if(getConfig().getBoolean("Use Fuel") == false){//fuel
			useFuel = false;
		}
		if(getConfig().getBoolean("Use Fuel") == true){
			useFuel = true;
		}
		if(!(getConfig().getBoolean("Use Jetpack Mode") == true) && (!(getConfig().getBoolean("Use Jetpack Mode") == false))){
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "Error:" + " " + ChatColor.BOLD + "Use Jetpack Mode is not set to true or false!");
			Bukkit.getServer().broadcastMessage("It will be set to false.");
		}
		if(!(getConfig().getBoolean("Use Fuel") == true) && (!(getConfig().getBoolean("Use Fuel") == false))){
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "Error:" + " " + ChatColor.BOLD + "Use Fuel is not set to true or false!");
			Bukkit.getServer().broadcastMessage("It will be set to false.");
		}
		// Fuel is taken only when stored as an Integer; otherwise it becomes stone.
		if(getConfig().get("Fuel") instanceof Integer){
			// The value is used as a numeric item id in new ItemStack(fuel).
			fuel = (Integer) getConfig().get("Fuel");
		}
		if(!(getConfig().get("Fuel") instanceof Integer)){
			Bukkit.getServer().broadcastMessage(ChatColor.RED + "Error:" + " " + ChatColor.BOLD + "Fuel is not a valid block id!");
			Bukkit.getServer().broadcastMessage("It will be set to stone.");
			fuel = 1;//stone
		}
		// Saving writes the merged defaults back to the config file.
		saveConfig(); //save config
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new events(), this);//events
		getLogger().info("Booster" + " " + version + " " + ChatColor.BOLD + " " + "by ExampleDev" + " " + "has been enabled.");
	}
	//onDisable
	public void onDisable(){
		getLogger().info("Booster version" + " " + version + " " + "has been disabled.");
	}
	//commands
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		ItemStack firework = new ItemStack(Material.FIREWORK);
		// Only this plugin's config is reloaded in memory; the flags set in onEnable are not
		// re-read, while Power and Time are read again at each enable and see the new values.
		if(cmd.getName().equalsIgnoreCase("reload") || cmd.getName().equalsIgnoreCase("rl")){
			this.reloadConfig();
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("Booster")){
			// The length check comes first, so every branch below can read args[0].
			if(args.length == 0 || args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.GREEN + "Booster" + ChatColor.RESET + " " + "version" + " " + version + " " + "by ExampleDev");
				sender.sendMessage(ChatColor.BOLD + " " + "Fly with customizable jetpacks!");
				sender.sendMessage(ChatColor.GREEN + "Available commands:" + " " + ChatColor.RED + "/b enable" + ChatColor.RESET + "," + ChatColor.RED + " " + 
							"/b disable");
				return true;
			}
			if(sender instanceof Player){
				Player player = (Player) sender;
				// A name must be in neither list, so a player has at most one task running.
				if(args[0].equalsIgnoreCase("enable") && player.hasPermission("Booster.enable") && !enableList.contains(player.getName()) 
						&& !fuelList.contains(player.getName())){
					//if holding nothing
					if(player.getInventory().getItemInHand().getType() == Material.AIR){
						//jetpack mode
						if(useJetpackMode){
							//if jetpack uses fuel
							if(useFuel){
								//if the person has the fuel
								if(player.getInventory().containsAtLeast(new ItemStack(fuel), 1)){
									player.sendMessage(ChatColor.GREEN + "Jetpack mode enabled!");
									player.getInventory().setItemInHand(firework);
									power = getConfig().getDouble("Power");
									fuelList.add(player.getName());
									fuel task = new fuel();//set task to fuel
									task.player = player;
									// The task runs every 20 ticks, one second at the normal tick
									// rate; its id is handed back so it can cancel itself.
									task.setTaskId(Bukkit.getScheduler().scheduleSyncRepeatingTask(this, task, 0L, 20L));
								}else{
									player.sendMessage(ChatColor.RED + "You need fuel!");
								}
							}
							//if jetpack does not use fuel
							if(!useFuel){
								player.sendMessage(ChatColor.GREEN + "Jetpack mode enabled!");
								player.getInventory().setItemInHand(firework);
								enableList.add(player.getName());
								power = getConfig().getDouble("Power");
								schedulers task = new schedulers();//set task to schedulers
								task.player = player;
								// Time sets the countdown: with 10 the player sees 10 down to 1,
								// and the mode ends on the eleventh run.
								task.number = getConfig().getInt("Time");
								task.setTaskId(Bukkit.getScheduler().scheduleSyncRepeatingTask(this, task, 0L, 20L));
							}
						}
						//flight mode
						if(!useJetpackMode){
							// Flight mode counts down as the no-fuel jetpack does; the firework grants flight.
							player.sendMessage(ChatColor.GREEN + "Fly mode enabled!");
							player.getInventory().setItemInHand(firework);
							enableList.add(player.getName());
							schedulers task = new schedulers();
							task.player = player;
							task.number = getConfig().getInt("Time");
							task.setTaskId(Bukkit.getScheduler().scheduleSyncRepeatingTask(this, task, 0L, 20L));
						}
						//if holding something
					}else if(!(player.getInventory().getItemInHand().getType() == Material.AIR)){
						player.sendMessage(ChatColor.BOLD + "Please make sure you aren't holding anything and type /booster enable again.");
					}
					// Any enable that passed the first check returns here, so the messages below
					// are only reached when that check failed.
					return true;
				}
				// Each list has its own disable branch; the running task notices the name is gone
				// and cancels itself.
				if(args[0].equalsIgnoreCase("disable") && player.hasPermission("Booster.disable") && enableList.contains(player.getName())){
					player.sendMessage(ChatColor.GREEN + "Jetpack mode disabled!");
					player.getInventory().setItemInHand(null);
					player.setAllowFlight(false);
					enableList.remove(player.getName());
					return true;
				}
				if(args[0].equalsIgnoreCase("disable") && player.hasPermission("Booster.disable") && fuelList.contains(player.getName())){
					player.sendMessage(ChatColor.GREEN + "Jetpack mode disabled!");
					player.getInventory().setItemInHand(null);
					player.setAllowFlight(false);
					fuelList.remove(player.getName());
					return true;
				}
				if(args[0].equalsIgnoreCase("enable") && !player.hasPermission("Booster.enable")){
					player.sendMessage(ChatColor.RED + "You do not have permission to enable Jetpack.");
					return true;
				}
				if(args[0].equalsIgnoreCase("enable") && enableList.contains(player.getName())){
					player.sendMessage(ChatColor.RED + "Jetpack mode is already enabled!");
					return true;
				}
				if(args[0].equalsIgnoreCase("disable") && !player.hasPermission("Booster.disable")){
					player.sendMessage(ChatColor.RED + "You do not have permission to disable Jetpack.");
					return true;
				}
				// Fuel-mode players were handled above, so reaching here with permission means the
				// name is in neither list.
				if(args[0].equalsIgnoreCase("disable") && !enableList.contains(player.getName())){
					player.sendMessage(ChatColor.RED + "Jetpack mode is already disabled!");
					return true;
				}
				// Unknown subcommands end here silently.
				return true;
			}else{
				sender.sendMessage("That command can only be used in-game.");
				return true;
			}
		}
		// Returning false for other commands lets Bukkit show the command's usage.
		return false;
	}
}
