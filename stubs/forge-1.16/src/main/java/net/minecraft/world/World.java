// Stand-in for Minecraft 1.16.5: a world is the few fields the mod reads; no world is simulated.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World implements IWorld {
    public final boolean field_72995_K;

    public World(boolean remote) { this.field_72995_K = remote; }

    public TileEntity func_175625_s(BlockPos pos) { return null; }
}
