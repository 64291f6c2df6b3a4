/*
 * Runs the chat side of a round, reading the shared static state in Main. While Main.isGameNow is
 * set, any message that is all digits, or is empty, counts as a guess and is hidden from public
 * chat. The first right guess ends the round, names the winner, gives the award and schedules the
 * next round. A wrong guess gets a private reply.
 */
package com.valvalin.ChatGamePlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Events implements Listener
{
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		if (!(Main.isGameNow)) return;
		// Other messages are ordinary chat and pass through untouched.
		if (!(msg.matches("[0-9]+")) && !msg.equals("")) return;
		
		if (msg.equals(Integer.toString(Main.answer)))
		{
			// StopGameTask takes the same lock, so only one of them can end the round; a second
			// right guess finds the flag already cleared and is only cancelled.
			synchronized (Main.class)
			{
				if (!Main.isGameNow)
				{
					e.setCancelled(true);
					return;
				}
				Main.isGameNow = false;
			}
			
			Utils.broadcastMessage(StartGameTask.prefix + "Winner " + ChatColor.RED + e.getPlayer().getName());
			
			// The chat event runs off the main thread, so the award is scheduled onto the server
			// thread.
			new BukkitRunnable()
			{
				public void run()
				{
					// Mode 0 gives items and 1 gives money; any other value gives nothing.
					if (Main.config.getInt("awardMode") == 0) Utils.giveItem(p);
					if (Main.config.getInt("awardMode") == 1) Utils.giveMoney(p);
				}
			}.runTask(Main.plugin);
			
			Utils.restartCounter();
			e.setCancelled(true);
			return;
		}
		else
		p.sendMessage(StartGameTask.prefix + "§cWrong answer");
		e.setCancelled(true);
	}
}
