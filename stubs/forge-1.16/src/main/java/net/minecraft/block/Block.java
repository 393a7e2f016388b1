// Stand-in for Minecraft 1.16.5 with Forge: a block, its default state and its mining rules.
package net.minecraft.block;

import net.minecraft.fluid.FluidState;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.ToolType;

public class Block extends AbstractBlock implements IItemProvider {
    private final BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>();
        fillStateContainer(builder);
        defaultState = new BlockState(this, builder.defaults());
    }

    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder) {}

    public final BlockState func_176223_P() { return defaultState; }

    public static void func_220059_a(BlockState state, IWorld world, BlockPos pos, TileEntity tileEntity) {}

    /**
     * Gives null in this stub, where Minecraft gives the empty fluid's default state for a block
     * that holds no fluid.
     */
    public FluidState getFluidState(BlockState state) { return null; }

    public boolean hasTileEntity(BlockState state) { return false; }

    public ToolType getHarvestTool(BlockState state) { return null; }

    public int getHarvestLevel(BlockState state) { return -1; }

    public Item func_199767_j() { return Item.BLOCK_TO_ITEM.get(this); }
}
