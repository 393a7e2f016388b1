/*
 * Builds and registers the mod's mineral blocks, molten fluids, items and item group through
 * mod-bus registry events. registerBlocks creates the molten fluid pairs first, so registerFluids
 * only has something to register if the block event has already run. registerItems wraps whatever
 * registerBlocks stored in BLOCKS. Each Molten holder is filled in stages: fluids first, then the
 * block, then the bucket.
 */
package zone.moddev.mc.baseminerals.content;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zone.moddev.mc.baseminerals.BaseMinerals;

@Mod.EventBusSubscriber(modid = BaseMinerals.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MineralContent
{
    /**
     * Each of these eight materials gets a storage block, a powder and a small powder, and all of
     * them except silicon also get an ore.
     */
    private static final String[] MATERIALS = new String[]{"lithium", "niter", "phosphorus", "potash", "salt", "saltpeter", "silicon", "sulfur"};
    /**
     * Keyed by registry path and filled only by putBlock; insertion order fixes block item order.
     * After registerBlocks it holds 17 entries: 8 blocks, 7 ores and 2 molten blocks.
     */
    private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * Only lithium and silicon get molten forms, and each key is also the registry path of its
     * source fluid and molten block.
     */
    private static final Map<String, Molten> MOLTEN = new LinkedHashMap<>();
    private static final ItemGroup GROUP = new ItemGroup(BaseMinerals.MOD_ID)
    {
        @Override
        public ItemStack func_78016_d()
        {
            // Relies on registerBlocks having stored "sulfur_ore"; before that, BLOCKS.get returns
            // null.
            return new ItemStack(BLOCKS.get("sulfur_ore"));
        }
    };

    private MineralContent()
    {
    }

    private static void initializeFluids()
    {
        for (String material : new String[]{"lithium", "silicon"})
        {
            Molten molten = new Molten();
            MOLTEN.put(material, molten);
            molten.flowing = new MoltenMineralFluid.Flowing(molten);
            molten.source = new MoltenMineralFluid.Source(molten);
            molten.flowing.setRegistryName(id("flowing_" + material));
            molten.source.setRegistryName(id(material));
        }
    }

    @SubscribeEvent
    public static void registerFluids(RegistryEvent.Register<Fluid> event)
    {
        // Registers nothing if MOLTEN is still empty, which happens when this event arrives before
        // registerBlocks.
        MOLTEN.values().forEach(molten -> event.getRegistry().registerAll(molten.source, molten.flowing));
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event)
    {
        initializeFluids();
        for (String material : MATERIALS)
        {
            putBlock(event, material + "_block", new MineralBlock(material, false));
            if (!"silicon".equals(material))
            {
                putBlock(event, material + "_ore", new MineralBlock(material, true));
            }
        }
        // Runs after the material loop, so the molten blocks come last in BLOCKS and their block
        // items come last among the block items.
        MOLTEN.forEach((key, molten) ->
        {
            molten.block = new MoltenMineralBlock(
                    molten.source,
                    Block.Properties.func_200945_a(Material.field_151587_i)
                            .func_200942_a()
                            .func_200943_b(100)
                            .func_235838_a_(state -> 10)
                            .func_208770_d()
            );
            putBlock(event, key, molten.block);
        });
    }

    private static void putBlock(RegistryEvent.Register<Block> event, String id, Block block)
    {
        block.setRegistryName(id(id));
        BLOCKS.put(id, block);
        event.getRegistry().register(block);
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event)
    {
        // Molten block items get properties without GROUP, unlike every item built through
        // itemProperties.
        BLOCKS.forEach((key, block) -> putItem(event, key, new BlockItem(block, MOLTEN.containsKey(key) ? new Item.Properties() : itemProperties())));
        for (String material : MATERIALS)
        {
            putItem(event, material + "_powder", new Item(itemProperties()));
            putItem(event, material + "_smallpowder", new Item(itemProperties()));
        }
        MOLTEN.forEach((key, molten) ->
        {
            putItem(event, key + "_ingot", new Item(itemProperties()));
            putItem(event, key + "_nugget", new Item(itemProperties()));
            // Stored on the holder so that MoltenMineralFluid and bucket(String) can return it.
            molten.bucket = new BucketItem(molten.source, itemProperties().func_200919_a(Items.field_151133_ar).func_200917_a(1));
            putItem(event, key + "_bucket", molten.bucket);
        });
        putItem(event, "silicon_blend", new Item(itemProperties()));
        putItem(event, "silicon_smallblend", new Item(itemProperties()));
    }

    private static void putItem(RegistryEvent.Register<Item> event, String id, Item item)
    {
        event.getRegistry().register(item.setRegistryName(id(id)));
    }

    private static Item.Properties itemProperties()
    {
        return new Item.Properties().func_200916_a(GROUP);
    }

    public static ResourceLocation id(String path)
    {
        return new ResourceLocation(BaseMinerals.MOD_ID, path);
    }

    public static boolean ownsFluid(Fluid fluid)
    {
        // Returns true for both Source and Flowing of either material, since both subclass
        // MoltenMineralFluid.
        return fluid instanceof MoltenMineralFluid;
    }

    public static Item bucket(String material)
    {
        // Throws NullPointerException for a material with no molten form, such as "sulfur", and
        // returns null before registerItems has run.
        return MOLTEN.get(material).bucket;
    }

    /**
     * Shared by the two fluid variants of one material; each field stays null until its registry
     * event fills it.
     */
    static final class Molten
    {
        FlowingFluid source;
        FlowingFluid flowing;
        FlowingFluidBlock block;
        Item bucket;
    }

    private static final class MineralBlock extends Block
    {
        private final int harvestLevel;

        MineralBlock(String material, boolean ore)
        {
            super(properties(material, ore));
            // Lithium and silicon give harvest level 2, and every other material gives 1, for both
            // the block and the ore.
            this.harvestLevel = isMetal(material) ? 2 : 1;
        }

        private static boolean isMetal(String material)
        {
            return "lithium".equals(material) || "silicon".equals(material);
        }

        private static Block.Properties properties(String material, boolean ore)
        {
            boolean metal = isMetal(material);
            // Worked values: lithium ore has hardness 5 and resistance 3.0 (4 × 0.75), silicon
            // block 16 and 4, sulfur block 10 and 1, and sulfur ore 5 and 0.75.
            float hardness = ore ? 5.0F : metal ? 16.0F : 10.0F;
            float resistance = (metal ? 4.0F : 1.0F) * (ore ? 0.75F : 1.0F);
            // Only metal storage blocks take the first material and sound; ores and non-metal
            // blocks share the second.
            return Block.Properties.func_200945_a(metal && !ore ? Material.field_151573_f : Material.field_151576_e)
                    .func_200947_a(metal && !ore ? SoundType.field_185852_e : SoundType.field_185851_d)
                    .func_200948_a(hardness, resistance)
                    .func_235861_h_();
        }

        @Override
        public ToolType getHarvestTool(BlockState state)
        {
            return ToolType.PICKAXE;
        }

        @Override
        public int getHarvestLevel(BlockState state)
        {
            return harvestLevel;
        }
    }
}
