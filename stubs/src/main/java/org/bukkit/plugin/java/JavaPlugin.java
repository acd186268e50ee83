// Stand-in for the Minecraft server's API: a plug-in, its config.yml and its logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin{
	private File configFile;
	private FileConfiguration config;
	private Logger logger;
	
	public void init(final String name, File dataFolder){
		configFile = new File(dataFolder, "config.yml");
		logger = new Logger(name, null){
			@Override
			public void log(LogRecord record){
				getServer().print("[" + name + "] " + record.getMessage());
			}
		};
	}
	
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig(){
		try{
			config = new FileConfiguration(configFile, getClass().getClassLoader().getResourceAsStream("config.yml"));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}catch(IOException e){
			// Bukkit logs a failed save and carries on, while this stub throws.
			throw new UncheckedIOException(e);
		}
	}
	
	public Server getServer(){
		return Bukkit.getServer();
	}
	
	public Logger getLogger(){
		return logger;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
