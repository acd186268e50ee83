// Stand-in for the Minecraft server's API: an event that a listener may cancel.
package org.bukkit.event;

public abstract class Event{
	private boolean cancelled;
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
