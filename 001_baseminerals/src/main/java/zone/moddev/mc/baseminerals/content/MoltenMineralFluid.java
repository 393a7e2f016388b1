/*
 * Defines one molten fluid as two FlowingFluid subclasses, Source and Flowing, that share a
 * MineralContent.Molten holder. Each cross-reference (the other variant, the block, the bucket) is
 * read from the holder on every call. This works even though the block and bucket are assigned in
 * later registry events. Both variants share the same attributes and tuning constants and differ
 * only in level handling and source status.
 */
package zone.moddev.mc.baseminerals.content;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.fluids.FluidAttributes;

import zone.moddev.mc.baseminerals.BaseMinerals;

public abstract class MoltenMineralFluid extends FlowingFluid
{
    private final MineralContent.Molten content;

    protected MoltenMineralFluid(MineralContent.Molten content)
    {
        this.content = content;
    }

    @Override
    protected FluidAttributes createAttributes()
    {
        // Both materials share these textures and values, so molten lithium and molten silicon
        // look and behave alike.
        return FluidAttributes.builder(
                new ResourceLocation(BaseMinerals.MOD_ID, "block/molten_metal_still"),
                new ResourceLocation(BaseMinerals.MOD_ID, "block/molten_metal_flow")
        )
                .color(0xFFC5C8C1)
                .density(2000)
                .viscosity(10000)
                .temperature(330)
                .luminosity(10)
                .build(this);
    }

    @Override
    public Fluid func_210197_e()
    {
        return content.flowing;
    }

    @Override
    public Fluid func_210198_f()
    {
        return content.source;
    }

    @Override
    public Item func_204524_b()
    {
        return content.bucket;
    }

    @Override
    protected boolean func_205579_d()
    {
        return false;
    }

    @Override
    protected void func_205580_a(IWorld world, BlockPos pos, BlockState state)
    {
        // The tile entity is fetched only when the state reports one; otherwise null is passed.
        Block.func_220059_a(state, world, pos, state.hasTileEntity() ? world.func_175625_s(pos) : null);
    }

    @Override
    public int func_185698_b(IWorldReader worldIn)
    {
        return 2;
    }

    @Override
    public int func_204528_b(IWorldReader worldIn)
    {
        return 2;
    }

    @Override
    public int func_205569_a(IWorldReader world)
    {
        return 30;
    }

    @Override
    protected float func_210195_d()
    {
        return 100;
    }

    @Override
    public boolean func_207187_a(Fluid fluid)
    {
        // Matches only the two variants of the same holder, so molten lithium and molten silicon
        // count as different fluids.
        return fluid == content.source || fluid == content.flowing;
    }

    @Override
    public BlockState func_204527_a(FluidState state)
    {
        // Needs content.block, which registerBlocks sets; if called earlier, this throws
        // NullPointerException.
        return content.block.func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, func_207205_e(state));
    }

    @Override
    protected boolean func_215665_a(FluidState state, IBlockReader world, BlockPos pos, Fluid fluid, Direction direction)
    {
        // Returns true only in the downward direction, and only against a fluid that does not
        // count this one as the same.
        return direction == Direction.DOWN && !fluid.func_207187_a(this);
    }

    public static final class Source extends MoltenMineralFluid
    {
        public Source(MineralContent.Molten content)
        {
            super(content);
        }

        @Override
        public int func_207192_d(FluidState state)
        {
            // Fixed at 8, because Source states carry no level property.
            return 8;
        }

        @Override
        public boolean func_207193_c(FluidState state)
        {
            return true;
        }
    }

    public static final class Flowing extends MoltenMineralFluid
    {
        public Flowing(MineralContent.Molten content)
        {
            super(content);
        }

        @Override
        protected void func_207184_a(StateContainer.Builder<Fluid, FluidState> builder)
        {
            super.func_207184_a(builder);
            // Added after the inherited properties so that Flowing states carry the level that
            // func_207192_d reads back; Source never gets this property.
            builder.func_206894_a(field_207210_b);
        }

        @Override
        public int func_207192_d(FluidState state)
        {
            return state.func_177229_b(field_207210_b);
        }

        @Override
        public boolean func_207193_c(FluidState state)
        {
            return false;
        }
    }
}
