// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
