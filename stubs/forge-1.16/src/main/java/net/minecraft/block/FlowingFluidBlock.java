// Stand-in for Minecraft 1.16.5: the block of a placed fluid, whose LEVEL gives the fluid state.
package net.minecraft.block;

import net.minecraft.fluid.*;
import net.minecraft.state.*;

public class FlowingFluidBlock extends Block {
    public static final Property<Integer> field_176367_b = Property.range("level", 0, 15);

    private final FlowingFluid fluid;

    public FlowingFluidBlock(FlowingFluid fluid, AbstractBlock.Properties properties) { super(properties); this.fluid = fluid; }

    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder) { builder.func_206894_a(field_176367_b); }

    /**
     * This stub builds the state on each call, where the game reads a cache built once; the
     * results agree.
     */
    public FluidState getFluidState(BlockState state) {
        int level = state.func_177229_b(field_176367_b);
        if (level == 0) {
            return fluid.func_210198_f().getDefaultState();
        }
        return fluid.func_210197_e().getDefaultState()
                .func_206870_a(FlowingFluid.field_207210_b, level < 8 ? 8 - level : 8)
                .func_206870_a(FlowingFluid.field_207209_a, level >= 8);
    }
}
