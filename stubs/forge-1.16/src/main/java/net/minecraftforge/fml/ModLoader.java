// Stand-in for Forge 36's mod loader: finds mods in class directories by META-INF/mods.toml, constructs
// their @Mod classes, registers their @Mod.EventBusSubscriber classes and fires the startup events in the
// game's order. Its main starts them on the client and prints what they did.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.fluid.Fluid;
import net.minecraft.item.*;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import zone.moddev.mc.orespawn.api.OreSpawnApi;

public final class ModLoader {
    static Dist dist;
    public static final ItemColors ITEM_COLORS = new ItemColors();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start(Dist.CLIENT);
        System.out.println("mods: " + ModList.get().mods + "\nblocks: " + ForgeRegistries.BLOCKS.getKeys() + "\nitems: "
                + ForgeRegistries.ITEMS.getKeys() + "\nfluids: " + ForgeRegistries.FLUIDS.getKeys() + "\nrecipe serializers: "
                + ForgeRegistries.RECIPE_SERIALIZERS.getKeys() + "\nloot function types: " + Registry.field_239694_aZ_.keySet());
        ItemGroup tab = ForgeRegistries.ITEMS.getValue(ForgeRegistries.ITEMS.getKeys().iterator().next()).properties.group;
        System.out.println("creative tab " + tab.label + ", icon " + tab.func_78016_d().getItem().getRegistryName());
        RenderTypeLookup.BLOCKS.forEach((block, type) -> System.out.println("render layer of block " + block.getRegistryName() + ": " + type.name()));
        RenderTypeLookup.FLUIDS.forEach((fluid, type) -> System.out.println("render layer of fluid " + fluid.getRegistryName() + ": " + type.name()));
        ITEM_COLORS.colors.keySet().forEach(item -> System.out.printf("colour handler %s: tint 1 %06X%n",
                item.getRegistryName(), ITEM_COLORS.getColor(new ItemStack(item), 1)));
        OreSpawnApi.ACCEPTED.values().forEach(provider -> System.out.println("worldgen provider accepted: " + provider));
    }

    /**
     * After InterModEnqueueEvent, Forge also posts InterModProcessEvent and FMLLoadCompleteEvent,
     * and FMLDedicatedServerSetupEvent on a dedicated server; this stub posts none of them.
     */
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

    public static void construct(Dist side) throws Exception {
        dist = side;
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Works only for class directories, since a jar URL has no default file-system path;
            // Forge also loads mods from jars.
            Path root = Paths.get(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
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

    public static void post(Event event) { MOD_BUSES.forEach(bus -> bus.post(event)); }

    public static void runWork() { DeferredWorkQueue.runAll(); }
}
