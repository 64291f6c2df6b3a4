// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory
{
	public final List<ItemStack> items = new ArrayList<>();

	/**
	 * Appends every stack, unlike Bukkit, which merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack... stacks)
	{
		for (ItemStack stack : stacks)
		{
			items.add(stack);
			System.out.println("+ " + stack);
		}
	}
}
