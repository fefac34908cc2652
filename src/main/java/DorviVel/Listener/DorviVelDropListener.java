/*
 * Turns certain raw food items that a player with the bbq.use permission drops into their cooked
 * form, provided the item lands two blocks above netherrack. Each drop gets two delayed tasks on
 * the main server thread. The first runs after 40 ticks and checks the ground under the item. If
 * it finds netherrack, it schedules the second, which swaps the dropped stack for a new stack of
 * the result type with the same amount. The waiting time is a per-item base value from the config
 * plus a surcharge chosen by stack size. Each drop reads the config anew.
 */
package DorviVel.Listener;

import me.Jalritix.DorviVel.DorviVel_2;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Er registriert das wegwerfen des gewünschten Fleisches und startet den Grillvorgang
 * 
 */
public class DorviVelDropListener implements Listener {
	private DorviVel_2 plugin; // Referenz auf die Hauptklasse
	/**
	 * Shared by every drop event this listener handles. Each branch overwrites it before use, so
	 * it only carries a value between the config read and the local copy taken for the scheduled
	 * tasks.
	 */
	private int cookTime; // Grilzeit
	int size; // Anzahl der Items (damit es wieder zurückgespeichert werden kann)
	/**
	 * Surcharges added to the base time by stack size. factor1 applies to 4–10 items, factor2 to
	 * 11–32 and factor3 to more than 32. Stacks of 1–3 get no surcharge. All three are reread from
	 * the config on every drop, whatever the item.
	 */
	int factor1; // 1. Faktor für mehrere Items
	int factor2; // siehe factor1
	int factor3; // siehe factor 1

