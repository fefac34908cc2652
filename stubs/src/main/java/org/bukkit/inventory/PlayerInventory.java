// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			System.out.println("[" + owner + "'s inventory] + " + item);
		}
	}
}
