// Stand-in for Minecraft 1.16.5: a block state.
package net.minecraft.block;

import java.util.Map;

import net.minecraft.fluid.FluidState;
import net.minecraft.state.*;

/**
 * The game's BlockState extends AbstractBlock.AbstractBlockState rather than StateHolder directly.
 */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    protected BlockState create(Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }

    public Block getBlock() { return owner; }

    public FluidState func_204520_s() { return owner.getFluidState(this); }

    public boolean hasTileEntity() { return owner.hasTileEntity(this); }
}
