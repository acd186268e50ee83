// Stand-in for the Minecraft server's API: the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor{
	GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), BOLD('l'), RESET('r');
	private final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
