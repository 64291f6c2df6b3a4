/*
 * Starts one round on the server thread. It returns early if too few players are online, and it
 * does not start a second round over a running one. Otherwise it sets isGameNow, builds the award
 * text and picks a puzzle by the "mode" setting. The puzzle method writes Main.answer and
 * broadcasts it. It then schedules a StopGameTask for gamePeriod seconds and records it in
 * Main.stopTask.
 */
package com.valvalin.ChatGamePlus;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class StartGameTask extends BukkitRunnable
{
	Logger log = Logger.getLogger("Minecraft");
	private final JavaPlugin plugin;
	
	/**
	 * Built once, when the class first loads, so later changes to chatPrefix are not picked up.
	 */
	static String prefix = ChatColor.AQUA + Main.config.getString("chatPrefix") + ChatColor.GOLD;
	String exampleStr;
	String awardGet;
	
	public StartGameTask(JavaPlugin main)
	{
		this.plugin = main;
	}
	
	@Override
	public void run()
	{
		// Too few players: the round is retried after gameDelay instead.
		if (plugin.getServer().getOnlinePlayers().length < Main.config.getInt("minPlayers"))
		{
			Utils.restartCounter();
			return;
		}
		if (Main.isGameNow) return;
		
		Main.isGameNow = true;
		
		Utils.broadcastMessage("§7§l= = = = = = = = = §fChat-Game §7§l = = = = = = = = = ");
		
		// An awardMode below 1 describes the item award; any other value describes money.
		if (Main.config.getInt("awardMode") < 1) awardGet = Main.config.getString("awardName") + " in an amount " + Main.config.getInt("awardCount") + "шт.";
		else awardGet = Main.config.getInt("awardCost") + "$";
		
		if (Main.config.getInt("mode") == 0) RandomMode();
		
		if (Main.config.getInt("mode") == 1) ExampleMode();
		
		if (Main.config.getInt("mode") == 2) HardExampleMode();
	}
	
	/**
	 * The answer is the shown number itself, so this tests typing speed; 1000 to 10000 squared
	 * gives 1,000,000 to 100,000,000, within int range.
	 */
	public void RandomMode()
	{
		 Main.answer = randInt(1000, 10000);
		 Main.answer = Main.answer * Main.answer;
		 Utils.broadcastMessage(prefix + "Enter the numbers in chat: " + ChatColor.RED + Integer.toString(Main.answer));
		 // The timeout below converts gamePeriod from seconds to ticks at 20 per second.
		 Utils.broadcastMessage(prefix + "Who enters first, gets " + awardGet);
		 (Main.stopTask = new StopGameTask()).runTaskLater(plugin, Main.config.getInt("gamePeriod") * 20);
	}
	
	public void ExampleMode()
	{
		// The sum ranges from 530 to 2048.
		int x1 = randInt(265, 1024);
		int x2 = randInt(265, 1024);
		Main.answer = x1 + x2;
		exampleStr = Integer.toString(x1) + " + " + Integer.toString(x2); 
		 Utils.broadcastMessage(prefix + "Decide example: " + ChatColor.RED + exampleStr);
		 Utils.broadcastMessage(prefix + "Who first decides example, receives " + awardGet);
		 (Main.stopTask = new StopGameTask()).runTaskLater(plugin, Main.config.getInt("gamePeriod") * 20);
	}
	
	public void HardExampleMode()
	{
		// The product ranges from 1 to 4096, for example 64 * 64.
		int x1 = randInt(1, 64);
		int x2 = randInt(1, 64);
		Main.answer = x1 * x2;
		exampleStr = Integer.toString(x1) + " * " + Integer.toString(x2); 
		 Utils.broadcastMessage(prefix + "Decide example: " + ChatColor.RED + exampleStr);
		 Utils.broadcastMessage(prefix + "Who first decides example, receives " + awardGet);
		 (Main.stopTask = new StopGameTask()).runTaskLater(plugin, Main.config.getInt("gamePeriod") * 20);
	}
	
	/**
	 * Both bounds are inclusive: for randInt(1, 64), nextInt(64) gives 0 to 63, and adding 1 gives
	 * 1 to 64.
	 */
	public int randInt(int min, int max)
	{

	    Random rand = new Random();

	    return rand.nextInt((max - min) + 1) + min;
	}
}
