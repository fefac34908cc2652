// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(int typeId, int amount) {
		this(Material.getMaterial(typeId), amount);
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		// Bukkit prints ItemStack{TYPE x amount} instead.
		return amount + " x " + type;
	}
}
