package zone.moddev.mc.baseminerals.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.merchant.villager.VillagerTrades;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.MerchantOffer;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootFunction;
import net.minecraft.loot.LootFunctionType;
import net.minecraft.loot.LootParameters;
import net.minecraft.loot.conditions.ILootCondition;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zone.moddev.mc.baseminerals.recipe.SharedCrushingSerializer;
import zone.moddev.mc.baseminerals.worldgen.BaseMineralsWorldgenProvider;
import zone.moddev.mc.orespawn.api.OreSpawnApi;
import zone.moddev.mc.orespawn.api.WorldgenProvider;

/** The mod started on the client through the loader; each test plays the game's part of one job. */
class BaseMineralsTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() throws Exception {
        ModLoader.start(Dist.CLIENT);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("baseminerals", path);
    }

    private static Block block(String path) {
        return ForgeRegistries.BLOCKS.getValue(id(path));
    }

    private static Item item(String path) {
        return ForgeRegistries.ITEMS.getValue(id(path));
    }

    private static MoltenMineralFluid fluid(String path) {
        return (MoltenMineralFluid) ForgeRegistries.FLUIDS.getValue(id(path));
    }

    private static String ids(Iterable<? extends ForgeRegistryEntry<?>> entries) {
        StringBuilder ids = new StringBuilder();
        entries.forEach(entry -> ids.append(entry.getRegistryName().func_110623_a()).append(' '));
        return ids.toString().trim();
    }

    @Test
    void registersTheContent() {
        String blocks = "lithium_block lithium_ore niter_block niter_ore phosphorus_block phosphorus_ore potash_block potash_ore"
                + " salt_block salt_ore saltpeter_block saltpeter_ore silicon_block sulfur_block sulfur_ore lithium silicon";
        assertEquals(blocks, ids(ForgeRegistries.BLOCKS));
        assertEquals(blocks + " lithium_powder lithium_smallpowder niter_powder niter_smallpowder phosphorus_powder"
                + " phosphorus_smallpowder potash_powder potash_smallpowder salt_powder salt_smallpowder saltpeter_powder"
                + " saltpeter_smallpowder silicon_powder silicon_smallpowder sulfur_powder sulfur_smallpowder lithium_ingot"
                + " lithium_nugget lithium_bucket silicon_ingot silicon_nugget silicon_bucket silicon_blend silicon_smallblend",
                ids(ForgeRegistries.ITEMS));
        assertEquals("lithium flowing_lithium silicon flowing_silicon", ids(ForgeRegistries.FLUIDS));

        assertNull(item("lithium").properties.group);
        assertNull(item("silicon").properties.group);
        assertEquals("baseminerals", item("salt_ore").properties.group.label);
        assertSame(item("sulfur_ore"), item("salt_powder").properties.group.func_78016_d().getItem());
        for (String bucket : new String[]{"lithium_bucket", "silicon_bucket"}) {
            assertSame(Items.field_151133_ar, item(bucket).properties.containerItem);
            assertEquals(1, item(bucket).properties.maxStackSize);
        }
        assertSame(fluid("silicon"), ((BucketItem) item("silicon_bucket")).getFluid());
    }

    @Test
    void moltenFluidsPairUpAndCarryTheirLevels() {
        MoltenMineralFluid source = fluid("lithium");
        MoltenMineralFluid flowing = fluid("flowing_lithium");
        assertSame(flowing, source.func_210197_e());
        assertSame(source, flowing.func_210198_f());
        assertSame(item("lithium_bucket"), flowing.func_204524_b());

        FluidState still = source.getDefaultState();
        assertEquals(8, still.getLevel());
        assertTrue(still.isSource());
        FluidState five = flowing.getDefaultState().func_206870_a(FlowingFluid.field_207210_b, 5);
        assertEquals(5, five.getLevel());
        assertFalse(five.isSource());
        BlockState sourceBlock = source.func_204527_a(still);
        assertSame(block("lithium"), sourceBlock.getBlock());
        assertEquals(0, sourceBlock.func_177229_b(FlowingFluidBlock.field_176367_b));
        assertEquals(3, flowing.func_204527_a(five).func_177229_b(FlowingFluidBlock.field_176367_b));
        assertEquals(five, block("lithium").func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, 3).func_204520_s());

        assertTrue(source.func_207187_a(flowing));
        assertFalse(source.func_207187_a(fluid("silicon")));
        World world = new World(false);
        assertTrue(source.func_215665_a(still, world, POS, fluid("flowing_silicon"), Direction.DOWN));
        assertFalse(source.func_215665_a(still, world, POS, flowing, Direction.DOWN));
        assertFalse(source.func_215665_a(still, world, POS, fluid("silicon"), Direction.UP));
        assertEquals(2, source.func_185698_b(world));
        assertEquals(2, source.func_204528_b(world));
        assertEquals(30, source.func_205569_a(world));
        assertEquals(100, source.func_210195_d());
        assertFalse(source.func_205579_d());
        assertEquals(new FluidAttributes(id("block/molten_metal_still"), id("block/molten_metal_flow"), 0xFFC5C8C1,
                2000, 10000, 330, 10, source), source.getAttributes());
    }

    private static Entity entity(Entity entity, double bottom) {
        entity.boundingBox = new AxisAlignedBB(0, bottom, 0, 1, bottom + 1.8, 1);
        return entity;
    }

    @Test
    void moltenBlockBurnsLivingEntitiesBelowItsSurface() {
        Block block = block("silicon");
        // LEVEL 4 holds fluid level 4, so the surface is 4/9 above the block's bottom.
        BlockState state = block.func_176223_P().func_206870_a(FlowingFluidBlock.field_176367_b, 4);
        Entity inside = entity(new LivingEntity(), 64.4);
        block.func_196262_a(state, new World(false), POS, inside);
        assertEquals(4, inside.damageTaken);
        assertSame(DamageSource.field_76371_c, inside.lastDamageSource);
        assertEquals(15 * 20, inside.fireTicks);

        Entity immune = entity(new LivingEntity(), 64.4);
        immune.immuneToFire = true;
        Entity inLava = entity(new LivingEntity(), 64.4);
        inLava.inLava = true;
        for (Entity spared : List.of(entity(new LivingEntity(), 64.5), entity(new Entity(), 64), immune, inLava)) {
            block.func_196262_a(state, new World(false), POS, spared);
            assertEquals(0, spared.damageTaken + spared.fireTicks);
        }
        Entity onClient = entity(new LivingEntity(), 64);
        block.func_196262_a(state, new World(true), POS, onClient);
        assertEquals(0, onClient.damageTaken + onClient.fireTicks);
    }

    @Test
    void clientRendersLayersAndTintsBuckets() {
        assertSame(RenderType.func_228645_f_(), RenderTypeLookup.BLOCKS.get(block("lithium")));
        assertSame(RenderType.func_228641_d_(), RenderTypeLookup.BLOCKS.get(block("salt_ore")));
        assertNull(RenderTypeLookup.BLOCKS.get(block("salt_block")));
        assertSame(RenderType.func_228645_f_(), RenderTypeLookup.FLUIDS.get(fluid("flowing_silicon")));
        ItemStack bucket = new ItemStack(item("silicon_bucket"));
        assertEquals(0xC5C8C1, ModLoader.ITEM_COLORS.getColor(bucket, 1));
        assertEquals(0xFFFFFF, ModLoader.ITEM_COLORS.getColor(bucket, 0));
    }

    private static Set<Integer> powderCounts(ItemStack tool) throws Exception {
        JsonObject table;
        try (InputStreamReader reader = new InputStreamReader(BaseMineralsTest.class.getResourceAsStream(
                "/data/baseminerals/loot_tables/blocks/salt_ore.json"), StandardCharsets.UTF_8)) {
            table = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entry = table.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        JsonObject json = entry.getAsJsonArray("functions").get(0).getAsJsonObject();
        LootFunctionType type = Registry.field_239694_aZ_.get(new ResourceLocation(json.get("function").getAsString()));
        LootFunction function = type.serializer().func_186530_b(json, null, new ILootCondition[0]);
        assertSame(type, function.func_230425_b_());
        Map<net.minecraft.loot.LootParameter<?>, Object> parameters = new HashMap<>();
        if (tool != null) {
            parameters.put(LootParameters.field_216289_i, tool);
        }
        LootContext context = new LootContext(new Random(7), parameters);
        Set<Integer> counts = new TreeSet<>();
        for (int roll = 0; roll < 200; roll++) {
            ItemStack powder = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
            counts.add(function.apply(powder, context).getCount());
        }
        return counts;
    }

    @Test
    void powderOresDropMorePowderWithFortune() throws Exception {
        ItemStack pickaxe = new ItemStack(new Item(new Item.Properties()));
        pickaxe.enchantments.put(Enchantments.field_185308_t, 2);
        assertEquals(Set.of(2, 3, 4, 5, 6), powderCounts(pickaxe));
        assertEquals(Set.of(2, 3, 4), powderCounts(null));
    }

    private record Recipe(String mod, JsonObject json) implements IRecipe<Object> {
    }

    private static final class Crushing extends ForgeRegistryEntry<IRecipeSerializer<?>> implements IRecipeSerializer<Recipe> {
        Crushing(String mod) {
            setRegistryName(new ResourceLocation(mod, "crushing"));
        }

        @Override
        public Recipe func_199425_a_(ResourceLocation id, JsonObject json) {
            return new Recipe(getRegistryName().func_110624_b(), json);
        }

        @Override
        public Recipe func_199426_a_(ResourceLocation id, PacketBuffer buffer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void func_199427_a_(PacketBuffer buffer, Recipe recipe) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    void sharedCrushingHandsTheRecipeToBaseMetalsOrModernMetals() {
        ForgeRegistries.RECIPE_SERIALIZERS.register(new Crushing("basemetals"));
        ForgeRegistries.RECIPE_SERIALIZERS.register(new Crushing("modernmetals"));
        JsonObject json = JsonParser.parseString("{\"type\": \"baseminerals:shared_crushing\", \"ingredient\": {\"item\": \"baseminerals:salt_block\"},"
                + " \"result\": {\"item\": \"baseminerals:salt_powder\", \"count\": 9}, \"group\": \"salt\"}").getAsJsonObject();
        ResourceLocation id = id("salt_crushing");
        JsonSyntaxException missing = assertThrows(JsonSyntaxException.class, () -> RecipeManager.func_215377_a(id, json));
        assertTrue(missing.getMessage().contains("baseminerals:shared_crushing"));

        ModList.get().mods.add("modernmetals");
        Recipe recipe = (Recipe) RecipeManager.func_215377_a(id, json);
        assertEquals("modernmetals", recipe.mod());
        assertEquals(JsonParser.parseString("{\"type\": \"modernmetals:crushing\", \"ingredient\": {\"item\": \"baseminerals:salt_block\"},"
                + " \"result\": {\"item\": \"baseminerals:salt_powder\", \"count\": 9}}"), recipe.json());
        ModList.get().mods.add("basemetals");
        assertEquals("basemetals", ((Recipe) RecipeManager.func_215377_a(id, json)).mod());

        IRecipeSerializer<?> shared = ForgeRegistries.RECIPE_SERIALIZERS.getValue(id("shared_crushing"));
        assertThrows(UnsupportedOperationException.class, () -> shared.func_199426_a_(id, new PacketBuffer()));
        assertThrows(UnsupportedOperationException.class, () -> ((SharedCrushingSerializer) shared).func_199427_a_(new PacketBuffer(), recipe));
    }

    private static Map<Integer, List<VillagerTrades.ITrade>> trades(VillagerProfession profession) {
        Map<Integer, List<VillagerTrades.ITrade>> trades = new HashMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    @Test
    void smithsBuyIngotsForEmeralds() {
        Map<Integer, List<VillagerTrades.ITrade>> trades = trades(VillagerProfession.field_221152_b);
        assertEquals(List.of(0, 2, 0, 0, 0), List.of(trades.get(1).size(), trades.get(2).size(), trades.get(3).size(),
                trades.get(4).size(), trades.get(5).size()));
        Set<Integer> prices = new TreeSet<>();
        Random random = new Random(3);
        for (int i = 0; i < 20; i++) {
            MerchantOffer offer = trades.get(2).get(i % 2).getOffer(null, random);
            assertSame(Items.field_151166_bC, offer.buy().getItem());
            prices.add(offer.buy().getCount());
            assertSame(item(i % 2 == 0 ? "lithium_ingot" : "silicon_ingot"), offer.sell().getItem());
            assertEquals(1, offer.sell().getCount());
            assertEquals(List.of(12, 5, 0.05F), List.of(offer.maxUses(), offer.experience(), offer.priceMultiplier()));
        }
        assertEquals(Set.of(4, 5), prices);
        assertTrue(trades(new VillagerProfession("farmer")).values().stream().allMatch(List::isEmpty));
    }

    @Test
    void worldgenProviderIsAcceptedOnceWithSevenOres() {
        WorldgenProvider provider = OreSpawnApi.ACCEPTED.get("baseminerals");
        assertEquals(1, provider.version);
        assertEquals(7, provider.ores.size());
        WorldgenProvider.OreDefinition lithium = provider.ores.get(0);
        assertEquals(id("legacy/lithium_ore"), lithium.id());
        assertEquals("{material=[orespawn:lithium], nativeGeneration=[false], retrogen=[false],"
                + " output=[[baseminerals:lithium_ore, 100.0]]}", lithium.values().toString());
        String placement = "{yRange=[[8, 47]], attempts=[4.0], quantityRange=[[12, 18]],"
                + " pattern=[VEIN, [orespawn:vein, {\"length\":8,\"node_size\":3,\"spread\":8,\"vertical_spread\":4}]],"
                + " heightDistribution=[TRIANGLE], placementChannel=[orespawn:standard], spread=[[8, 4]], nodeSize=[3],"
                + " hostBlock=[minecraft:stone, minecraft:granite, minecraft:diorite, minecraft:andesite, minecraft:polished_granite,"
                + " minecraft:polished_diorite, minecraft:polished_andesite], hostFamily=[IGNEOUS_INTRUSIVE]}";
        assertEquals("{minecraft:overworld=" + placement + ", ALL_EXCEPT_NETHER_AND_END=" + placement + "}",
                lithium.placements().toString());

        assertTrue(BaseMineralsWorldgenProvider.build(block -> false).isEmpty());
        assertThrows(IllegalStateException.class, () -> ModLoader.post(new InterModEnqueueEvent()));
    }
}
