// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	/**
	 * Records and prints each message instead of sending it to a client, as Bukkit would.
	 */
	public synchronized void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
