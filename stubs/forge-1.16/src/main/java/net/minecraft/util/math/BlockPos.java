// Stand-in for Minecraft 1.16.5: a block position.
package net.minecraft.util.math;

public record BlockPos(int x, int y, int z) {
    public int func_177956_o() { return y; }
}
