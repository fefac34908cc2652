// Stand-in for the Bukkit API, not Bukkit itself: only what DorviVel calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Unlike Bukkit, where Block is an interface, this stub is a class that rereads its type from the
 * world each time.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return new Block(world, x + modX, y + modY, z + modZ);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(0, face.getModY(), 0);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
