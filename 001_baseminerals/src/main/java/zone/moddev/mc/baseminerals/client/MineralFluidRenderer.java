/*
 * Assigns render layers to this mod's molten blocks, ore blocks and owned fluids on the client,
 * and tints the buckets of two minerals. Calling register() attaches both handlers to the mod
 * event bus. The layer work is queued during client setup, then walks every registered block and
 * fluid.
 */
package zone.moddev.mc.baseminerals.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.fml.DeferredWorkQueue;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.baseminerals.content.MineralContent;
import zone.moddev.mc.baseminerals.content.MoltenMineralBlock;

@OnlyIn(Dist.CLIENT)
public final class MineralFluidRenderer {

    private MineralFluidRenderer() {
    }

    public static void register() {

        FMLJavaModLoadingContext.get().getModEventBus().addListener(MineralFluidRenderer::bucketColours);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(MineralFluidRenderer::rendering);

    }

    private static void rendering(final FMLClientSetupEvent event) {

        // Layers are set in a queued task rather than directly in the setup handler.
        DeferredWorkQueue.runLater(() -> {

            ForgeRegistries.BLOCKS.forEach(block -> {

                // Blocks whose registry name part differs from the mod id are left alone.
                if (!BaseMinerals.MOD_ID.equals(block.getRegistryName().func_110624_b())) {
                    return;
                }

                // Returning here keeps a molten block whose name ends in "_ore" from being given
                // the ore layer next.
                if (block instanceof MoltenMineralBlock) {
                    RenderTypeLookup.setRenderLayer(block, RenderType.func_228645_f_());
                    return;
                }

                // For example, "copper_ore" gets this layer, while other blocks keep their
                // default.
                if (block.getRegistryName().func_110623_a().endsWith("_ore")) {
                    RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
                }

            });

            ForgeRegistries.FLUIDS.forEach(fluid -> {
                if (MineralContent.ownsFluid(fluid)) {
                    RenderTypeLookup.setRenderLayer(fluid, RenderType.func_228645_f_());
                }
            });

        });

    }

    private static void bucketColours(final ColorHandlerEvent.Item event) {
        for (final String material : new String[]{"lithium", "silicon"}) {
            // Tint index 1 becomes 0xC5C8C1 and every other index stays white, so only the index-1
            // parts of these two buckets are coloured.
            event.getItemColors().func_199877_a((stack, tint) -> tint == 1 ? 0xC5C8C1 : 0xFFFFFF, MineralContent.bucket(material));
        }
    }

}