	//Konstruktor
	public DorviVelDropListener(DorviVel_2 origin) {
		plugin = origin;
		// Creating the listener also registers it, so no separate registration call is needed.
		// Each extra instance would register another handler and process every drop again.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Startet den Grillvorgang für das weggeworfene Item
	 * 
	 * @param e PlayerDropItemEvent
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {
		final Player p = e.getPlayer(); // p ist der Spieler der das Event
										// auslöst
		// Sammelt die Mengenwerte für die Kochzeit
		factor1 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 1");
		factor2 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 2");
		factor3 = plugin.getConfig().getInt(
				"DorviVel.Main.Multiple Items.Factor 3");
		// Each branch compares the numeric type ID of the dropped stack. The branches are separate
		// ifs, but a stack has a single ID, so at most one of them runs per drop.
		if (e.getItemDrop().getItemStack().getTypeId() == 319) { // Rohes Schweinefleisch
			// The amount is read once at drop time and reused for the result stack, so the cooked
			// output has as many items as were thrown.
			int size = e.getItemDrop()
					.getItemStack().getAmount(); // Anzahl der Items
			// Without the permission this branch does nothing: no pickup delay and no tasks, and
			// the item behaves like any normal drop.
			if (p.hasPermission("bbq.use")) { // wenn der Benutzer die Berechtigung zum benutzen hat wird die Zeit ausgerechnet

				// Liest die Grillzeit aus der Config
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Cooked Pork");

				// Example: base 10 from the config, factor2 = 5 and a stack of 16. The second
				// range matches, so the time becomes 15. A stack of exactly 10 still takes
				// factor1, and 33 is the first size that takes factor3.
				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				// The inner classes read this local copy rather than the field. A later drop that
				// overwrites the field therefore cannot change the timing of tasks already
				// scheduled for this one.
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				// Das weggeworfene Fleisch
				final Item flesh = e.getItemDrop();
				// Pickup-Delay wird gesetzt
				flesh.setPickupDelay(45);
				// Zeit bis das Fleisch anfängt zu brutzeln....
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					// Runs 40 ticks after the drop. The initial pickup delay of 45 ticks outlasts
					// this wait, so the player cannot pick the item back up before the check
					// happens.
					public void run() {
						// Looks at the block two below the block the item sits in. If that block
						// is not netherrack, nothing more is scheduled and the item stays an
						// ordinary drop once its short pickup delay ends.
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							// Pickup delay is counted in ticks: 25 per unit of time, while the
							// swap below fires after 20 per unit. With a time of 15 that is 375
							// ticks against 300, so the raw item cannot be taken before it is
							// replaced.
							flesh.setPickupDelay(cookTime * 25); 
							// Dem Spieler wird gezeigt, dass die Kochzeit anfängt
							p.sendMessage(ChatColor.GOLD
									+ "Your pork is beeing grilled now...");
							// Wieder ein Zeitdelay, damit der Spieler weiß wann das Fleisch
							// fertig ist
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												// Runs cookTime * 20 ticks after the netherrack
												// check, so about cookTime seconds at the normal 20
												// ticks per second. It removes the raw entity and
												// drops a new stack of ID 320 with the original
												// amount where the item lay. The drop goes into the
												// player's world.
												public void run() {
													// Der Spieler bekommt Bescheid, daß das Fleisch fertig
													// ist
													p.sendMessage(ChatColor.GREEN
															+ "Your pork should be fine now!");
													// Das rohe Fleisch versinkt im Erdboden (löschen)
													flesh.remove();
													// Das gebratene Fleisch "steigt" aus dem Erdboden empor
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			320,
																			size));
												}
												// wie schon erwähnt wir hier die Wartezeit
												// gesetzt
											}, cookTime * 20);
						}
					}
					// 40 ticks sized time until things trigger (2 seconds)
				}, 40L);
			}
		}
		// Same flow as the first branch, with the base time taken from the "Cooked Chicken" key
		// and a result stack of ID 366.
		if (e.getItemDrop().getItemStack().getTypeId() == 365) { // Das Hendl (zu deutsch: Hühnchen)
			final int size = e.getItemDrop()
					.getItemStack().getAmount();
			if (p.hasPermission("bbq.use")) {
				// The Integer cast needs the key to hold a whole number in the config.
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Cooked Chicken");

				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				// The entity from the event is kept so the tasks can check its position and remove
				// it later.
				final Item flesh = e.getItemDrop();
				flesh.setPickupDelay(45);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						// The same two-blocks-below netherrack check as in the other branches.
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							flesh.setPickupDelay(cookTime * 25);
							p.sendMessage(ChatColor.GOLD
									+ "Chicken...this will be a great meal...");
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												// The swap produces ID 366 with the amount read at
												// drop time.
												public void run() {
													p.sendMessage(ChatColor.GREEN
															+ "The chicken smells awesome, it should be cooked now!");
													flesh.remove();
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			366,
																			size));
												}
											}, cookTime * 20);
						}
					}

				}, 40L);
			}
		}
		// Same flow, using the "Cooked Beef" key; the result stack has ID 364.
		if (e.getItemDrop().getItemStack().getTypeId() == 363) { // Rohes Rindfleisch
			final int size = e.getItemDrop()
					.getItemStack().getAmount();
			if (p.hasPermission("bbq.use")) {
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Cooked Beef");

				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				// Taken after the surcharge so the tasks use the final per-drop time.
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				final Item flesh = e.getItemDrop();
				flesh.setPickupDelay(45);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							flesh.setPickupDelay(cookTime * 25);
							p.sendMessage(ChatColor.GOLD
									+ "The beef will taste awesome after beeing cooked...");
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												public void run() {
													p.sendMessage(ChatColor.GREEN
															+ "The beef should be roasted by now!");
													flesh.remove();
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			364,
																			size));
												}
											}, cookTime * 20);
						}
					}

				}, 40L);
			}
		}
		// Same flow, using the "Cooked Fish" key; the result stack has ID 350.
		if (e.getItemDrop().getItemStack().getTypeId() == 349) { // Raw fish
			final int size = e.getItemDrop()
					.getItemStack().getAmount();
			if (p.hasPermission("bbq.use")) {
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Cooked Fish");

				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				final Item flesh = e.getItemDrop();
				flesh.setPickupDelay(45);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						// If the item rolled off the netherrack during the first 40 ticks, this
						// drop is not cooked.
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							flesh.setPickupDelay(cookTime * 25);
							p.sendMessage(ChatColor.GOLD
									+ "Fresh fish, spiced with a prize of sea-salt...");
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												public void run() {
													p.sendMessage(ChatColor.GREEN
															+ "The fish smells amazing! Try it!");
													flesh.remove();
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			350,
																			size));
												}
											}, cookTime * 20);
						}
					}

				}, 40L);
			}
		}
		// Same flow, using the "Cooked Potato" key; the result stack has ID 393.
		if (e.getItemDrop().getItemStack().getTypeId() == 392) { // Raw potato
			final int size = e.getItemDrop()
					.getItemStack().getAmount();
			if (p.hasPermission("bbq.use")) {
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Cooked Potato");

				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				final Item flesh = e.getItemDrop();
				// Set before the permission-checked scheduling only in the sense of code order;
				// this whole block already sits inside the permission check.
				flesh.setPickupDelay(45);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							flesh.setPickupDelay(cookTime * 25);
							p.sendMessage(ChatColor.GOLD + "This big potato will give a nice meal...");
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												public void run() {
													p.sendMessage(ChatColor.GREEN
															+ "Cooked potato! What a great idea!");
													flesh.remove();
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			393,
																			size));
												}
											}, cookTime * 20);
						}
					}

				}, 40L);
			}
		}
		// Same flow, using the "Bread" key; the result stack has ID 297.
		if (e.getItemDrop().getItemStack().getTypeId() == 296) { // Wheat
			final int size = e.getItemDrop()
					.getItemStack().getAmount();
			if (p.hasPermission("bbq.use")) {
				cookTime = (Integer) this.plugin.getConfig().get(
						"DorviVel.Main.Barbeque Time.Bread");

				if ((size > 3) & (size <= 10)) {
					cookTime += factor1;
				} else if ((size > 10) & (size <= 32)) {
					cookTime += factor2;
				} else if (size > 32) {
					cookTime += factor3;
				}
				final int cookTime = this.cookTime; // eigene Zeit für diesen Wurf
				final Item flesh = e.getItemDrop();
				flesh.setPickupDelay(45);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						// Messages go to the player who dropped the item, and they arrive even if
						// that player has moved away.
						if (flesh.getLocation().getBlock().getRelative(0, -2, 0).getType() == Material.NETHERRACK) {
							flesh.setPickupDelay(cookTime * 25);
							p.sendMessage(ChatColor.GOLD
									+ "This might take some time, but it will give a perfect side dish...");
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												// Last step of the chain: the message is sent first,
												// then the raw item is replaced with ID 297 at the
												// same amount.
												public void run() {
													p.sendMessage(ChatColor.GREEN
															+ "Now this looks like bread should be like!");
													flesh.remove();
													p.getWorld()
															.dropItemNaturally(
																	flesh.getLocation(),
																	new ItemStack(
																			297,
																			size));
												}
											}, cookTime * 20);
						}
					}

				}, 40L);
			}
		}
	}
}
