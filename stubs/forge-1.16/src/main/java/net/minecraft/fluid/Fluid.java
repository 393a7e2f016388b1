// Stand-in for Minecraft 1.16.5 with Forge: a fluid, its states and its Forge attributes.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Fluid extends ForgeRegistryEntry<Fluid> {
    private final FluidState defaultState;
    private FluidAttributes attributes;

    /**
     * This stub builds only one state, from each property's first value, where the game builds
     * every combination.
     */
    protected Fluid() {
        StateContainer.Builder<Fluid, FluidState> builder = new StateContainer.Builder<>();
        func_207184_a(builder);
        defaultState = new FluidState(this, builder.defaults());
    }

    protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder) {}

    public final FluidState getDefaultState() { return defaultState; }

    public final FluidAttributes getAttributes() {
        if (attributes == null) {
            attributes = createAttributes();
        }
        return attributes;
    }

    /**
     * This is abstract here, where Forge gives it a body that throws for mod fluids.
     */
    protected abstract FluidAttributes createAttributes();

    public abstract Item func_204524_b();

    protected abstract boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction);

    public abstract int func_205569_a(IWorldReader world);

    protected abstract float func_210195_d();

    protected abstract BlockState func_204527_a(FluidState state);

    public abstract boolean func_207193_c(FluidState state);

    public abstract int func_207192_d(FluidState state);

    public boolean func_207187_a(Fluid fluid) { return fluid == this; }
}
