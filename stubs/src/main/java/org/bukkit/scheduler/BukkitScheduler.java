// Stand-in for the Minecraft server's API: runs repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler{
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int lastId;
	private long now;
	
	private static class Task{
		final Runnable runnable;
		final long period;
		long next;
		
		Task(Runnable runnable, long next, long period){
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
	
	/**
	 * The plugin is not checked in this stub, unlike Bukkit, which refuses a null or disabled
	 * plugin.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.put(++lastId, new Task(task, now + delay, period));
		return lastId;
	}
	
	public void cancelTask(int id){
		tasks.remove(id);
	}
	
	public void tick(){
		for(int id : new ArrayList<Integer>(tasks.keySet())){
			Task task = tasks.get(id);
			if(task != null && task.next <= now){//null: cancelled earlier in this tick
				task.next = now + task.period;
				task.runnable.run();
			}
		}
		now++;
	}
}
