// Stand-in for Forge 36's mod loader: finds the mods on the class path by META-INF/mods.toml,
// constructs each @Mod class, registers the @Mod.EventBusSubscriber classes, and fires the
// startup events in the game's order. Its main starts the mods on the client and prints what they
// registered. Mods are read from class directories.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import zone.moddev.mc.orespawn.api.OreSpawnApi;

public final class ModLoader {
    static Dist dist;
    /** The game's item colours, filled on the client. */
    public static final ItemColors ITEM_COLORS = new ItemColors();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start(Dist.CLIENT);
        System.out.println("mods: " + ModList.get().mods);
        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("fluids", ForgeRegistries.FLUIDS);
        print("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS);
        for (Item item : ForgeRegistries.ITEMS) {
            if (item.properties.group != null) {
                System.out.println("creative tab " + item.properties.group.label + ", icon "
                        + item.properties.group.func_78016_d().getItem().getRegistryName());
                break;
            }
        }
        System.out.println("loot function types: " + Registry.field_239694_aZ_.keySet());
        RenderTypeLookup.BLOCKS.forEach((block, type) -> System.out.println("render layer of block " + block.getRegistryName() + ": " + type.name()));
        RenderTypeLookup.FLUIDS.forEach((fluid, type) -> System.out.println("render layer of fluid " + fluid.getRegistryName() + ": " + type.name()));
        ITEM_COLORS.colors.keySet().forEach(item -> System.out.printf("colour handler %s: tint 1 %06X%n",
                item.getRegistryName(), ITEM_COLORS.getColor(new ItemStack(item), 1)));
        OreSpawnApi.ACCEPTED.values().forEach(provider -> {
            System.out.println("worldgen provider accepted: " + provider.id + " version " + provider.version + ", " + provider.ores.size() + " ores");
            provider.ores.forEach(ore -> System.out.println("  " + ore));
        });
    }

    private static void print(String name, IForgeRegistry<?> registry) {
        System.out.println(name + ": " + registry.getKeys().stream().map(Object::toString).collect(Collectors.joining(" ")));
    }

    /** Starts the mods on that side, as the game does. */
    public static void start(Dist side) throws Exception {
        construct(side);
        post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        post(new RegistryEvent.Register<>(Fluid.class, ForgeRegistries.FLUIDS));
        post(new RegistryEvent.Register<>(IRecipeSerializer.class, ForgeRegistries.RECIPE_SERIALIZERS));
        post(new FMLCommonSetupEvent());
        runWork();
        if (side == Dist.CLIENT) {
            post(new ColorHandlerEvent.Item(ITEM_COLORS));
            post(new FMLClientSetupEvent());
            runWork();
        }
        post(new InterModEnqueueEvent());
    }

    /** Finds and constructs the mods, then registers their event subscribers for that side. */
    public static void construct(Dist side) throws Exception {
        dist = side;
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Paths.get(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
            while (modId.find()) {
                String id = modId.group(1);
                ModList.get().mods.add(id);
                IEventBus bus = new EventBus();
                MOD_BUSES.add(bus);
                FMLJavaModLoadingContext.begin(bus);
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id)) {
                        type.getConstructor().newInstance();
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(id) && Arrays.asList(subscriber.value()).contains(side)) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
            }
        }
    }

    /** Posts a loading event on every mod bus. */
    public static void post(Event event) {
        MOD_BUSES.forEach(bus -> bus.post(event));
    }

    /** Runs the work the mods queued during the last events. */
    public static void runWork() {
        DeferredWorkQueue.runAll();
    }
}
