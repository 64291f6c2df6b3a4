// Vault stand-in: the Vault plugin, with an in-memory economy.
package net.milkbowl.vault;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy
{
	private final Map<String, Double> balances = new HashMap<>();

	public Vault()
	{
		init(new PluginDescriptionFile(Collections.singletonMap("name", "Vault")), null);
	}

	public void onEnable()
	{
		// The stub Vault is itself the economy; the real Vault only bridges to a separate economy
		// plugin.
		getServer().getServicesManager().register(Economy.class, this);
	}

	public EconomyResponse depositPlayer(String playerName, double amount)
	{
		if (amount < 0) return new EconomyResponse(0, 0, "Negative amount");
		return new EconomyResponse(amount, balances.merge(playerName, amount, Double::sum), null);
	}

	public String format(double amount)
	{
		return String.format("%.2f", amount);
	}
}
