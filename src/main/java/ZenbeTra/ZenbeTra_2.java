package ZenbeTra;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

/**
 * Toggles a repeating task that sets cobwebs at three block positions, driven by /cobweb
 * start|stop.
 */
public class ZenbeTra_2 extends JavaPlugin implements CommandExecutor {
    private boolean isRunning = false; // Shared state to control task execution
    private BukkitRunnable task;

    /**
     * getCommand returns null when 'cobweb' is not declared in plugin.yml, and the command then
     * gets no executor.
     */
    @Override
    public void onEnable() {
        // Log plugin enable message
        getLogger().info("ZenbeTra Plugin Enabled!");

        // Ensure plugin.yml is configured properly
        Optional.ofNullable(getCommand("cobweb"))
                .ifPresentOrElse(command -> command.setExecutor(this),
                        () -> getLogger().severe("Command 'cobweb' is not registered properly in plugin.yml."));
    }

    @Override
    public void onDisable() {
        // Log plugin disable message
        getLogger().info("ZenbeTra Plugin Disabled!");

        // Cleanup resources, stop tasks
        stopCobwebPlacement();
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        if (args.length == 1) { // Only accept one argument: "start" or "stop"
            if (args[0].equalsIgnoreCase("start")) {
                if (!isRunning) { // Start only if it's not already running
                    startCobwebPlacement();
                    sender.sendMessage("Cobweb placement started!");
                } else {
                    sender.sendMessage("Cobweb placement is already running.");
                }
                return true;
            } else if (args[0].equalsIgnoreCase("stop")) {
                // This always reports stopped, even when nothing was running.
                stopCobwebPlacement();
                sender.sendMessage("Cobweb placement stopped!");
                return true;
            }
        }
        // Returning false makes Bukkit show the command's usage text, which happens for no
        // arguments, extra arguments or an unknown word.
        return false;
    }

    public void startCobwebPlacement() {
        if (isRunning) return; // Prevent multiple tasks from being created

        isRunning = true; // Set the flag to indicate it's running
        // A delay of 0 places the first cobwebs at once, with no wait for the first period.
        task = new BukkitRunnable() {
            // Get the list of coordinates
            List<int[]> coordinates = getCoordinates();

            public void run() {
                // Stop the task if the flag is false (i.e., `stop` was called)
                if (!isRunning) {
                    this.cancel();
                    return;
                }

                World world = Bukkit.getWorld("world"); // Get the world where the cobwebs will be placed

                // Check if the world is found
                if (world != null) {
                    for (int[] coordinate : coordinates) {
                        Block block = world.getBlockAt(coordinate[0], coordinate[1], coordinate[2]); // Get the block at the coordinates
                        block.setType(Material.COBWEB); // Set the block to cobweb
                    }

                    // Shift the coordinates for the next run
                    shiftCoordinates(coordinates);
                } else {
                    // A missing world does not stop the task, so this warning repeats on every
                    // run.
                    getLogger().warning("World 'world' is not found.");
                }
            }
        };
        task.runTaskTimer(this, 0L, 600L); // Run task every 30 seconds (600 ticks = 30 seconds)
    }

    public void stopCobwebPlacement() {
        isRunning = false; // Stop the repeating task
        if (task != null) task.cancel();
    }

    /**
     * A new list is built on every call, so each start begins from these three positions.
     */
    private List<int[]> getCoordinates() {
        // Define your coordinates as a list of arrays [x, y, z]
        List<int[]> coordinates = new ArrayList<>();
        coordinates.add(new int[]{-10, -64, 13});
        coordinates.add(new int[]{-11, -64, 13});
        coordinates.add(new int[]{-12, -64, 14});
        return coordinates;
    }

    /**
     * With only three entries, just the first loop applies: each z rises by one, so {-12,-64,14}
     * becomes {-12,-64,15}.
     */
    private void shiftCoordinates(List<int[]> coordinates) {
        // Apply a shift for the next run
        for (int i = 0; i < 11 && i < coordinates.size(); i++) {
            coordinates.get(i)[2]++; // Shift Z-axis for first set (direction 1)
        }
        for (int i = 11; i < 22 && i < coordinates.size(); i++) {
            coordinates.get(i)[0]--; // Shift X-axis for second set (direction 2)
        }
        for (int i = 22; i < 33 && i < coordinates.size(); i++) {
            coordinates.get(i)[2]--; // Shift Z-axis for third set (direction 3)
        }
        for (int i = 33; i < 44 && i < coordinates.size(); i++) {
            coordinates.get(i)[0]--; // Shift X-axis for fourth set (direction 4)
        }
    }
}
