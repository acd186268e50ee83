// Stand-in for the Minecraft server's API: a flat YAML config whose missing keys take the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;
	
	public FileConfiguration(File file, InputStream defaults) throws IOException{
		this.defaults = new Yaml().load(defaults);
		Map<String, Object> values = null;
		if(file.exists()){
			try(InputStream in = new FileInputStream(file)){
				// A file that is not valid YAML throws here, unlike Bukkit, which logs the failure
				// and starts from an empty config.
				values = new Yaml().load(in);
			}
		}
		this.values = values == null ? new LinkedHashMap<String, Object>() : values;
	}
	
	//the options are kept on the config itself
	public FileConfiguration options(){
		return this;
	}
	
	public void copyDefaults(boolean copy){
		copyDefaults = copy;
	}
	
	public Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	
	public int getInt(String path){
		return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
	}
	
	public double getDouble(String path){
		return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;
	}
	
	public void save(File file) throws IOException{
		if(copyDefaults){
			for(Map.Entry<String, Object> entry : defaults.entrySet()){
				values.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file)){
			new Yaml(options).dump(values, out);
		}
	}
}
