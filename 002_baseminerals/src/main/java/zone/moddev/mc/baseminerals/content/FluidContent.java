/*
 * Groups the deferred registry holders for one molten fluid: its FluidType, still source and
 * flowing fluids, placed block, and bucket item. ModContent.fluids() maps names to these records,
 * and the client setup and bucket code read them from there.
 */
package zone.moddev.mc.baseminerals.content;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;

public record FluidContent(
    DeferredHolder<FluidType, MineralFluidType> type,
    DeferredHolder<Fluid, BaseFlowingFluid.Source> source,
    DeferredHolder<Fluid, BaseFlowingFluid.Flowing> flowing,
    DeferredHolder<Block, ? extends LiquidBlock> block,
    DeferredHolder<Item, ? extends Item> bucket) {
}
