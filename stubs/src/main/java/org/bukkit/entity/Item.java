// Stand-in for the Bukkit API, not Bukkit itself: an item lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Item {
	private final Location location;
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		this.location = location;
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setPickupDelay(int ticks) {
		// nobody picks items up in this stand-in
	}

	public void remove() {
		System.out.println("[World] " + stack + " removed at " + location);
	}
}
