// Bukkit API stand-in.
package org.bukkit;

public enum Material
{
	/**
	 * Only DIAMOND, among Bukkit's many materials.
	 */
	DIAMOND;

	public static Material getMaterial(int id)
	{
		return id == 264 ? DIAMOND : null;
	}
}
