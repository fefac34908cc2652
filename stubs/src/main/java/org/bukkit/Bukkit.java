// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.inventory.Recipe;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Iterator<Recipe> recipeIterator() {
		return server.recipeIterator();
	}
}
