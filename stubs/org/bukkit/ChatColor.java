// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only four of Bukkit's colors.
	 */
	AQUA('b'), GOLD('6'), RED('c'), ITALIC('o');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "§" + code;
	}
}
