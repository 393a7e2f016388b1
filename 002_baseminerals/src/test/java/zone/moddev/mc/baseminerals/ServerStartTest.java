/*
 * Starts the mod as a dedicated server. Before the start, asking a mineral for its material
 * throws; after it, the colour comes from the loaded material, and seven ores reach orespawn.
 */
package zone.moddev.mc.baseminerals;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import org.junit.jupiter.api.Test;

import zone.moddev.mc.baseminerals.data.Mineral;
import zone.moddev.mc.orespawn.api.OreSpawnApi;

/** N1 on a dedicated server: the mod starts without ClientSetup; minerals read no material before the lib loads. */
class ServerStartTest {
    @Test
    void startsWithoutClientSetup() throws Exception {
        assertThrows(IllegalStateException.class, () -> Mineral.ALL.get(0).material());
        ModLoader.start(Dist.DEDICATED_SERVER);
        assertEquals(0xC5C8C1, Mineral.ALL.get(0).colour());
        assertEquals(7, OreSpawnApi.ACCEPTED.get("baseminerals").ores().size());
        ModLoader.post(new RegisterColorHandlersEvent.Item());
        // The client colour event was posted, yet fluid render layers and item colours stay empty,
        // since the server start registered no client listeners.
        assertTrue(ItemBlockRenderTypes.FLUIDS.isEmpty() && RegisterColorHandlersEvent.Item.COLORS.isEmpty());
    }
}
