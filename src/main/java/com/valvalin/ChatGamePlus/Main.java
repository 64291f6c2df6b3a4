/*
 * Entry point of the plugin. The static fields hold the state that the other classes share.
 * onEnable registers the chat listener and stores the plugin and config. It schedules a delayed
 * round start and also tries one at once. It then disables the plugin if no Vault economy is
 * found. onCommand handles the player-only "/chatgame author" and "/chatgame run".
 */
package com.valvalin.ChatGamePlus;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	static Logger log = Logger.getLogger("Minecraft");
	static Economy econ = null;
	static FileConfiguration config;
	
	/**
	 * Volatile because the async chat thread reads it while server-thread tasks write it.
	 */
	static volatile boolean isGameNow = false;
	
	/**
	 * Set by StartGameTask for each round and compared as text by Events.
	 */
	static int answer;
	/**
	 * Holds the newest timeout only; an older StopGameTask sees it is not this one and does
	 * nothing.
	 */
	static StopGameTask stopTask;
	static JavaPlugin plugin;

	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(new Events(), this);
	    // Must be set before restartCounter and StartGameTask run, because both read Main.plugin.
	    plugin = this;
		  
		  
    	  // Must be assigned before StartGameTask is first loaded, because its static prefix reads
    	  // Main.config.
    	  config = getConfig();
		  saveDefaultConfig();
		  
		  Utils.restartCounter();
		  
		  // If this start claims the round, the delayed task from restartCounter later finds
		  // isGameNow set and returns.
		  new StartGameTask(plugin).runTask(plugin);
		  
		  if(!Utils.setupEconomy())
		  {
			  log.severe(String.format("[%s] Requires Vault!", getDescription().getName()));
			  getServer().getPluginManager().disablePlugin(this);
			  return;
		  }
	}
		
        public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
        {
          if (!(sender instanceof Player))
          {
            log.info("Only the players can use this command!");
            return false;
          }
          Player player = (Player)sender;
          
          if (cmd.getName().equalsIgnoreCase("chatgame"))
          {
        	  // Returning false makes Bukkit show the command's usage text.
        	  if (args.length <= 0) return false;
        	  if (args[0].equalsIgnoreCase("author"))
        	  {
        		  player.sendMessage(ChatColor.GOLD + "Plugin created by - " + ChatColor.AQUA + ChatColor.ITALIC + "pluginmaker");
        		  return true;
        	  }
        	  if (args[0].equalsIgnoreCase("run"))
        	  {
        		  // If a round is already running, the task returns without changing anything.
        		  new StartGameTask(plugin).runTask(plugin);
        		  return true;
        	  }
          }
          return false;
        }
        

}
