/*
 * Sets up a Bukkit plugin and answers its barbeque command. On enable it writes default settings
 * into config.yml, then uses them to strip chosen furnace recipes from the server, create the melt
 * listener when enabled and always create the drop listener, and log author and version from
 * plugin.yml. The command handler only serves players, printing plugin info, cooking and melting
 * times read from the config, or a bonus item. loadConfig has to run before any setting is read,
 * so both the recipe passes and the listener choice see the default values.
 */
package me.Jalritix.DorviVel;

import DorviVel.Listener.DorviVelDropListener;
import DorviVel.Listener.DorviVelMeltListener;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin instance also registers itself as an event listener and is passed to the listener
 * classes it creates.
 */
public class DorviVel_2 extends JavaPlugin implements Listener{
	
	/**
	 * Shutdown only prints two lines to standard output; nothing is unregistered or saved here.
	 */
	public void onDisable(){
		System.out.println("[DorviVel]Plugin deactivated!");
		System.out.println("[DorviVel]You are no longer able to grill meals!");
	}
	
	/**
	 * The deprecated calls are the numeric getTypeId checks in the two recipe passes below.
	 */
	@SuppressWarnings("deprecation") // Gets rid of the 'deprecated classes/methods used or overiden' warnings
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this); // Registers the events in the Main Class
		// With defaults added first, an option missing from the file reads as its default (e.g.
		// ore melting as true) rather than false.
		loadConfig(); // Loads the config
		
		// Checks if the option "DorviVel.Main.Disable Furnaces [FOOD]" is set to 'true' in the Config.yml file
		if(getConfig().getBoolean("DorviVel.Main.Disable Furnaces [FOOD]")){
			// Removing through the server's recipe iterator takes the recipe off the server's
			// registered list. Only furnace recipes whose result matches are removed, so crafting
			// recipes that make the same items stay.
			Iterator<Recipe> it = Bukkit.recipeIterator();
			while(it.hasNext()){
				Recipe recipe = it.next();
				if(recipe instanceof FurnaceRecipe){
					if(recipe.getResult().getType() == Material.COOKED_BEEF || recipe.getResult().getType() == Material.COOKED_CHICKEN ||
							recipe.getResult().getType() == Material.COOKED_FISH || recipe.getResult().getType() == Material.BAKED_POTATO ||
							recipe.getResult().getType() == Material.BREAD || recipe.getResult().getTypeId() == 320){
						it.remove();
					}
				}
			}
		}
		
		// Checks if the option "DorviVel.Main.Disable Furnaces [ORES]" is set to 'true' in the Config.yml file
		if(getConfig().getBoolean("DorviVel.Main.Disable Furnaces [ORES]")){
			// A new iterator is needed because the food pass consumed the first one; both options
			// can be true and each pass removes its own result types.
			Iterator<Recipe> it = Bukkit.recipeIterator();
			while(it.hasNext()){
				Recipe recipe = it.next();
				if(recipe instanceof FurnaceRecipe){
					if(recipe.getResult().getType() == Material.IRON_INGOT || recipe.getResult().getType() == Material.GOLD_INGOT ||
							recipe.getResult().getTypeId() == 263 || recipe.getResult().getType() == Material.GLASS ||
							recipe.getResult().getType() == Material.STONE || recipe.getResult().getType() == Material.CLAY_BRICK ||
							recipe.getResult().getType() == Material.NETHERRACK){
						it.remove();
					}
				}
			}
		}
		
		// Checks the Config file if 'Ore Melting' is enabled. If so, the Melting Class is loaded
		if(getConfig().getBoolean("DorviVel.Main.Enable Ore Melting")){
			// Created only when this option is true, which is the default from loadConfig.
			new DorviVelMeltListener(this);
		}
		
		// Created whatever the config says, unlike the melt listener.
		new DorviVelDropListener(this);
		
		// Authors and version come from plugin.yml, not from config.yml.
		PluginDescriptionFile descFile = this.getDescription(); // Retrieves the info of the Plugin_YML (name, version, description, etc...)
		
		System.out.println("[DorviVel]Plugin written by " + descFile.getAuthors());
		System.out.println("[DorviVel]Plugin activated!");
		System.out.println("[DorviVel]You are now able to use 'DorviVel' at version " + descFile.getVersion() + " !");
	}
	
	 
	
	/**
	 * Returning false makes Bukkit send the command's usage text; console and other non-player
	 * senders always get false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		
		if(!(sender instanceof Player)){ // Checks if the command-sender is a Player
			return false;
		}
		
		Player p = (Player) sender; // Gets the player who used the command
		
		// Default Command: 'barbeque':
		if(cmd.getName().equalsIgnoreCase("Barbeque") || cmd.getName().equalsIgnoreCase("BBQ")){
			if(args.length == 0){ // If no sub-commands have been used, it just displays some information about the plugin
				p.sendMessage(ChatColor.GOLD + "DorviVel Plugin Info:");
				p.sendMessage(ChatColor.GOLD + "Plugin Created by 'GrillMaster42'");
				p.sendMessage(ChatColor.GOLD + "Contact me on the Bukkit Forum for help!");
				p.sendMessage(ChatColor.GOLD + "View '/barbeque recipes' for further information");
				return true;
			}
			// Requires one argument:
			else if(args.length == 1){				
				// Without bbq.recipes, or with another word, control falls through to the "extra"
				// check; if that also fails the method reaches the final return false.
				if(p.hasPermission("bbq.recipes")){ // Displays content of the BQ-'recipes'
					if(args[0].equalsIgnoreCase("recipes") || args[0].equalsIgnoreCase("recipe")){
						p.sendMessage(ChatColor.GOLD + "You can cook raw meat, potatoes and wheat at bbq places");
						p.sendMessage(ChatColor.GOLD + "Simply throw them onto the grill surface with your 'q' button");
						p.sendMessage(ChatColor.GOLD + "and watch them beeing roasted...");
						p.sendMessage(ChatColor.RED + "Cooking Times:");
						// get returns the raw config value, which is joined into the text as is;
						// with defaults this line reads "Raw Pork > 20 sec.".
						p.sendMessage(ChatColor.GREEN + "Raw Pork > " + getConfig().get("DorviVel.Main.Barbeque Time.Cooked Pork") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Raw Chicken > " + getConfig().get("DorviVel.Main.Barbeque Time.Cooked Chicken") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Raw Beef > " + getConfig().get("DorviVel.Main.Barbeque Time.Cooked Beef") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Raw Fish > " + getConfig().get("DorviVel.Main.Barbeque Time.Cooked Fish") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Potato > " + getConfig().get("DorviVel.Main.Barbeque Time.Cooked Potato") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Wheat > " + getConfig().get("DorviVel.Main.Barbeque Time.Bread") + " sec.");
						p.sendMessage(ChatColor.RED + "Melting Times:");
						// Labels name the input while keys name the result, e.g. "Cobblestone"
						// shows the "Clean Stone" time (30 by default).
						p.sendMessage(ChatColor.GREEN + "Cobblestone > " + getConfig().get("DorviVel.Main.Melting Time.Clean Stone") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Iron Ore > " + getConfig().get("DorviVel.Main.Melting Time.Iron Ingot") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Gold Ore > " + getConfig().get("DorviVel.Main.Melting Time.Gold Ingot") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Sand > " + getConfig().get("DorviVel.Main.Melting Time.Glass") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Clay > " + getConfig().get("DorviVel.Main.Melting Time.Bricks") + " sec.");
						p.sendMessage(ChatColor.GREEN + "Nether Bricks > " + getConfig().get("DorviVel.Main.Melting Time.Netherrack") + " sec.");
						return true;
					}
				}
				// Little extra:
				if(args[0].equalsIgnoreCase("extra")){
						// One cooked chicken is added to the inventory; the command returns true
						// whether the permission is held or not.
						if(p.hasPermission("bbq.extra")){
							p.sendMessage(ChatColor.GOLD + "Wondering why the chat color of the barbeque plugin is gold?");
							p.getInventory().addItem(new ItemStack(Material.COOKED_CHICKEN, 1));
							p.sendMessage(ChatColor.GOLD + "A 'golden' grilled chicken, roasted with asian spices <3");
						}
						else{
							p.sendMessage(ChatColor.RED + "You are not allowed to taste the 'asian chicken'");
						}
						return true;
					}
			}
			// Too many arguments:
			else if(args.length > 1){
				// Any call with two or more arguments gets this error and true, so Bukkit shows no
				// usage text.
				p.sendMessage(ChatColor.RED + "This is not a valid command. View '/barbeque' for further information!");
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
		
		// Reached for a single unknown argument: "/bbq foo" matches neither recipes nor extra and
		// returns false here, so usage is shown.
		return false;
	}
	
	
	// Adds the default values to the config and saves it
	private void loadConfig(){
		getConfig().addDefault("DorviVel.Main.Disable Furnaces [FOOD]", false);
		getConfig().addDefault("DorviVel.Main.Disable Furnaces [ORES]", false);
		
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Cooked Pork", 20);
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Cooked Chicken", 30);
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Cooked Beef", 45);
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Cooked Fish", 50);
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Cooked Potato", 25);
		getConfig().addDefault("DorviVel.Main.Barbeque Time.Bread", 60);
		
		// These three factors are written to the file but not read anywhere in this class.
		getConfig().addDefault("DorviVel.Main.Multiple Items.Factor 1", 10);
		getConfig().addDefault("DorviVel.Main.Multiple Items.Factor 2", 30);
		getConfig().addDefault("DorviVel.Main.Multiple Items.Factor 3", 90);
		
		getConfig().addDefault("DorviVel.Main.Enable Ore Melting", true);
		
		getConfig().addDefault("DorviVel.Main.Melting Time.Coal", 10);
		getConfig().addDefault("DorviVel.Main.Melting Time.Iron Ingot", 60);
		getConfig().addDefault("DorviVel.Main.Melting Time.Gold Ingot", 45);
		getConfig().addDefault("DorviVel.Main.Melting Time.Clean Stone", 30);
		getConfig().addDefault("DorviVel.Main.Melting Time.Glass", 30);
		getConfig().addDefault("DorviVel.Main.Melting Time.Bricks", 15);
		getConfig().addDefault("DorviVel.Main.Melting Time.Netherrack", 30);
		getConfig().addDefault("DorviVel.Main.Melting Time.Cactus Green [NOT IMPLEMENTED YET!]", 10);
		
		
		// Without this the defaults would still apply on reads, but they would not be written into
		// config.yml for server owners to edit.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
