/*
 * Starts the mod on the client by driving the loader one phase at a time: construction, block and
 * item registration, the common setup event, then the queued setup work. The test checks that the
 * mod's loot function type does not exist when the setup event returns and appears only once the
 * queued work runs.
 */
package zone.moddev.mc.baseminerals;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** F1, step by step as the loader starts the mod; the client listeners are checked with F6. */
class StartTest {
    @Test
    void constructsTheModAndRegistersTheLootFunctionTypeInSetupWork() throws Exception {
        ModLoader.construct(Dist.CLIENT);
        assertTrue(ModList.get().isLoaded("baseminerals"));
        ModLoader.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        ModLoader.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        ModLoader.post(new FMLCommonSetupEvent());
        // Still null at this point, so posting the setup event only queues the registration for
        // runWork.
        assertNull(BaseMinerals.MINERAL_POWDER_COUNT);
        ModLoader.runWork();
        assertSame(Registry.field_239694_aZ_.get(new ResourceLocation("baseminerals:mineral_powder_count")), BaseMinerals.MINERAL_POWDER_COUNT);
    }
}
