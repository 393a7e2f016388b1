package zone.moddev.mc.baseminerals.migration;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.nbt.*;
import net.minecraft.util.datafix.DefaultTypeReferences;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** F11: the game's upgrade of an old world calls these hooks; the test plays the game and its data fixer. */
class LegacyWorldUpgradeTest {
    /** A data fixer that, as the game's flattening fix does, asks for the states of packed ids 300:0 and 301:3. */
    private static final DataFixer FIXER = new DataFixer() {
        @Override
        public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
            CompoundNBT level = ((CompoundNBT) input.getValue()).func_74775_l("Level");
            for (int packed : new int[]{300 << 4, 301 << 4 | 3}) {
                Dynamic<?> state = LegacyWorldUpgrade.mineralState(packed);
                if (state != null) {
                    level.func_218657_a("State" + packed, (INBT) state.getValue());
                }
            }
            return input;
        }
    };

    @TempDir
    Path temp;

    @BeforeAll
    static void start() throws Exception {
        ModLoader.start(Dist.DEDICATED_SERVER);
    }

    private static CompoundNBT compound(Object... entries) {
        CompoundNBT compound = new CompoundNBT();
        for (int i = 0; i < entries.length; i += 2) {
            Object value = entries[i + 1];
            compound.func_218657_a((String) entries[i], value instanceof String s ? new StringNBT(s)
                    : value instanceof Integer n ? new IntNBT(n) : (INBT) value);
        }
        return compound;
    }

    private static ListNBT list(INBT... elements) {
        ListNBT list = new ListNBT();
        Collections.addAll(list, elements);
        return list;
    }

    private static CompoundNBT oldBucket(String fluid) {
        return compound("id", "forge:bucketfilled", "Count", new ByteNBT((byte) 1), "tag", compound("FluidName", fluid, "Amount", 1000));
    }

    /** A world directory with a level.dat of those block ids and a player holding an old lithium bucket. */
    private File world(String name, CompoundNBT... ids) throws IOException {
        Path world = Files.createDirectories(temp.resolve(name).resolve("region")).getParent();
        CompoundNBT root = compound("Data", compound("DataVersion", 1343, "Player", compound("Inventory", list(oldBucket("lithium")))),
                "FML", compound("Registries", compound("minecraft:blocks", compound("ids", list(ids)))));
        CompressedStreamTools.func_74799_a(root, Files.newOutputStream(world.resolve("level.dat")));
        return world.resolve("level.dat").toFile();
    }

    private static CompoundNBT fix(File level) {
        CompoundNBT chunk = compound("Level", compound("Entities", list(compound("Item", oldBucket("baseminerals:silicon")))));
        return LegacyWorldUpgrade.fixChunk(FIXER, DefaultTypeReferences.CHUNK, chunk, 1343, 1451,
                new File(level.getParentFile(), "region"));
    }

    private static CompoundNBT ids(String name, int id) {
        return compound("K", name, "V", id);
    }

    @Test
    void upgradesAnOldWorldWithMineralIds() throws IOException {
        File level = world("old", ids("minecraft:stone", 1), ids("baseminerals:lithium_ore", 300), ids("baseminerals:lithium", 301));
        CompoundNBT root = LegacyWorldUpgrade.readWorld(level);
        CompoundNBT held = root.func_74775_l("Data").func_74775_l("Player").func_150295_c("Inventory", 10).func_150305_b(0);
        assertEquals("{id:\"baseminerals:lithium_bucket\",Count:1b}", held.toString());

        CompoundNBT fixed = fix(level).func_74775_l("Level");
        assertEquals("{Name:\"baseminerals:lithium_ore\"}", fixed.func_74781_a("State" + (300 << 4)).toString());
        assertEquals("{Name:\"baseminerals:lithium\",Properties:{level:\"3\"}}", fixed.func_74781_a("State" + (301 << 4 | 3)).toString());
        assertEquals("baseminerals:silicon_bucket", fixed.func_150295_c("Entities", 10).func_150305_b(0).func_74775_l("Item").func_74779_i("id"));
        Path snapshot = level.toPath().resolveSibling("baseminerals-legacy-registry.dat");
        byte[] written = Files.readAllBytes(snapshot);
        assertEquals(2, CompressedStreamTools.func_74796_a(Files.newInputStream(snapshot)).func_150295_c("Blocks", 10).size());

        CompoundNBT full = LegacyWorldUpgrade.finishChunk(FIXER, DefaultTypeReferences.CHUNK, fix(level), 1451).func_74775_l("Level");
        assertEquals("full", full.func_74779_i("Status"));
        assertFalse(full.func_150296_c().contains("BaseMineralsLegacyPreserveChunk"));
        assertArrayEquals(written, Files.readAllBytes(snapshot));
    }

    @Test
    void aWorldWithoutMineralIdsTakesThePlainPath() throws IOException {
        File level = world("plain", ids("minecraft:stone", 1));
        LegacyWorldUpgrade.readWorld(level);
        CompoundNBT fixed = LegacyWorldUpgrade.finishChunk(FIXER, DefaultTypeReferences.CHUNK, fix(level), 1451);
        assertEquals("{Level:{Entities:[{Item:{id:\"baseminerals:silicon_bucket\",Count:1b}}]}}", fixed.toString());
        assertFalse(level.toPath().resolveSibling("baseminerals-legacy-registry.dat").toFile().exists());
    }

    @Test
    void aConflictingSnapshotOrAnUnknownIdStopsTheUpgrade() throws IOException {
        File conflict = world("conflict", ids("baseminerals:lithium_ore", 300));
        CompressedStreamTools.func_74799_a(compound("Blocks", list(ids("baseminerals:salt_ore", 300))),
                Files.newOutputStream(conflict.toPath().resolveSibling("baseminerals-legacy-registry.dat")));
        LegacyWorldUpgrade.readWorld(conflict);
        assertTrue(assertThrows(IllegalStateException.class, () -> fix(conflict)).getMessage().startsWith("Conflicting"));
        File unknown = world("unknown", ids("baseminerals:copper_ore", 300));
        LegacyWorldUpgrade.readWorld(unknown);
        assertTrue(assertThrows(IllegalStateException.class, () -> fix(unknown)).getMessage().startsWith("No unambiguous"));
    }
}
