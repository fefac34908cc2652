// Stand-in for a Minecraft server's console, not a real server: loads the plugin from its plugin.yml,
// enables it, and reads what one player (Steve) in one world and the server console type.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	private final Server server = new Server();
	private final World world = new World();
	private final CommandSender console = message -> System.out.println("[Console] " + message);
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;
	private final Player player;

	public Console(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.setServer(server);
		description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		player = new Player("Steve", new Location(world, 0, 64, 0), description.getPermissions());
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!line.trim().isEmpty() && !console.run(line)) {
					return;
				}
			} catch (RuntimeException e) {
				System.out.println("[Console] " + e);
			}
		}
		console.run("stop");
	}

	/** Carries out one line; false once the server has stopped. */
	public boolean run(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "setblock":
			world.setType(number(words[1]), number(words[2]), number(words[3]), Material.valueOf(words[4]));
			break;
		case "tp":
			player.teleport(new Location(world, number(words[1]), number(words[2]), number(words[3])));
			break;
		case "drop":
			Material type = words[1].matches("\\d+") ? Material.getMaterial(number(words[1])) : Material.valueOf(words[1]);
			Objects.requireNonNull(type, "no material with id " + words[1]);
			Item item = world.dropItemNaturally(player.getLocation(), new ItemStack(type, number(words[2])));
			server.getPluginManager().callEvent(new PlayerDropItemEvent(player, item));
			break;
		case "wait":
			// A real server ticks on its own; here scheduled tasks run only when wait advances the
			// clock, 20 ticks a second, so "wait 3" advances 60 ticks.
			server.getScheduler().advance(number(words[1]) * 20L);
			break;
		case "op":
		case "deop":
			player.setOp(words[0].equals("op"));
			break;
		case "recipes":
			for (Iterator<Recipe> it = server.recipeIterator(); it.hasNext();) {
				System.out.println(it.next());
			}
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			if (line.startsWith("/")) {
				dispatch(player, words);
			} else {
				dispatch(console, words);
			}
		}
		return true;
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Map<String, Object> options = command.getValue();
			List<?> aliases = (List<?>) options.getOrDefault("aliases", Collections.emptyList());
			if (command.getKey().equalsIgnoreCase(label) || aliases.contains(label.toLowerCase())) {
				String[] args = Arrays.copyOfRange(words, 1, words.length);
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, args)) {
					sender.sendMessage(String.valueOf(options.get("usage")).replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}
}
