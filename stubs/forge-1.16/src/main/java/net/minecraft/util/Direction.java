// Stand-in for Minecraft 1.16.5: a direction; only the one the mod names.
package net.minecraft.util;

public enum Direction {
    DOWN
}
