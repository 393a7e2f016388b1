/*
 * Mod entry point: construction runs the client-only renderer hook and adds two mod-bus listeners.
 * Common setup registers the mineral powder count loot function type, and inter-mod enqueue hands
 * off to the worldgen provider.
 */
package zone.moddev.mc.baseminerals;

import net.minecraft.loot.LootFunctionType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import zone.moddev.mc.baseminerals.client.MineralFluidRenderer;
import zone.moddev.mc.baseminerals.loot.MineralPowderCount;
import zone.moddev.mc.baseminerals.worldgen.BaseMineralsWorldgenProvider;

@Mod(BaseMinerals.MOD_ID)
public final class BaseMinerals
{
    public static final String MOD_ID = "baseminerals";

    /**
     * Stays null until the queued setup work runs, so anything that reads it earlier sees null.
     */
    public static LootFunctionType MINERAL_POWDER_COUNT;

    public BaseMinerals() {
        // The nested supplier means MineralFluidRenderer is only touched when running on the
        // client side.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> MineralFluidRenderer::register);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueProvider);
    }

    private void setup(FMLCommonSetupEvent event)
    {
        // Queued rather than run directly, so that the registry write happens on the main thread.
        event.enqueueWork(() -> MINERAL_POWDER_COUNT = Registry.func_218322_a(Registry.field_239694_aZ_, new ResourceLocation(MOD_ID, "mineral_powder_count"), new LootFunctionType(new MineralPowderCount.Serializer())));
    }

    private void enqueueProvider(InterModEnqueueEvent event)
    {
        BaseMineralsWorldgenProvider.enqueue();
    }
}
