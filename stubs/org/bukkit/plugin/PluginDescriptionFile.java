// Bukkit API stand-in.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile
{
	private final Map<String, ?> values;

	/**
	 * Built from a map; Bukkit's parses plugin.yml itself.
	 */
	public PluginDescriptionFile(Map<String, ?> values)
	{
		this.values = values;
	}

	public String getName()
	{
		return (String) values.get("name");
	}

	public Map<?, ?> getCommands()
	{
		return (Map<?, ?>) values.get("commands");
	}
}
