package zone.moddev.mc.baseminerals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod started on a dedicated server: F3, and no client parts. */
class ServerSideTest {
    @BeforeAll
    static void start() throws Exception {
        ModLoader.start(Dist.DEDICATED_SERVER);
    }

    private static Block block(String path) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("baseminerals", path));
    }

    private static void assertRules(String path, float hardness, float resistance, Material material, SoundType sound, int level) {
        Block block = block(path);
        assertEquals(hardness, block.properties.hardness, path);
        assertEquals(resistance, block.properties.resistance, path);
        assertSame(material, block.properties.material, path);
        assertSame(sound, block.properties.sound, path);
        assertTrue(block.properties.requiresTool, path);
        assertSame(ToolType.PICKAXE, block.getHarvestTool(block.func_176223_P()), path);
        assertEquals(level, block.getHarvestLevel(block.func_176223_P()), path);
    }

    @Test
    void mineralBlocksHaveTheirMiningRules() {
        assertRules("lithium_block", 16, 4, Material.field_151573_f, SoundType.field_185852_e, 2);
        assertRules("lithium_ore", 5, 3, Material.field_151576_e, SoundType.field_185851_d, 2);
        assertRules("silicon_block", 16, 4, Material.field_151573_f, SoundType.field_185852_e, 2);
        assertRules("sulfur_block", 10, 1, Material.field_151576_e, SoundType.field_185851_d, 1);
        assertRules("sulfur_ore", 5, 0.75F, Material.field_151576_e, SoundType.field_185851_d, 1);
    }

    @Test
    void clientPartsStayOff() {
        assertTrue(RenderTypeLookup.BLOCKS.isEmpty());
        ModLoader.post(new ColorHandlerEvent.Item(ModLoader.ITEM_COLORS));
        assertTrue(ModLoader.ITEM_COLORS.colors.isEmpty());
    }
}
