package zone.moddev.mc.baseminerals.content;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.baseminerals.data.Mineral;

/**
 * The molten fluid of each meltable mineral (fluid type, source and flowing fluid, liquid block and
 * the bucket that the lib creates through MineralBucketItem) and the ore block of each mineral with
 * an ore.
 */
public final class ModContent {
    private static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, BaseMinerals.MOD_ID);
    private static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(BuiltInRegistries.FLUID, BaseMinerals.MOD_ID);
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, BaseMinerals.MOD_ID);
    /**
     * Keyed by mineral name, in the order of Mineral.meltable().
     */
    private static final Map<String, FluidContent> FLUIDS_BY_MINERAL = new LinkedHashMap<>();

    static {
        Mineral.meltable().forEach(mineral -> FLUIDS_BY_MINERAL.put(mineral.name(), molten(mineral)));
        for (Mineral mineral : Mineral.ALL) {
            if (mineral.ore()) {
                BLOCKS.register(mineral.id("ore").getPath(), () -> new Block(Block.Properties.of().strength(3.0F).requiresCorrectToolForDrops()));
            }
        }
    }

    private ModContent() {
    }

    public static void register(IEventBus modBus) {
        FLUID_TYPES.register(modBus);
        FLUIDS.register(modBus);
        BLOCKS.register(modBus);
        MineralBucketItem.registerImplementation();
        modBus.addListener(MineralBucketItem::registerCapabilities);
    }

    public static Map<String, FluidContent> fluids() {
        return Collections.unmodifiableMap(FLUIDS_BY_MINERAL);
    }

    private static FluidContent molten(Mineral mineral) {
        String name = mineral.name();
        // The colour is read when the fluid type is registered, after the lib has loaded its materials.
        DeferredHolder<FluidType, MineralFluidType> type = FLUID_TYPES.register(name, () -> new MineralFluidType(
            FluidType.Properties.create().density(2000).viscosity(10000).temperature(330).lightLevel(10), mineral.colour()));
        // Filled below once the holders it names exist; the fluids are created later, at registration.
        BaseFlowingFluid.Properties[] properties = new BaseFlowingFluid.Properties[1];
        DeferredHolder<Fluid, BaseFlowingFluid.Source> source = FLUIDS.register(name, () -> new BaseFlowingFluid.Source(properties[0]));
        DeferredHolder<Fluid, BaseFlowingFluid.Flowing> flowing = FLUIDS.register("flowing_" + name, () -> new BaseFlowingFluid.Flowing(properties[0]));
        DeferredHolder<Block, LiquidBlock> block = BLOCKS.register(name, () -> new LiquidBlock(source.get(),
            Block.Properties.of().noCollission().strength(100.0F).noLootTable()));
        // The lib's registrar creates the bucket, baseminerals:<mineral>_bucket, through MineralBucketItem.
        DeferredHolder<Item, Item> bucket = DeferredHolder.create(Registries.ITEM, mineral.id("bucket"));
        properties[0] = new BaseFlowingFluid.Properties(type, source, flowing).bucket(bucket).block(block);
        return new FluidContent(type, source, flowing, block, bucket);
    }
}
