/*
 * Runs the plugin end to end through a text-driven console and checks what it prints. Every
 * System.out line is captured. Each start() writes an optional config, then builds a fresh Console
 * over the temporary folder. run() feeds command lines and hands back only the text printed since
 * its previous call. Cooking times are checked by waiting one second short of the expected time,
 * then one more.
 */
package me.Jalritix.DorviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Drives the plugin as the console does: loaded from plugin.yml, one player, the server console. */
public class DorviVelTest {
	/**
	 * A new folder for each test, so a config written in one test never reaches another.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Console console;

	@Before
	public void captureOutput() {
		// Autoflush pushes each println into the buffer before run() reads it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	/** Starts the server, after writing the owner's config.yml when one is given. */
	private String start(String config) throws Exception {
		// The line is nested under DorviVel: Main:, so a multi-line value must indent its children
		// six spaces, as the recipes test does. It is written before the Console exists so
		// enabling reads it.
		if (config != null) {
			File file = new File(plugins.getRoot(), "DorviVel/config.yml");
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), ("DorviVel:\n  Main:\n    " + config + "\n").getBytes(StandardCharsets.UTF_8));
		}
		console = new Console(plugins.getRoot());
		// Returns the enable messages and clears them from the buffer.
		return run();
	}

	/** Carries out the lines and returns what was printed since the last call. */
	private String run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// Without this reset, later calls would also see earlier output.
		out.reset();
		return printed;
	}

	/** Throws the stack onto the barbecue place and checks that the product comes after that many seconds, not before. */
	private void assertReadyAfter(String drop, int seconds, String product) {
		run("setblock 0 62 0 NETHERRACK", "setblock 0 63 0 NETHERRACK", drop);
		// For example, 32 seconds means no product after wait 31, then the product after wait 1.
		assertFalse(run("wait " + (seconds - 1)).contains(product));
		assertTrue(run("wait 1").contains("[World] " + product + " appears"));
	}

	@Test
	public void enablingWritesEveryDefaultAndDisablingSaysSo() throws Exception {
		String enabled = start(null);
		assertTrue(enabled.contains("[DorviVel]Plugin written by [GrillMaster42]"));
		assertTrue(enabled.contains("at version 2.0 !"));
		String config = new String(Files.readAllBytes(new File(plugins.getRoot(), "DorviVel/config.yml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(config.contains("Disable Furnaces [ORES]: false"));
		assertTrue(config.contains("Multiple Items:\n      Factor 1: 10\n      Factor 2: 30\n      Factor 3: 90"));
		assertTrue(config.contains("Cactus Green [NOT IMPLEMENTED YET!]: 10"));
		// Counts values beginning with a lowercase letter or digit (numbers, true, false); split
		// gives one more piece than matches, so 21 pieces mean 20 values.
		assertEquals(20, config.split(": [a-z0-9]").length - 1);
		assertTrue(run("stop").contains("[DorviVel]Plugin deactivated!"));
	}

	@Test
	public void barbequeGivesInfoAndRecipesReadTheConfig() throws Exception {
		start("Barbeque Time:\n      Cooked Pork: 99");
		assertTrue(run("/barbeque").contains("[Steve] DorviVel Plugin Info:"));
		String recipes = run("/bbq recipes");
		assertTrue(recipes.contains("[Steve] Raw Pork > 99 sec."));
		assertTrue(recipes.contains("[Steve] Iron Ore > 60 sec."));
	}

	@Test
	public void extraNeedsItsPermission() throws Exception {
		start(null);
		assertTrue(run("/bbq extra").contains("not allowed to taste"));
		assertTrue(run("op", "/bbq extra").contains("[Steve's inventory] + 1 x COOKED_CHICKEN"));
	}

	@Test
	public void foodOnNetherrackIsGrilled() throws Exception {
		start(null);
		// The last term grows with stack size and matches the default factors 10, 30 and 90 for 5,
		// 11 and 33 items, while 3 items add nothing.
		assertReadyAfter("drop PORK 5", 2 + 20 + 10, "5 x GRILLED_PORK");
	}

	@Test
	public void oreOnNetherrackIsMelted() throws Exception {
		start(null);
		assertReadyAfter("drop IRON_ORE 2", 2 + 60, "2 x IRON_INGOT");
	}

	@Test
	public void disabledFurnacesLoseTheirRecipes() throws Exception {
		start("Disable Furnaces [FOOD]: true");
		assertEquals("IRON_ORE GOLD_ORE LOG SAND COBBLESTONE CLAY_BALL NETHERRACK ", sources(run("recipes")));
		// Restarting rewrites config.yml, so the FOOD switch is gone and only ORES is disabled.
		// NETHERRACK stays in both lists.
		start("Disable Furnaces [ORES]: true");
		assertEquals("PORK RAW_BEEF RAW_CHICKEN RAW_FISH POTATO_ITEM NETHERRACK ", sources(run("recipes")));
	}

	private static String sources(String recipes) {
		// Keeps only each recipe's source followed by a space; \R matches any line break.
		return recipes.replaceAll("\\[Furnace\\] (\\w+) -> \\w+\\R", "$1 ");
	}

	@Test
	public void largerStacksTakeLonger() throws Exception {
		start(null);
		assertReadyAfter("drop PORK 3", 2 + 20, "3 x GRILLED_PORK");
		assertReadyAfter("drop RAW_CHICKEN 11", 2 + 30 + 30, "11 x COOKED_CHICKEN");
		assertReadyAfter("drop GOLD_ORE 33", 2 + 45 + 90, "33 x GOLD_INGOT");
	}

	@Test
	public void stacksThrownTogetherKeepTheirAmountsAndTimes() throws Exception {
		start(null);
		run("setblock 0 62 0 NETHERRACK", "setblock 0 63 0 NETHERRACK", "drop RAW_CHICKEN 3", "drop RAW_BEEF 1");
		// Chicken is ready at 32 seconds, beef 15 seconds later at 47.
		assertTrue(run("wait 32").contains("3 x COOKED_CHICKEN appears"));
		assertTrue(run("wait 15").contains("1 x COOKED_BEEF appears"));
		String melted = run("drop IRON_ORE 1", "drop CLAY_BALL 1", "wait 17");
		// Clay is ready within 17 seconds, while iron needs 62: 17 plus the next 45.
		assertTrue(melted.contains("1 x CLAY_BRICK appears") && !melted.contains("IRON_INGOT"));
		assertTrue(run("wait 45").contains("1 x IRON_INGOT appears"));
	}

	@Test
	public void nothingCooksAwayFromNetherrackOrWithMeltingOff() throws Exception {
		start(null);
		// No netherrack has been set, and 200 seconds is longer than any time tested.
		String thrown = run("drop RAW_CHICKEN 3", "drop IRON_ORE 1", "wait 200");
		assertFalse(thrown.contains("COOKED_CHICKEN") || thrown.contains("IRON_INGOT"));
		// A fresh console and world, so only the block set on the next line exists.
		start("Enable Ore Melting: false");
		assertFalse(run("setblock 0 63 0 NETHERRACK", "drop IRON_ORE 1", "wait 200").contains("IRON_INGOT"));
	}

	@Test
	public void wrongCommandsGetUsageOrInvalidMessage() throws Exception {
		start(null);
		// A line without a slash is sent by the console, which gets the usage text and nothing
		// else.
		assertEquals("[Console] /bbq [recipes|extra]\n", run("bbq recipes"));
		assertEquals("[Steve] /bbq [recipes|extra]\n", run("/bbq grill"));
		// Two arguments give the invalid message rather than the usage text.
		assertTrue(run("/bbq one two").contains("This is not a valid command."));
	}
}
