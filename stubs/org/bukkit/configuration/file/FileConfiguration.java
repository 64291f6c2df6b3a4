// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values)
	{
		this.values = values;
	}

	/**
	 * A missing key throws here; Bukkit returns 0.
	 */
	public int getInt(String path)
	{
		return ((Number) values.get(path)).intValue();
	}

	public String getString(String path)
	{
		return (String) values.get(path);
	}
}
