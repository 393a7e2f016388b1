// Stand-in for Minecraft 1.16.5: a fluid with a source and a flowing form.
package net.minecraft.fluid;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.state.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

/**
 * This stub has none of the game's flow ticking or spreading, only the abstract hooks and the
 * level arithmetic.
 */
public abstract class FlowingFluid extends Fluid {
    public static final Property<Boolean> field_207209_a = new Property<>("falling", List.of(false, true));
    public static final Property<Integer> field_207210_b = Property.range("level", 1, 8);

    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) { builder.func_206894_a(field_207209_a); }

    public abstract Fluid func_210197_e();

    public abstract Fluid func_210198_f();

    protected abstract boolean func_205579_d();

    protected abstract void func_205580_a(IWorld world, BlockPos pos, BlockState state);

    protected abstract int func_185698_b(IWorldReader world);

    protected abstract int func_204528_b(IWorldReader world);

    public static int func_207205_e(FluidState state) {
        if (state.isSource()) {
            return 0;
        }
        return 8 - Math.min(state.getLevel(), 8) + (state.func_177229_b(field_207209_a) ? 8 : 0);
    }
}
