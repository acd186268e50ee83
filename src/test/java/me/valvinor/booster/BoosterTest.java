/*
 * Drives the plug-in end to end through console lines. Each test writes its config.yml lines into
 * a new plugins folder and loads the plug-in into a server that prints to a byte buffer. It joins
 * an op player and a player without op, then checks what a batch of lines printed, or what "show"
 * reports of a player's slot, hand, inventory, flight and velocity. Time passes only through
 * "tick" lines, so every countdown, fuel burn and cleanup lands on the tick counts the assertions
 * name.
 */
package me.valvinor.booster;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of JOBS.md typed into the stand-in server's console, the plug-in loaded from plugin.yml.
 */
class BoosterTest{
	/**
	 * JUnit gives each test a new empty folder, so a config.yml written by one test is never read
	 * by another.
	 */
	@TempDir
	File plugins;
	/**
	 * Collects every line the server prints; run hands the text back and empties the buffer.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	
	//starts with these config.yml lines, op Steve and Alex online; gives what it printed
	private String start(String... config) throws Exception{
		// These lists are static and outlive one test in the same JVM, so they are emptied before
		// each load; otherwise a name enabled in an earlier test would still be listed.
		main.enableList.clear();
		main.fuelList.clear();
		main.quitList.clear();
		// The plug-in's data folder is named after the plug-in's name in plugin.yml, and
		// Files.write does not create missing folders.
		new File(plugins, "Booster").mkdirs();
		// With no lines the file is empty, so every key takes its default.
		Files.write(config(), Arrays.asList(config));
		server = new Server(new PrintStream(out, true));
		server.load(plugins);
		// The returned text also holds the enable log, because nothing emptied the buffer after
		// load.
		return run("join Steve", "op Steve", "join Alex");
	}
	
	private Path config(){
		return new File(plugins, "Booster/config.yml").toPath();
	}
	
	private String run(String... lines) throws Exception{
		for(String line : lines){
			server.run(line);
		}
		String printed = out.toString();
		out.reset();
		return printed;
	}
	
	@Test
	void enableLogsAndWritesEveryKey() throws Exception{
		assertTrue(start("Time: 3").contains("[Booster] Booster 3.0  by ExampleDev has been enabled."));
		// Time: 3 stays as given, and the keys that were missing are written after it with their
		// defaults.
		assertEquals(Arrays.asList("Time: 3", "Use Jetpack Mode: true", "Use Fuel: false", "Fuel: 263", "Power: 1.0"), Files.readAllLines(config()));
	}
	
	@Test
	void fuelThatIsNoIdBecomesStone() throws Exception{
		// A Fuel value that is not a number is broadcast as an error and replaced with stone.
		assertTrue(start("Use Fuel: true", "Fuel: coal").contains("[broadcast] Error: Fuel is not a valid block id!\n[broadcast] It will be set to stone."));
		// give fills slot 0, the held slot, so moving to the empty slot 1 lets enable go through;
		// one tick later one of the two stones is spent and the firework is in hand.
		assertTrue(run("give Steve stone 2", "slot Steve 1", "Steve /b enable", "tick 1", "show Steve").contains("inventory [STONE x1, FIREWORK x1]"));
		// Within 40 more ticks the last stone is used, and only this message is printed.
		assertEquals("[Steve] You have run out of fuel!\n", run("tick 40"));
	}
	
	@Test
	void disableLogs() throws Exception{
		start();
		// start's run had emptied the buffer, so it holds only what onDisable logged.
		server.stop();
		assertEquals("[Booster] Booster version 3.0 has been disabled.\n", out.toString());
	}
	
	@Test
	void helpForEveryone() throws Exception{
		start();
		String help = "[console] Booster version 3.0 by ExampleDev\n[console]  Fly with customizable jetpacks!\n"
				+ "[console] Available commands: /b enable, /b disable\n";
		// The full name, the alias, the help argument and a player without op all get the same
		// text.
		assertEquals(help + help + help + help.replace("console", "Alex"), run("/booster", "/b", "/b help", "Alex /b"));
	}
	
	@Test
	void consoleCannotEnable() throws Exception{
		start();
		assertEquals("[console] That command can only be used in-game.\n", run("/b enable"));
	}
	
	@Test
	void jetpackCountsDownThenClearsHand() throws Exception{
		start("Time: 2");
		// With Time: 2 the countdown prints 2, then 1, then turns the mode off, all within 41
		// ticks.
		assertEquals("[Steve] Jetpack mode enabled!\n[Steve] Jetpack mode disabling in: 2\n[Steve] Jetpack mode disabling in: 1\n"
				+ "[Steve] Jetpack mode is now disabled.\n", run("Steve /b enable", "tick 41"));
		assertTrue(run("show Steve").contains("hand AIR"));
		// Disabling and enabling again restarts the count at 2, and the 20 ticks in between print
		// nothing.
		assertTrue(run("Steve /b enable", "Steve /b disable", "tick 20", "Steve /b enable", "tick 1").endsWith("enabled!\n[Steve] Jetpack mode disabling in: 2\n"));
	}
	
	@Test
	void jetpackBurnsFuel() throws Exception{
		start("Use Fuel: true");
		assertEquals("[Steve] You need fuel!\n", run("Steve /b enable"));
		// Both coal are burned within 21 ticks, while the firework stays.
		assertTrue(run("give Steve coal 2", "slot Steve 1", "Steve /b enable", "tick 21", "show Steve").contains("inventory [FIREWORK x1]"));
		// The next 20 ticks end the mode for lack of fuel and empty the hand.
		assertTrue(run("tick 20", "show Steve").startsWith("[Steve] You have run out of fuel!\nSteve: slot 1, hand AIR"));
	}
	
	@Test
	void flightModeGrantsFlightWithoutBoost() throws Exception{
		start("Use Jetpack Mode: false");
		// With jetpack mode off, enable reports fly mode, and the countdown starts from the
		// default Time of 10.
		assertEquals("[Steve] Fly mode enabled!\n[Steve] Jetpack mode disabling in: 10\n", run("Steve /b enable", "tick 1"));
		// Looking straight up and clicking leaves the velocity at zero: this mode grants flight
		// but gives no push.
		assertTrue(run("look Steve 0 -90", "click Steve", "show Steve").endsWith("allow-flight true, velocity 0.00,0.00,0.00\n"));
		assertTrue(run("Steve /b disable", "show Steve").startsWith("[Steve] Jetpack mode disabled!\nSteve: slot 0, hand AIR"));
	}
	
	@Test
	void enableRefusals() throws Exception{
		start();
		// The coal lands in the held slot 0, so the op player is told to empty the hand, while the
		// player without op is refused for lack of permission.
		assertEquals("[Steve] Please make sure you aren't holding anything and type /booster enable again.\n"
				+ "[Alex] You do not have permission to enable Jetpack.\n", run("give Steve coal", "Steve /b enable", "Alex /b enable"));
		assertTrue(run("slot Steve 1", "Steve /b enable", "Steve /b enable").endsWith("[Steve] Jetpack mode is already enabled!\n"));
	}
	
	@Test
	void disableFuelJetpackAndRefusals() throws Exception{
		start("Use Fuel: true");
		run("give Steve coal 3", "slot Steve 1", "Steve /b enable", "tick 1");
		// Disabling stops the burn: one of three coal was spent, and the other two are still there
		// 40 ticks later.
		assertTrue(run("Steve /b disable", "tick 40", "show Steve").startsWith("[Steve] Jetpack mode disabled!\nSteve: slot 1, hand AIR x1, inventory [COAL x2]"));
		assertEquals("[Steve] Jetpack mode is already disabled!\n[Alex] You do not have permission to disable Jetpack.\n",
				run("Steve /b disable", "Alex /b disable"));
		assertEquals("[Steve] Jetpack mode enabled!\n", run("Steve /b enable", "tick 21"));
	}
	
	@Test
	void boostAlongTheLook() throws Exception{
		start("Power: 2.0");
		// Pitch -90 gives the look direction 0,1,0, which Power 2.0 scales to 0,2,0; the click on
		// a block is also cancelled.
		assertTrue(run("Steve /b enable", "look Steve 0 -90", "click Steve block", "show Steve")
				.endsWith("PlayerInteractEvent cancelled\nSteve: slot 0, hand FIREWORK x1, inventory [FIREWORK x1], allow-flight true, velocity 0.00,2.00,0.00\n"));
		assertTrue(run("Steve /b disable", "show Steve").contains("allow-flight false"));
		// A player who never enabled the mode is not pushed by a click.
		assertTrue(run("click Alex", "show Alex").startsWith("Alex: slot 0, hand AIR x1, inventory [], allow-flight false, velocity 0.00,0.00,0.00"));
	}
	
	@Test
	void enabledPlayersAreLocked() throws Exception{
		start();
		assertTrue(run("Steve /b enable", "inv Steve", "slot Steve 2", "drop Steve")
				.endsWith("\nInventoryClickEvent cancelled\nPlayerItemHeldEvent cancelled\nPlayerDropItemEvent cancelled\n"));
		// For the player who never enabled, the same actions go through: the drop empties the hand
		// and the move to slot 2 holds.
		assertTrue(run("give Alex coal", "inv Alex", "drop Alex", "slot Alex 2", "show Alex").startsWith("Alex: slot 2, hand AIR x1, inventory []"));
	}
	
	@Test
	void flyingKickIsCancelledOtherKicksTurnOff() throws Exception{
		start();
		String reason = new StringBuilder("Flying is not enabled").append(" on this server").toString();
		// A kick for flying is cancelled, and the player stays enabled.
		assertTrue(run("Steve /b enable", "kick Steve " + reason).endsWith("!\nPlayerKickEvent cancelled\n"));
		assertTrue(main.enableList.contains("Steve"));
		// Any other kick goes on as a quit; the turned-off message comes on the next join only,
		// not on the one after.
		assertEquals("Steve left the game\n[Steve] Jetpack mode has been disabled because you left the server.\n",
				run("kick Steve spam", "join Steve", "join Steve"));
	}
	
	@Test
	void quitThenRejoinClearsHand() throws Exception{
		start();
		run("Steve /b enable", "quit Steve");
		// After a tick and a rejoin, the player is told the mode was turned off, and the hand is
		// empty.
		assertTrue(run("tick 1", "join Steve", "show Steve")
				.startsWith("[Steve] Jetpack mode has been disabled because you left the server.\nSteve: slot 0, hand AIR"));
	}
	
	@Test
	void deathTurnsOff() throws Exception{
		start();
		// Dying ends the mode without a message: after 21 ticks nothing else was printed, flight
		// is off and the hand is empty.
		assertTrue(run("Steve /b enable", "die Steve", "tick 21", "show Steve").endsWith("enabled!\nSteve: slot 0, hand AIR x1, inventory [], allow-flight false, velocity 0.00,0.00,0.00\n"));
	}
	
	@Test
	void reloadTakesNewPowerAtNextEnable() throws Exception{
		start();
		run("Steve /b enable", "look Steve 0 -90");
		// The file now holds only Power: 3.0; after /rl and a fresh enable, looking straight up
		// gives 0,3,0.
		Files.write(config(), Arrays.asList("Power: 3.0"));
		assertTrue(run("/rl", "Steve /b disable", "Steve /b enable", "click Steve", "show Steve").endsWith("velocity 0.00,3.00,0.00\n"));
	}
}
