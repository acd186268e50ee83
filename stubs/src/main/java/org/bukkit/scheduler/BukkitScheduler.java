// Stand-in for the Minecraft server's API: runs repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler{
	private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();//id: next run, period
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private int lastId;
	private long now;
	
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period){
		tasks.put(++lastId, task);
		times.put(lastId, new long[]{now + delay, period});
		return lastId;
	}
	
	public void cancelTask(int id){
		tasks.remove(id);
		times.remove(id);
	}
	
	public void tick(){
		for(int id : new ArrayList<Integer>(tasks.keySet())){
			long[] time = times.get(id);
			if(time != null && time[0] <= now){
				time[0] = now + time[1];
				tasks.get(id).run();
			}
		}
		now++;
	}
}
