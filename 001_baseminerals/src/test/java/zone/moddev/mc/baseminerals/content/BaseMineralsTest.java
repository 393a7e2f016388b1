/*
 * Starts the mod once on the client and checks what it adds to the game: the registry contents in
 * their order, block mining rules, molten fluid pairs, burning, render layers and tints, the
 * salt_ore powder counts, the shared crushing recipe, smith trades, the worldgen provider and the
 * legacy world upgrade. Each test reads the registries that start() fills, then calls the mod's
 * code the way the game would. The upgrade tests write a level.dat into a per-test temporary
 * folder and call readWorld before fixChunk or finishChunk, because the later fixes depend on what
 * readWorld read from that world.
 */
package zone.moddev.mc.baseminerals.content;

import static net.minecraftforge.registries.ForgeRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.datafixers.*;
import com.mojang.serialization.Dynamic;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.block.*;
import net.minecraft.client.renderer.*;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.*;
import net.minecraft.entity.merchant.villager.*;
import net.minecraft.fluid.*;
import net.minecraft.item.*;
import net.minecraft.item.crafting.*;
import net.minecraft.loot.*;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.nbt.*;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.*;
import net.minecraft.util.datafix.DefaultTypeReferences;
import net.minecraft.util.math.*;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.registries.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import zone.moddev.mc.baseminerals.migration.LegacyWorldUpgrade;
import zone.moddev.mc.baseminerals.recipe.SharedCrushingSerializer;
import zone.moddev.mc.baseminerals.worldgen.BaseMineralsWorldgenProvider;
import zone.moddev.mc.orespawn.api.*;

/** The mod started on the client through the loader; each test plays the game's part of one job. */
class BaseMineralsTest {
    @BeforeAll
    static void start() throws Exception {
        // Runs once for the whole class, so all tests share this start's registries, and state
        // such as added serializers and ModList entries carries over between tests.
        ModLoader.start(Dist.CLIENT);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("baseminerals", path);
    }

    private static Block block(String path) {
        return BLOCKS.getValue(id(path));
    }

    private static Item item(String path) {
        return ITEMS.getValue(id(path));
    }

    /**
     * Only the four fluid paths the mod registers are passed here, so the cast holds for every
     * caller.
     */
    private static MoltenMineralFluid fluid(String path) {
        return (MoltenMineralFluid) FLUIDS.getValue(id(path));
    }

    private static String ids(IForgeRegistry<?> registry) {
        // Maps each key through ResourceLocation::func_110623_a and joins the results with single
        // spaces in registry order, or gives "" for an empty registry. The assertions therefore
        // pin the registration order, not just which entries are present.
        return registry.getKeys().stream().map(ResourceLocation::func_110623_a).reduce((a, b) -> a + " " + b).orElse("");
    }

    @Test
    void registersTheContent() {
        // Blocks and ores are listed per mineral in alphabetical order, and the two molten blocks,
        // lithium and silicon, come last. Silicon has a block but no ore.
        String blocks = "lithium_block lithium_ore niter_block niter_ore phosphorus_block phosphorus_ore potash_block potash_ore"
                + " salt_block salt_ore saltpeter_block saltpeter_ore silicon_block sulfur_block sulfur_ore lithium silicon";
        assertEquals(blocks, ids(BLOCKS));
        // Items begin with one item per block, the molten blocks included, in the same order.
        // After them come the powder and small powder of each mineral, then the ingot, nugget and
        // bucket of each meltable mineral, and the silicon blends last.
        assertEquals(blocks + " lithium_powder lithium_smallpowder niter_powder niter_smallpowder phosphorus_powder"
                + " phosphorus_smallpowder potash_powder potash_smallpowder salt_powder salt_smallpowder saltpeter_powder"
                + " saltpeter_smallpowder silicon_powder silicon_smallpowder sulfur_powder sulfur_smallpowder lithium_ingot"
                + " lithium_nugget lithium_bucket silicon_ingot silicon_nugget silicon_bucket silicon_blend silicon_smallblend",
                ids(ITEMS));
        // Each meltable mineral registers its source fluid first and its flowing fluid second.
        assertEquals("lithium flowing_lithium silicon flowing_silicon", ids(FLUIDS));
        assertNull(item("lithium").properties.group);
        // The molten block's item has no group, while salt_powder's group yields, through
        // func_78016_d, a stack of sulfur_ore.
        assertSame(item("sulfur_ore"), item("salt_powder").properties.group.func_78016_d().getItem());
        Item.Properties bucket = item("silicon_bucket").properties;
        // Buckets are in the group labelled baseminerals, give back Items.field_151133_ar as their
        // container item, and stack only to 1.
        assertEquals(List.of("baseminerals", Items.field_151133_ar, 1), List.of(bucket.group.label, bucket.containerItem, bucket.maxStackSize));
    }

