// Stand-in for the Bukkit API, not Bukkit itself: a player, his op flag and the permissions of plugin.yml.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Map<String, Map<String, Object>> permissions;
	private final PlayerInventory inventory;
	private Location location;
	private boolean op;

	public Player(String name, Location location, Map<String, Map<String, Object>> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
		inventory = new PlayerInventory(name);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	/**
	 * Only the plugin.yml default counts here, with no permissions granted elsewhere; an
	 * undeclared node is op-only, as in Bukkit.
	 */
	public boolean hasPermission(String node) {
		Map<String, Object> permission = permissions.get(node);
		Object given = permission == null ? null : permission.get("default");
		String byDefault = given == null ? "op" : given.toString();
		return byDefault.equals("true") || byDefault.equals(op ? "op" : "not op");
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
