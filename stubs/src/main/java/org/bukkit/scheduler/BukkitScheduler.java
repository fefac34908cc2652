// Stand-in for the Bukkit API, not Bukkit itself: runs delayed tasks on a server clock of 20 ticks a second,
// which moves only when advance() is called.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long now;

	/**
	 * Gives no task id. Bukkit returns an int one.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(now + delay, tick -> new ArrayList<>()).add(task);
	}

	public void advance(long ticks) {
		long end = now + ticks;
		while (!tasks.isEmpty() && tasks.firstKey() <= end) {
			Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
			now = due.getKey();
			for (Runnable task : due.getValue()) {
				task.run();
			}
		}
		now = end;
	}
}
