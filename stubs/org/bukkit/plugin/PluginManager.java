// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new HashMap<>();

	/**
	 * Reads plugin.yml from the classpath and uses the file only as the parent of the data folder;
	 * Bukkit loads the given jar.
	 */
	public void loadPlugin(File pluginsFolder) throws Exception
	{
		Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(yaml), new File(pluginsFolder, (String) yaml.get("name")));
		enablePlugin(plugin);
	}

	public void enablePlugin(JavaPlugin plugin)
	{
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public Iterable<JavaPlugin> getPlugins()
	{
		return plugins.values();
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		plugins.values().remove(plugin);
		listeners.values().removeIf(plugin::equals);
		Bukkit.getServer().cancelTasks(plugin);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event) throws Exception
	{
		for (Listener listener : listeners.keySet())
		{
			for (Method method : listener.getClass().getMethods())
			{
				// Handlers run in no set priority order, unlike Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}
}
