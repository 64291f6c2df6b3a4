/*
 * Static helpers shared by the other classes. setupEconomy looks up Vault's economy provider.
 * giveMoney and giveItem hand out the award, restartCounter schedules the next round, and
 * broadcastMessage sends a message to each online player.
 */
package com.valvalin.ChatGamePlus;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Utils
{
	static Logger log = Main.log;

	/**
	 * Returns true only when Vault is loaded and an Economy provider is registered; the provider
	 * is kept in Main.econ for giveMoney.
	 */
	public static boolean setupEconomy()
	{
		  if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null)
		  {
			  log.severe("Vault = null");
			  return false;
		   }
		  RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		    if (rsp == null)
		    {
		    	log.severe("rsp = null");
		    	return false;
		    }
		    
		    Main.econ = rsp.getProvider();
		    if (Main.econ == null)
		    {
		    	log.severe("econ = null");
		    }
		    return Main.econ != null;
	}
	
	public static void giveMoney(Player p)
	{
		// Deposits awardCost as a whole number. The reply uses the amount and balance from the
		// response, or its error message on failure.
		EconomyResponse r = Main.econ.depositPlayer(p.getName(), Main.config.getInt("awardCost"));
		if(r.transactionSuccess())
		{
	        p.sendMessage(String.format(StartGameTask.prefix + "You were given an award %s and your balance is now %s", Main.econ.format(r.amount), Main.econ.format(r.balance)));
	      }
	      else
	      {
	        p.sendMessage(String.format(ChatColor.RED + "Error: %s", r.errorMessage));
	      }
	}
	
	/**
	 * Each call schedules a new StartGameTask, which checks isGameNow and the player count itself.
	 */
	public static void restartCounter()
	{
		  // gameDelay is in seconds, the scheduler counts ticks (20 per second)
		  new StartGameTask(Main.plugin).runTaskLater(Main.plugin, Main.config.getInt("gameDelay") * 20);
	}
	
	public static void giveItem(Player p)
	{
		PlayerInventory inventory = p.getInventory();
		// Looks up the item by its numeric awardId and gives awardCount of it.
		inventory.addItem(new ItemStack(Material.getMaterial(Main.config.getInt("awardId")), Main.config.getInt("awardCount")));
	}
	
	public static void broadcastMessage(String message)
	{
	    // Only players online when the call is made receive the message.
	    for (Player player : Main.plugin.getServer().getOnlinePlayers())
	    {
	      player.sendMessage(message);
	    }
	}
}
