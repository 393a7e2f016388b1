// Stand-in for Minecraft 1.16.5: records the render layer set for each block and fluid.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.block.Block;
import net.minecraft.fluid.Fluid;

public class RenderTypeLookup {
    public static final Map<Block, RenderType> BLOCKS = new LinkedHashMap<>();
    public static final Map<Fluid, RenderType> FLUIDS = new LinkedHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { BLOCKS.put(block, type); }

    public static void setRenderLayer(Fluid fluid, RenderType type) { FLUIDS.put(fluid, type); }
}
