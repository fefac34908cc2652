// Stand-in for a Minecraft server, not Bukkit itself: its plugin manager, scheduler and furnace recipes.
package org.bukkit;

import static org.bukkit.Material.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Recipe> recipes = new ArrayList<>();

	public Server() {
		// Only these twelve furnace recipes exist, read as input then result in pairs; a real
		// Bukkit server also lists its crafting recipes.
		Material[] furnace = { PORK, GRILLED_PORK, RAW_BEEF, COOKED_BEEF, RAW_CHICKEN, COOKED_CHICKEN, RAW_FISH,
				COOKED_FISH, POTATO_ITEM, BAKED_POTATO, IRON_ORE, IRON_INGOT, GOLD_ORE, GOLD_INGOT, LOG, COAL, SAND,
				GLASS, COBBLESTONE, STONE, CLAY_BALL, CLAY_BRICK, NETHERRACK, NETHER_BRICK_ITEM };
		for (int i = 0; i < furnace.length; i += 2) {
			recipes.add(new FurnaceRecipe(new ItemStack(furnace[i + 1], 1), furnace[i]));
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}
}
