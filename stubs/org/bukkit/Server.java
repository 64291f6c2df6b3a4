// Bukkit API stand-in: the Minecraft server, with a console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.Vault;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	// { due tick, plugin, task }
	private final List<Object[]> tasks = new ArrayList<>();
	private long now;

	public Server()
	{
		Bukkit.server = this;
	}

	public synchronized Player[] getOnlinePlayers()
	{
		return players.values().toArray(new Player[0]);
	}

	public synchronized Player join(String name)
	{
		return players.computeIfAbsent(name, Player::new);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

	public synchronized void schedule(JavaPlugin plugin, Runnable task, long ticks)
	{
		tasks.add(new Object[] { now + ticks, plugin, task });
	}

	public synchronized void cancelTasks(JavaPlugin plugin)
	{
		tasks.removeIf(task -> task[1] == plugin);
	}

	/**
	 * Time moves only when tick is called; Bukkit's server runs twenty ticks a second on its own.
	 */
	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			List<Runnable> due = new ArrayList<>();
			synchronized (this)
			{
				now++;
				tasks.removeIf(task -> (long) task[0] <= now && due.add((Runnable) task[2]));
			}
			for (Runnable task : due) task.run();
		}
	}

	/**
	 * Listeners run on the caller's thread, though Bukkit usually fires AsyncPlayerChatEvent off
	 * the main thread.
	 */
	public void chat(Player player, String text) throws Exception
	{
		if (text.startsWith("/"))
		{
			dispatchCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) for (Player online : getOnlinePlayers()) online.sendMessage("<" + player.getName() + "> " + text);
	}

	/**
	 * Returns nothing and ignores aliases and permissions, unlike Bukkit's version, which returns
	 * a boolean.
	 */
	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			Map<?, ?> commands = plugin.getDescription().getCommands();
			if (commands == null || !commands.containsKey(words[0])) continue;
			if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
			{
				sender.sendMessage(((Map<?, ?>) commands.get(words[0])).get("usage").toString().replace("<command>", words[0]));
			}
			return;
		}
		sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		List<String> names = new ArrayList<>(Arrays.asList(args));
		if (!names.remove("--without-vault")) server.pluginManager.enablePlugin(new Vault());
		server.pluginManager.loadPlugin(new File("plugins"));
		names.forEach(server::join);
		Thread console = new Thread(() ->
		{
			for (Scanner in = new Scanner(System.in); in.hasNextLine();)
			{
				String[] line = in.nextLine().split(": ", 2);
				try
				{
					if (line[0].startsWith("/")) server.dispatchCommand(System.out::println, String.join(": ", line).substring(1));
					else if (line.length == 2) server.chat(server.join(line[0]), line[1]);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		console.start();
		while (console.isAlive())
		{
			Thread.sleep(50);
			server.tick(1);
		}
	}
}
