// Stand-in for the Minecraft server: loads the plug-in from plugin.yml and runs the console lines
// of JOBS.md, one tick at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console = new CommandSender(){
		public void sendMessage(String message){
			print("[console] " + message);
		}
	};
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;
	
	public static void main(String[] args) throws Exception{
		Server server = new Server(System.out);
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			server.run(line);
		}
		server.stop();
	}
	
	public Server(PrintStream out){
		this.out = out;
	}
	
	//loads the plug-in that plugin.yml names, with its data folder in pluginsFolder
	public void load(File pluginsFolder) throws ReflectiveOperationException{
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) description.get("name"), new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}
	
	public void stop(){
		plugin.onDisable();
	}
	
	public void run(String line) throws ReflectiveOperationException{
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/")){
			command(console, words);
			return;
		}
		if(words.length > 1 && words[1].startsWith("/")){
			command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		Player player = player(words[words.length > 1 ? 1 : 0]);
		PlayerInventory inventory = player.getInventory();
		switch(words[0]){
		case "join":
			call(new PlayerJoinEvent(player));
			break;
		case "op":
			player.op = true;
			break;
		case "give":
			int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
			for(int i = 0; i < inventory.contents.length && amount > 0; i++){
				if(inventory.contents[i] == null){
					inventory.contents[i] = new ItemStack(Material.valueOf(words[2].toUpperCase()), Math.min(amount, 64));
					amount -= 64;
				}
			}
			break;
		case "slot":
			if(!call(new PlayerItemHeldEvent(player, inventory.heldSlot, Integer.parseInt(words[2])))){
				inventory.heldSlot = Integer.parseInt(words[2]);
			}
			break;
		case "look":
			player.getLocation().yaw = Float.parseFloat(words[2]);
			player.getLocation().pitch = Float.parseFloat(words[3]);
			break;
		case "click":
			call(new PlayerInteractEvent(player, words.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR));
			break;
		case "inv":
			call(new InventoryClickEvent(player));
			break;
		case "drop":
			if(!call(new PlayerDropItemEvent(player))){
				player.setItemInHand(null);
			}
			break;
		case "kick":
			if(call(new PlayerKickEvent(player, line.trim().split(" +", 3)[2]))){
				break;
			}
		case "quit"://a kick that is not cancelled goes on as a quit
			call(new PlayerQuitEvent(player));
			print(player.getName() + " left the game");
			break;
		case "die":
			call(new PlayerDeathEvent(player));
			break;
		case "tick":
			for(int i = Integer.parseInt(words[1]); i > 0; i--){
				scheduler.tick();
			}
			break;
		case "show":
			print(player.getName() + ": slot " + inventory.heldSlot + ", hand " + inventory.getItemInHand() + ", inventory "
					+ Arrays.toString(inventory.contents).replaceAll("null, |, null|null", "") + ", allow-flight " + player.allowFlight
					+ ", velocity " + player.velocity);
			break;
		default:
			print("Unknown line: " + line);
		}
	}
	
	//dispatches "/LABEL ARGS..." by plugin.yml's command names and aliases
	private void command(CommandSender sender, String[] words){
		// Labels reach only plugin.yml's commands; Bukkit's own commands, such as reload with its
		// alias rl, are not handled in this stub.
		String label = words[0].substring(1).toLowerCase();
		for(Map.Entry<String, Map<String, Object>> command : commands.entrySet()){
			if(command.getKey().equals(label) || ((List<?>) command.getValue().get("aliases")).contains(label)){
				// The returned flag is ignored, unlike Bukkit, which then sends the command's
				// usage text from plugin.yml.
				plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}
	
	//fires the event, and tells whether the plug-in cancelled it
	private boolean call(Event event) throws ReflectiveOperationException{
		pluginManager.callEvent(event);
		if(event.isCancelled()){
			print(event.getClass().getSimpleName() + " cancelled");
		}
		return event.isCancelled();
	}
	
	private Player player(String name){
		if(!players.containsKey(name)){
			players.put(name, new Player(name));
		}
		return players.get(name);
	}
	
	//prints a line of the console, without colour codes
	public void print(String line){
		out.println(line.replaceAll("\u00a7.", ""));
	}
	
	public void broadcastMessage(String message){
		// Only the console line is printed in this stub; in Bukkit, online players receive the
		// broadcast too.
		print("[broadcast] " + message);
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
}