    private static String rules(String path) {
        // Both harvest queries are called with null, so these blocks must answer without a state.
        AbstractBlock.Properties p = block(path).properties;
        return p.hardness + " " + p.resistance + " " + p.material.name() + " " + p.sound.name() + " " + p.requiresTool + " "
                + block(path).getHarvestTool(null).name() + " " + block(path).getHarvestLevel(null);
    }

    @Test
    void mineralBlocksHaveTheirMiningRules() {
        // The mineral block is harder than the ore (16.0 against 5.0) and needs harvest level 2,
        // where the ore needs 1.
        assertEquals("16.0 4.0 iron metal true pickaxe 2", rules("lithium_block"));
        assertEquals("5.0 0.75 rock stone true pickaxe 1", rules("sulfur_ore"));
    }

    @Test
    void moltenFluidsPairUpAndCarryTheirLevels() {
        MoltenMineralFluid source = fluid("lithium");
        MoltenMineralFluid flowing = fluid("flowing_lithium");
        // source.func_210197_e() gives the flowing fluid, while flowing.func_210198_f() gives the
        // source and flowing.func_204524_b() gives the bucket.
        assertEquals(List.of(flowing, source, item("lithium_bucket")), List.of(source.func_210197_e(), flowing.func_210198_f(), flowing.func_204524_b()));
        FluidState still = source.getDefaultState();
        // Sets FlowingFluid.field_207210_b to 5, which getLevel then reports.
        FluidState five = flowing.getDefaultState().func_206870_a(FlowingFluid.field_207210_b, 5);
        assertEquals(List.of(8, true, 5, false), List.of(still.getLevel(), still.isSource(), five.getLevel(), five.isSource()));
        assertEquals(block("lithium").func_176223_P(), source.func_204527_a(still));
        BlockState three = block("lithium").func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, 3);
        // One worked pair: the flowing level 5 maps to the block value 3, that is 8 − 5.
        assertEquals(three, flowing.func_204527_a(five));
        assertTrue(source.func_207187_a(flowing));
        // true for lithium's own flowing form, false for the other mineral's fluid.
        assertFalse(source.func_207187_a(fluid("silicon")));
        // Expects the shared molten_metal still and flow textures, the tint 0xFFC5C8C1 with full
        // alpha, and the source fluid as the last argument.
        assertEquals(new FluidAttributes(id("block/molten_metal_still"), id("block/molten_metal_flow"), 0xFFC5C8C1,
                2000, 10000, 330, 10, source), source.getAttributes());
    }

    /** The damage and fire ticks an entity takes inside molten silicon at LEVEL 4, whose surface is 4/9 up. */
    private static List<Number> burn(Entity entity, double bottom, boolean client) {
        // Only the box's bottom decides the outcome: the surface lies at 64 + 4/9 ≈ 64.444, so a
        // bottom of 64.4 is inside the fluid and 64.5 is above it.
        entity.boundingBox = new AxisAlignedBB(0, bottom, 0, 1, bottom + 1.8, 1);
        block("silicon").func_196262_a(block("silicon").func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, 4),
                new World(client), new BlockPos(0, 64, 0), entity);
        // Reads back what the block call left on the entity; an untouched entity reports 0F and 0.
        return List.of(entity.damageTaken, entity.fireTicks);
    }

    @Test
    void moltenBlockBurnsLivingEntitiesBelowItsSurface() {
        LivingEntity inside = new LivingEntity();
        // The entity is below the surface on the server side, so it takes 4 damage and 300 fire
        // ticks.
        assertEquals(List.of(4F, 300), burn(inside, 64.4, false));
        assertSame(DamageSource.field_76371_c, inside.lastDamageSource);
        LivingEntity immune = new LivingEntity();
        immune.immuneToFire = true;
        List<Number> none = List.of(0F, 0);
        // No effect in all three cases: a bottom above the surface, an entity immune to fire, and
        // a client world, so burning happens only on the server side.
        assertEquals(List.of(none, none, none), List.of(burn(new LivingEntity(), 64.5, false), burn(immune, 64, false),
                burn(new LivingEntity(), 64, true)));
    }

    @Test
    void clientRendersLayersAndTintsBuckets() {
        // The lithium block and flowing silicon both get func_228645_f_, salt_ore gets
        // func_228641_d_, and salt_block has no entry at all.
        assertEquals(Arrays.asList(RenderType.func_228645_f_(), RenderType.func_228641_d_(), null, RenderType.func_228645_f_()),
                Arrays.asList(RenderTypeLookup.BLOCKS.get(block("lithium")), RenderTypeLookup.BLOCKS.get(block("salt_ore")),
                        RenderTypeLookup.BLOCKS.get(block("salt_block")), RenderTypeLookup.FLUIDS.get(fluid("flowing_silicon"))));
        ItemStack bucket = new ItemStack(item("silicon_bucket"));
        // Only layer 1 is tinted, with the mineral colour and no alpha; layer 0 stays 0xFFFFFF.
        assertEquals(List.of(0xC5C8C1, 0xFFFFFF), List.of(ModLoader.ITEM_COLORS.getColor(bucket, 1), ModLoader.ITEM_COLORS.getColor(bucket, 0)));
    }

    /** Rolls the shipped salt_ore loot table's function 200 times with that tool. */
    private static Set<Integer> powderCounts(Map<LootParameter<?>, Object> parameters) {
        // Reads the first entry of the first pool from the JSON on the test classpath.
        JsonObject entry = JsonParser.parseReader(new InputStreamReader(BaseMineralsTest.class.getResourceAsStream(
                "/data/baseminerals/loot_tables/blocks/salt_ore.json"))).getAsJsonObject().getAsJsonArray("pools").get(0)
                .getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        JsonObject json = entry.getAsJsonArray("functions").get(0).getAsJsonObject();
        LootFunctionType type = Registry.field_239694_aZ_.get(new ResourceLocation(json.get("function").getAsString()));
        // The "function" id picks the type, and that type's serializer builds the function with no
        // conditions. The built function must then report the same type.
        LootFunction function = type.serializer().func_186530_b(json, null, new ILootCondition[0]);
        assertSame(type, function.func_230425_b_());
        // Seed 7 makes the set of counts the same on every run.
        LootContext context = new LootContext(new Random(7), parameters);
        Set<Integer> counts = new TreeSet<>();
        for (int roll = 0; roll < 200; roll++) {
            // Each roll starts from a new one-item stack of the entry's named item, so counts
            // never build up across rolls.
            counts.add(function.apply(new ItemStack(ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()))), context).getCount());
        }
        return counts;
    }

    @Test
    void powderOresDropMorePowderWithFortune() {
        ItemStack pickaxe = new ItemStack(new Item(new Item.Properties()));
        pickaxe.enchantments.put(Enchantments.field_185308_t, 2);
        // With that enchantment at level 2 on the tool, the counts widen from 2–4 to 2–6.
        assertEquals(Set.of(2, 3, 4, 5, 6), powderCounts(Map.of(LootParameters.field_216289_i, pickaxe)));
        // An empty map means there is no tool, which gives the base range.
        assertEquals(Set.of(2, 3, 4), powderCounts(Map.of()));
    }

    /**
     * Records which mod's serializer built the recipe and the JSON it was given; record equality
     * lets the test compare whole results.
     */
    private record Recipe(String mod, JsonElement json) implements IRecipe<Object> {
    }

    private static final class Crushing extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<Recipe> {
        /**
         * Registered as <mod>:crushing. The JSON method tags each recipe with this namespace, and
         * the buffer methods do nothing.
         */
        Crushing(String mod) { setRegistryName(new ResourceLocation(mod, "crushing")); }

        public Recipe func_199425_a_(ResourceLocation id, JsonObject json) { return new Recipe(getRegistryName().func_110624_b(), json); }

        public Recipe func_199426_a_(ResourceLocation id, PacketBuffer buffer) { return null; }

        public void func_199427_a_(PacketBuffer buffer, Recipe recipe) {}
    }

    @Test
    void sharedCrushingHandsTheRecipeToBaseMetalsOrModernMetals() {
        RECIPE_SERIALIZERS.register(new Crushing("basemetals"));
        RECIPE_SERIALIZERS.register(new Crushing("modernmetals"));
        JsonObject json = JsonParser.parseString("{type: 'baseminerals:shared_crushing', ingredient: 'salt_block', result: 'salt', group: 'g'}").getAsJsonObject();
        ResourceLocation id = id("salt_crushing");
        // With neither target mod loaded, the shared serializer throws JsonSyntaxException.
        assertThrows(JsonSyntaxException.class, () -> RecipeManager.func_215377_a(id, json));
        ModList.get().mods.add("modernmetals");
        // With only modernmetals loaded, the JSON is handed to modernmetals:crushing with its type
        // rewritten and the group field dropped.
        Recipe recipe = (Recipe) RecipeManager.func_215377_a(id, json);
        assertEquals(new Recipe("modernmetals", JsonParser.parseString("{type: 'modernmetals:crushing', ingredient: 'salt_block', result: 'salt'}")), recipe);
        ModList.get().mods.add("basemetals");
        // Once basemetals is also loaded, it is chosen over modernmetals.
        assertEquals("basemetals", ((Recipe) RecipeManager.func_215377_a(id, json)).mod());
        SharedCrushingSerializer shared = (SharedCrushingSerializer) RECIPE_SERIALIZERS.getValue(id("shared_crushing"));
        // Both buffer methods throw UnsupportedOperationException, so the shared serializer has no
        // network form.
        assertThrows(UnsupportedOperationException.class, () -> shared.func_199426_a_(id, new PacketBuffer()));
        assertThrows(UnsupportedOperationException.class, () -> shared.func_199427_a_(new PacketBuffer(), recipe));
    }

    private static Map<Integer, List<VillagerTrades.ITrade>> trades(VillagerProfession profession) {
        // Gives levels 1 to 5 empty lists for the mod's listener to fill; TreeMap keeps the levels
        // in order for the size list.
        Map<Integer, List<VillagerTrades.ITrade>> trades = new TreeMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    @Test
    void smithsBuyIngotsForEmeralds() {
        Map<Integer, List<VillagerTrades.ITrade>> trades = trades(VillagerProfession.field_221152_b);
        // Smiths get exactly two trades, both at level 2: the lithium ingot first and the silicon
        // ingot second.
        assertEquals(List.of(0, 2, 0, 0, 0), trades.values().stream().map(List::size).toList());
        MerchantOffer offer = trades.get(2).get(1).getOffer(null, new Random(3));
        // Pays field_151166_bC for one silicon ingot, with 12 uses, 5 experience and a 0.05 price
        // multiplier.
        assertEquals(List.of(Items.field_151166_bC, item("silicon_ingot"), 1, 12, 5, 0.05F), List.of(offer.buy().getItem(),
                offer.sell().getItem(), offer.sell().getCount(), offer.maxUses(), offer.experience(), offer.priceMultiplier()));
        assertSame(item("lithium_ingot"), trades.get(2).get(0).getOffer(null, new Random(3)).sell().getItem());
        // Even with Random(3), the price is only checked against the two allowed counts, 4 and 5.
        assertTrue(Set.of(4, 5).contains(offer.buy().getCount()));
        // Any other profession, here a farmer, gets no trades at any level.
        assertTrue(trades(new VillagerProfession("farmer")).values().stream().allMatch(List::isEmpty));
    }

    @Test
    void worldgenProviderIsAcceptedOnceWithSevenOres() {
        WorldgenProvider provider = OreSpawnApi.ACCEPTED.get("baseminerals");
        // Seven ores, one per mineral with an ore: lithium, niter, phosphorus, potash, salt,
        // saltpeter and sulfur.
        assertEquals(List.of(1, 7), List.of(provider.version(), provider.ores().size()));
        WorldgenProvider.OreDefinition lithium = provider.ores().get(0);
        assertEquals("baseminerals:legacy/lithium_ore {material=[orespawn:lithium], nativeGeneration=[false], retrogen=[false],"
                + " output=[[baseminerals:lithium_ore, 100.0]]}", lithium.id() + " " + lithium.values());
        Map<String, List<Object>> placement = lithium.placements().get(OreDimensionSelector.ALL_EXCEPT_NETHER_AND_END);
        assertEquals("{yRange=[[8, 47]], attempts=[4.0], quantityRange=[[12, 18]],"
                + " pattern=[VEIN, [orespawn:vein, {\"length\":8,\"node_size\":3,\"spread\":8,\"vertical_spread\":4}]],"
                + " heightDistribution=[TRIANGLE], placementChannel=[orespawn:standard], spread=[[8, 4]], nodeSize=[3],"
                + " hostBlock=[minecraft:stone, minecraft:granite, minecraft:diorite, minecraft:andesite, minecraft:polished_granite,"
                + " minecraft:polished_diorite, minecraft:polished_andesite], hostFamily=[IGNEOUS_INTRUSIVE]}", placement.toString());
        // The same placement map is also stored under the overworld key.
        assertEquals(placement, lithium.placements().get(new ResourceLocation("overworld")));
        // A predicate that rejects every block leaves build with no ores.
        assertTrue(BaseMineralsWorldgenProvider.build(block -> false).isEmpty());
        // The provider was already accepted during start, so posting the enqueue event again
        // throws.
        assertThrows(IllegalStateException.class, () -> ModLoader.post(new InterModEnqueueEvent()));
    }

    /** F11: a data fixer that, as the game's flattening fix does, asks for the states of packed ids 300:0 and 301:3. */
    private static final DataFixer FIXER = new DataFixer() {
        @Override
        public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
            CompoundNBT level = ((CompoundNBT) input.getValue()).func_74775_l("Level");
            // Each packed id keeps the block id above four bits of metadata: 300 << 4 is 4800 (id
            // 300, meta 0) and 301 << 4 | 3 is 4819 (id 301, meta 3).
            for (int packed : new int[]{300 << 4, 301 << 4 | 3}) {
                Dynamic<?> state = LegacyWorldUpgrade.mineralState(packed);
                // A null state adds nothing; this happens in a world whose ids name no minerals.
                if (state != null) {
                    level.func_218657_a("State" + packed, (INBT) state.getValue());
                }
            }
            // The input is changed in place and returned as it is.
            return input;
        }
    };

    /**
     * JUnit gives each test its own folder, so the worlds of different tests never share files.
     */
    @TempDir
    Path temp;

    /**
     * Reads the arguments as alternating keys and values. String and Integer values are wrapped;
     * any other value must already be an INBT or the cast fails, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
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
        // An old bucket stack: forge:bucketfilled, with the fluid name and 1000 as Amount in its
        // tag.
        return compound("id", "forge:bucketfilled", "Count", new ByteNBT((byte) 1), "tag", compound("FluidName", fluid, "Amount", 1000));
    }

    /** A world whose level.dat has those block ids and a player holding an old lithium bucket. */
    private File world(String name, CompoundNBT... ids) throws IOException {
        // Creates <name>/region and returns <name>: fix passes the region folder, and the snapshot
        // file sits beside level.dat.
        Path world = Files.createDirectories(temp.resolve(name).resolve("region")).getParent();
        // DataVersion 1343 matches the old version that fix passes; the K/V pairs under
        // FML.Registries.minecraft:blocks.ids are the world's block ids.
        CompoundNBT root = compound("Data", compound("DataVersion", 1343, "Player", compound("Inventory", list(oldBucket("lithium")))),
                "FML", compound("Registries", compound("minecraft:blocks", compound("ids", list(ids)))));
        CompressedStreamTools.func_74799_a(root, Files.newOutputStream(world.resolve("level.dat")));
        return world.resolve("level.dat").toFile();
    }

    private static CompoundNBT fix(File level) {
        // Each call builds a new chunk with one entity carrying an old silicon bucket and fixes it
        // from 1343 to 1451.
        CompoundNBT chunk = compound("Level", compound("Entities", list(compound("Item", oldBucket("baseminerals:silicon")))));
        return LegacyWorldUpgrade.fixChunk(FIXER, DefaultTypeReferences.CHUNK, chunk, 1343, 1451,
                new File(level.getParentFile(), "region"));
    }

    private static CompoundNBT ids(String name, int id) {
        return compound("K", name, "V", id);
    }

    @Test
    void upgradesAnOldWorldWithMineralIds() throws IOException {
        // lithium_ore at 300 and the molten lithium block at 301 match the two packed ids the
        // fixer asks about.
        File level = world("old", ids("minecraft:stone", 1), ids("baseminerals:lithium_ore", 300), ids("baseminerals:lithium", 301));
        CompoundNBT root = LegacyWorldUpgrade.readWorld(level);
        CompoundNBT held = root.func_74775_l("Data").func_74775_l("Player").func_150295_c("Inventory", 10).func_150305_b(0);
        // The old lithium bucket becomes baseminerals:lithium_bucket and loses its tag.
        assertEquals("{id:\"baseminerals:lithium_bucket\",Count:1b}", held.toString());

        CompoundNBT fixed = fix(level).func_74775_l("Level");
        assertEquals("{Name:\"baseminerals:lithium_ore\"}", fixed.func_74781_a("State" + (300 << 4)).toString());
        // 4800 gives lithium_ore with no properties, and 4819 gives the molten block at level 3,
        // so the metadata 3 becomes the level.
        assertEquals("{Name:\"baseminerals:lithium\",Properties:{level:\"3\"}}", fixed.func_74781_a("State" + (301 << 4 | 3)).toString());
        // Fixing a chunk of a world with mineral ids has written this snapshot beside level.dat.
        Path snapshot = level.toPath().resolveSibling("baseminerals-legacy-registry.dat");
        byte[] written = Files.readAllBytes(snapshot);

        // A second fix followed by finishChunk marks the chunk full, removes the
        // BaseMineralsLegacyPreserveChunk key and leaves the snapshot bytes unchanged.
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
        // Only the bucket is rewritten: no State entries, no Status and no marker key are added.
        assertEquals("{Level:{Entities:[{Item:{id:\"baseminerals:silicon_bucket\",Count:1b}}]}}", fixed.toString());
        assertFalse(level.toPath().resolveSibling("baseminerals-legacy-registry.dat").toFile().exists());
    }

    @Test
    void aConflictingSnapshotStopsTheUpgrade() throws IOException {
        File conflict = world("conflict", ids("baseminerals:lithium_ore", 300));
        // An existing snapshot gives id 300 to salt_ore while the world gives it to lithium_ore.
        CompressedStreamTools.func_74799_a(compound("Blocks", list(ids("baseminerals:salt_ore", 300))),
                Files.newOutputStream(conflict.toPath().resolveSibling("baseminerals-legacy-registry.dat")));
        LegacyWorldUpgrade.readWorld(conflict);
        // The mismatch surfaces when a chunk is fixed, not when the world is read.
        assertTrue(assertThrows(IllegalStateException.class, () -> fix(conflict)).getMessage().startsWith("Conflicting"));
    }
}
