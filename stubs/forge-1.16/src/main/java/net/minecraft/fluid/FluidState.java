// Stand-in for Minecraft 1.16.5: a fluid state.
package net.minecraft.fluid;

import java.util.Map;

import net.minecraft.state.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid fluid, Map<Property<?>, Comparable<?>> values) { super(fluid, values); }

    protected FluidState create(Map<Property<?>, Comparable<?>> values) { return new FluidState(owner, values); }

    public int getLevel() { return owner.func_207192_d(this); }

    public boolean isSource() { return owner.func_207193_c(this); }

    /**
     * Ignores world and pos here; Minecraft gives 1 when matching fluid lies above.
     */
    public float func_215679_a(IBlockReader world, BlockPos pos) { return getLevel() / 9.0F; }
}
