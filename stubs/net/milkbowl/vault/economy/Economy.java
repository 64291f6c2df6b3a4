// Vault stand-in.
package net.milkbowl.vault.economy;

/**
 * Only two of Vault's many Economy methods.
 */
public interface Economy
{
	EconomyResponse depositPlayer(String playerName, double amount);

	String format(double amount);
}
