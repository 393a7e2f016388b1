// Stand-in for Minecraft 1.21: the block of a placed fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block {
    public final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Block.Properties properties) { super(properties); this.fluid = fluid; }
}
