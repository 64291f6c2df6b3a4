/*
 * Timeout for a round: under the Main.class lock, it ends the round only if the round is still
 * running and this is the latest scheduled stop, then announces it and schedules the next round.
 */
package com.valvalin.ChatGamePlus;

import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class StopGameTask extends BukkitRunnable
{

	@Override
	public void run()
	{
		synchronized (Main.class)
		{
			if (!(Main.isGameNow) || this != Main.stopTask) return;
			Main.isGameNow = false;
		}
		Utils.broadcastMessage(StartGameTask.prefix + ChatColor.RED + "Nobody has written a number");
		Utils.restartCounter();
	}
}
