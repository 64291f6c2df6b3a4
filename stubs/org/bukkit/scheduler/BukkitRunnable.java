// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	public void runTask(JavaPlugin plugin)
	{
		runTaskLater(plugin, 0);
	}

	/**
	 * Returns no task handle, unlike Bukkit.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks)
	{
		Bukkit.getServer().schedule(plugin, this, ticks);
	}
}
