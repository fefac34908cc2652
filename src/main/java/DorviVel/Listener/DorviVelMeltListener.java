/*
 * Turns ores, cobblestone, sand, clay balls, logs and one numerically identified item into
 * processed blocks or items when they are dropped onto netherrack. The flow mirrors the grill
 * listener. A base time from the "Melting Time" section of the config is raised by a stack-size
 * surcharge. A task 40 ticks later checks the block directly under the item. If that block is
 * netherrack, a second task after meltTime * 20 ticks removes the item and drops the result one
 * block higher. The time is computed and a short pickup delay applied for every matching drop, but
 * the tasks are scheduled only for players with bbq.use.
 */
package DorviVel.Listener;

import me.Jalritix.DorviVel.DorviVel_2;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener für den Ofen
 * 
 */
public class DorviVelMeltListener implements Listener {
	/**
	 * Both this listener and the grill listener register for PlayerDropItemEvent, so every drop
	 * reaches both handlers independently.
	 */
	private DorviVel_2 plugin; // Referenz auf die Hauptklasse
	/**
	 * Shared across events. Each branch overwrites it and then copies it into a final local, so
	 * scheduled tasks are not affected by later drops.
	 */
	private int meltTime; // Schmelzzeit

	// Konstruktor
	public DorviVelMeltListener(DorviVel_2 origin) {
		plugin = origin;
		// Registration happens in the constructor, so building one instance is enough to activate
		// the listener.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Startet den Schmelzvorgang für das weggeworfene Item
	 * 
	 * @param e
	 *            : PlayerDropItemEvent
	 */
	@EventHandler
	private void onItemMelt(final PlayerDropItemEvent e) {
		// The dropped entity is captured once and used both for the type checks and inside the
		// scheduled tasks.
		final Item thrown = e.getItemDrop();
		final Player eventp = e.getPlayer();
		// The surcharges are plain locals here, read from the config on each drop for every item
		// type, including items that match no branch.
		int factor1 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 1");
		int factor2 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 2");
		int factor3 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 3");
		// This branch compares the Material enum, as do most others. A stack has one type, so at
		// most one of the separate if blocks runs.
		if (thrown.getItemStack().getType() == Material.IRON_ORE) {
			// Applied before the permission check. A player without bbq.use still gets a 45-tick
			// pickup delay on these items, but nothing else happens.
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			// Bukkit's getInt returns 0 for a missing key. With the key absent, the time comes
			// only from the surcharge, which is 0 for stacks of 1–3.
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Iron Ingot");

			// Example: base 8, factor1 = 2 and a stack of 5. The first range matches, giving 10,
			// which means a 200-tick wait and a 250-tick pickup delay once the item is on
			// netherrack.
			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			// The tasks read this local, so a drop that follows cannot change the time of this
			// one.
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			// The if has no braces, so it guards only the scheduling call; the pickup delay and
			// time calculation above have already run.
			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							// Fires 40 ticks after the drop, before the 45-tick pickup delay ends.
							// The check is on the block directly beneath the item's block, one
							// level down, unlike the grill listener's two.
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									// 25 ticks per unit against the 20 used for the swap, so the
									// item stays unpickable until it has been replaced.
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "This iron ore is strong and clean! Best for swords");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														// The raw entity is removed first. The result stack,
														// sized to match the thrown amount, is dropped at
														// the block above the one the item was in, in the
														// item's own world.
														public void run() {
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.IRON_INGOT,
																					size));
															// The completion message follows the drop, so it
															// arrives only after the result exists.
															eventp.sendMessage(ChatColor.GREEN
																	+ "Shiny iron has been melted!");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// Same flow with the "Gold Ingot" key, producing GOLD_INGOT.
		if (thrown.getItemStack().getType() == Material.GOLD_ORE) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Gold Ingot");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									// The pickup delay is raised only when the netherrack check
									// succeeds; otherwise the 45-tick delay simply runs out.
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "A Luxurious gold ore. Keep an eye on other players while melting it...");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.GOLD_INGOT,
																					size));
															eventp.sendMessage(ChatColor.GREEN
																	+ "A perfect and smooth gold ingot has been melted");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// Same flow with the "Clean Stone" key, turning COBBLESTONE into STONE.
		if (thrown.getItemStack().getType() == Material.COBBLESTONE) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Clean Stone");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "A dirty piece of cobblestone...");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															// Removal and drop happen in the same task, so the
															// raw and processed items never exist side by side.
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.STONE,
																					size));
															eventp.sendMessage(ChatColor.GREEN
																	+ "This smooth stone is a perfect material for houses!");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// Same flow with the "Glass" key, turning SAND into GLASS at the same count.
		if (thrown.getItemStack().getType() == Material.SAND) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Glass");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									// Large stacks wait longer. With factor3 = 30 and base 5, a
									// stack of 64 waits 35 × 20 = 700 ticks.
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "This will give a transparent block of glass!");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.GLASS,
																					size));
															eventp.sendMessage(ChatColor.GREEN
																	+ "Your sand should be melted by now...");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// Same flow with the "Bricks" key, turning CLAY_BALL into CLAY_BRICK.
		if (thrown.getItemStack().getType() == Material.CLAY_BALL) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Bricks");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "Bricks can be very usefull for creating roofs");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															// The output stack size equals the amount read at
															// drop time, not the current stack contents.
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.CLAY_BRICK,
																					size));
															eventp.sendMessage(ChatColor.GREEN
																	+ "You melted some bricks");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// This branch alone matches on the numeric type ID rather than a Material constant. Its
		// time comes from the "Netherrack" key and it yields NETHERRACK, the block the whole check
		// depends on.
		if (thrown.getItemStack().getTypeId() == 405) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Netherrack");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									// The same netherrack check gates this branch, so it needs
									// existing netherrack under the item before it can produce
									// more.
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "Netherbricks can be burned to Netherrack");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.NETHERRACK,
																					size));
															eventp.sendMessage(ChatColor.GREEN
																	+ "Congratulations! You are now able to build your own BBQ Place");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
		// Only the base type is compared, so any LOG stack matches whatever its data value. The
		// time comes from the "Coal" key and the result is plain COAL with the thrown amount.
		if (thrown.getItemStack().getType() == Material.LOG) {
			thrown.setPickupDelay(45);
			final int size = thrown.getItemStack().getAmount();
			this.meltTime = this.plugin.getConfig().getInt(
					"DorviVel.Main.Melting Time.Coal");

			if ((size > 3) & (size <= 10)) {
				meltTime += factor1;
			} else if ((size > 10) & (size <= 32)) {
				meltTime += factor2;
			} else if (size > 32) {
				meltTime += factor3;
			}
			final int meltTime = this.meltTime; // eigene Zeit für diesen Wurf

			if (eventp.hasPermission("bbq.use"))
				plugin.getServer().getScheduler()
						.scheduleSyncDelayedTask(this.plugin, new Runnable() {
							public void run() {
								if (thrown.getLocation().getBlock()
										.getRelative(BlockFace.DOWN).getType() == Material.NETHERRACK) {
									// As in every branch, the raised pickup delay starts only
									// after the 40-tick check, so the item's total lock time is
									// about 40 + meltTime * 25 ticks.
									thrown.setPickupDelay(meltTime * 25);
									eventp.sendMessage(ChatColor.GOLD
											+ "This piece of log will be perfect for burning it to coal!");
									plugin.getServer()
											.getScheduler()
											.scheduleSyncDelayedTask(
													plugin,
													new Runnable() {
														public void run() {
															thrown.remove();
															thrown.getWorld()
																	.dropItemNaturally(
																			thrown.getLocation()
																					.getBlock()
																					.getRelative(
																							BlockFace.UP)
																					.getLocation(),
																			new ItemStack(
																					Material.COAL,
																					size));
															// The message reaches the dropping player wherever
															// they are, even if they have left the area.
															eventp.sendMessage(ChatColor.GREEN
																	+ "The coal should be fine by now. Don't let it burn for too long");
														}
													}, meltTime * 20);
								}
							}
						}, 40L);
		}
	}
}
