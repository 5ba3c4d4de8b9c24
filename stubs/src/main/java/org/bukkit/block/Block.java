// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final String position;
    private Material type = Material.AIR;

    public Block(String position) {
        this.position = position;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        // Prints each change; Bukkit's setType prints nothing.
        System.out.println("Block " + position + " set to " + type);
    }
}
