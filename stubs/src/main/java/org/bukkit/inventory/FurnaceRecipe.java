// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {
	private final ItemStack result;
	private final Material source;

	public FurnaceRecipe(ItemStack result, Material source) {
		this.result = result;
		this.source = source;
	}

	public ItemStack getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "[Furnace] " + source + " -> " + result.getType();
	}
}
