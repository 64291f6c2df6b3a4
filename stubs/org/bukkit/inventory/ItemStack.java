// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final String text;

	public ItemStack(Material type, int amount)
	{
		// Keeps only printable text, such as "1 DIAMOND".
		text = amount + " " + type;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
