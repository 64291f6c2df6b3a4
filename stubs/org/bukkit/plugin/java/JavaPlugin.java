// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private PluginDescriptionFile description;
	private File dataFolder;

	public void init(PluginDescriptionFile description, File dataFolder)
	{
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	/**
	 * Rereads the file on every call, unlike Bukkit, which caches it until reloadConfig.
	 */
	public FileConfiguration getConfig()
	{
		Map<String, Object> values = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml")))
		{
			values.putAll(new Yaml().load(in));
		}
		catch (IOException e)
		{
			// none yet
		}
		return new FileConfiguration(values);
	}

	public void saveDefaultConfig()
	{
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml"))
		{
			Files.copy(in, new File(dataFolder, "config.yml").toPath());
		}
		catch (IOException e)
		{
			// already there
		}
	}

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
