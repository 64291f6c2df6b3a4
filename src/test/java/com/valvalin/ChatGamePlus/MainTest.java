/*
 * Drives the ChatGamePlus plugin through the stub Server. Each test resets the shared static game
 * flag, writes a fresh config.yml, and loads the plugin with or without the Vault economy, then
 * joins alice and bob. Time passes only through server.tick, so every delay is checked at an exact
 * tick. Answers are typed through server.chat, and results are read back from each Player's
 * recorded messages and from log records caught by a filter.
 */
package com.valvalin.ChatGamePlus;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.Vault;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

// 20 ticks a second
public class MainTest
{
	/**
	 * Collects the messages caught by the filter set in start; the commands test also uses it as a
	 * console sender.
	 */
	final List<String> log = new ArrayList<>();
	Server server;
	Player alice;
	Player bob;

	void start(boolean vault, String... config) throws Exception
	{
		// Main.isGameNow is static, so it would otherwise carry over from the previous test's
		// server.
		Main.isGameNow = false;
		// List.add returns true, so the filter records every message and still lets it through to
		// the console.
		Main.log.setFilter(record -> log.add(record.getMessage()));
		File file = new File("target/plugins/ChatGamePlus/config.yml");
		file.getParentFile().mkdirs();
		// Without config lines the plugin must write its default file, which the assertion below
		// checks.
		file.delete();
		if (config.length > 0) Files.write(file.toPath(), Arrays.asList(config));
		server = new Server();
		// Vault is enabled before the plugin loads so that its Economy service is already
		// registered when the plugin enables.
		if (vault) server.getPluginManager().enablePlugin(new Vault());
		server.getPluginManager().loadPlugin(new File("target/plugins"));
		assertTrue(file.exists());
		alice = server.join("alice");
		bob = server.join("bob");
	}

	static String last(Player player)
	{
		return player.messages.get(player.messages.size() - 1);
	}

	static String answer(Player player)
	{
		// The question is the second-to-last message; the text after its first §c is one number,
		// "a + b" or "a * b", so "12 + 30" gives 42.
		String[] terms = player.messages.get(player.messages.size() - 2).split("§c")[1].split(" ");
		int first = Integer.parseInt(terms[0]);
		int second = Integer.parseInt(terms[terms.length - 1]);
		return "" + (terms.length == 1 ? first : terms[1].equals("+") ? first + second : first * second);
	}

	@Test
	public void withoutVaultThePluginIsDisabled() throws Exception
	{
		start(false);
		assertTrue(log.contains("[ChatGamePlus] Requires Vault!"));
		// No game starts in 6001 ticks, and the command is unknown, so the plugin no longer
		// handles it.
		server.tick(6001);
		assertFalse(Main.isGameNow);
		server.chat(alice, "/chatgame run");
		assertEquals("[Unknown command.]", alice.messages.toString());
	}

	@Test
	public void tooFewPlayersWaitForTheNextCheck() throws Exception
	{
		start(true, "minPlayers: 3");
		// Two players fall short of minPlayers 3 through tick 6000; after carol joins, tick 6001
		// starts a game and sends her three messages.
		server.tick(6000);
		assertFalse(Main.isGameNow);
		Player carol = server.join("carol");
		server.tick(1);
		assertEquals(3, carol.messages.size());
	}

	@Test
	public void eachModeIsWonAndPaid() throws Exception
	{
		// Each row holds the marker in bob's question, the awardCost, and the end of alice's
		// payment message; -5 shows the stub economy refusing a negative deposit.
		String[][] games = { { "chat: §c", "100", "100.00 and your balance is now 100.00" }, { " + ", "-5", "Error: Negative amount" }, { " * ", "7", "now 7.00" } };
		for (int mode = 0; mode < 3; mode++)
		{
			// A new Server and Vault each round, so every balance starts at zero.
			start(true, "mode: " + mode, "awardMode: 1", "awardCost: " + games[mode][1]);
			server.tick(1);
			assertTrue(bob.messages.get(1).contains(games[mode][0]));
			server.chat(alice, answer(alice));
			assertTrue(last(alice).endsWith("Winner §calice"));
			server.tick(1);
			assertTrue(last(alice).endsWith(games[mode][2]));
		}
	}

	@Test
	public void wrongAnswersAreHiddenOtherTextIsChat() throws Exception
	{
		start(true, "gameDelay: 20");
		// past the first check, made while the game runs
		server.tick(401);
		String answer = answer(alice);
		server.chat(alice, answer + "1");
		server.chat(alice, "");
		assertTrue(last(alice).endsWith("Wrong answer"));
		server.chat(alice, "hi");
		// Bob's fourth message is alice's chat, so neither wrong answer reached him.
		assertEquals("<alice> hi", bob.messages.get(3));
		server.chat(bob, answer);
		// Bob wins at tick 401, so with gameDelay 20 the next game starts 400 ticks later, at 801.
		server.tick(399);
		assertEquals("[1 DIAMOND]", bob.getInventory().items.toString());
		assertFalse(Main.isGameNow);
		server.tick(1);
		assertTrue(Main.isGameNow);
		server.chat(alice, answer(alice));
		// Alice's win at 801 puts the next game at 1201, still running at 1401.
		server.tick(600);
		assertTrue(Main.isGameNow);
	}

	@Test
	public void timeOutThenRunStartsAGameNow() throws Exception
	{
		start(true, "gameDelay: 20");
		// The game from tick 1 times out at 601; the next one starts 400 ticks later, at 1001.
		server.tick(601);
		assertTrue(last(bob).endsWith("Nobody has written a number"));
		server.tick(399);
		assertFalse(Main.isGameNow);
		server.tick(1);
		assertTrue(Main.isGameNow);
		// That game times out at 1601, and run starts another on the next tick.
		server.tick(600);
		server.chat(alice, "/chatgame run");
		server.tick(1);
		assertTrue(Main.isGameNow);
	}

	@Test
	public void commands() throws Exception
	{
		start(true);
		server.chat(alice, "/chatgame author");
		assertEquals("§6Plugin created by - §b§opluginmaker", last(alice));
		server.chat(alice, "/chatgame");
		assertEquals("/chatgame author|run", last(alice));
		// log::add acts as a non-player sender; it gets the refusal, then the usage text because
		// onCommand returned false.
		server.dispatchCommand(log::add, "chatgame author");
		assertEquals("[Only the players can use this command!, /chatgame author|run]", log.toString());
	}
}
