/*
 * Client-only setup for the molten fluids held in ModContent.fluids(). It draws their source and
 * flowing blocks with the translucent layer, registers each fluid type's client extensions for
 * textures and tint, and tints every bucket through the dynamic fluid container colour handler.
 * The constructor only wires three listeners onto the mod bus. Each listener walks the same fluids
 * map, so an empty map makes every step do nothing.
 */
package zone.moddev.mc.baseminerals.client;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.model.DynamicFluidContainerModel;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.baseminerals.content.FluidContent;
import zone.moddev.mc.baseminerals.content.ModContent;

@Mod(value = BaseMinerals.MOD_ID, dist = Dist.CLIENT)
public final class ClientSetup {
    public ClientSetup(IEventBus modBus) {
        modBus.addListener(ClientSetup::setup);
        modBus.addListener(ClientSetup::registerClientExtensions);
        modBus.addListener(ClientSetup::registerItemColours);
    }

    private static void setup(FMLClientSetupEvent event) {
        // setRenderLayer goes through enqueueWork so it runs on the main thread after parallel
        // setup, not on a worker thread.
        event.enqueueWork(() -> ModContent.fluids().values().forEach(fluid -> {
            ItemBlockRenderTypes.setRenderLayer(fluid.source().get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(fluid.flowing().get(), RenderType.translucent());
        }));
    }

    private static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        for (FluidContent fluid : ModContent.fluids().values()) {
            // Links each MineralFluidType to its own client extension, which supplies the shared
            // textures and that type's tint.
            event.registerFluidType(fluid.type().get().clientExtensions(), fluid.type().get());
        }
    }

    private static void registerItemColours(RegisterColorHandlersEvent.Item event) {
        // Colors tints each bucket from the fluid it holds, and all buckets are registered in one
        // call through a single array.
        event.register(
            new DynamicFluidContainerModel.Colors(),
            ModContent.fluids().values().stream().map(fluid -> fluid.bucket().get()).toArray(Item[]::new)
        );
    }
}
