// Stand-in for a Minecraft world, not Bukkit itself: blocks by coordinates, and items dropped into it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Material> blocks = new HashMap<>();

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	public Item dropItemNaturally(Location location, ItemStack stack) {
		System.out.println("[World] " + stack + " appears at " + location);
		return new Item(location, stack);
	}
}
