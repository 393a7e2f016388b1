// Stand-in for NeoForge 21's mod loader: finds mods in class directories by META-INF/neoforge.mods.toml,
// constructs their @Mod classes for the running side with a mod bus (the real NeoForge bus) and fires
// the startup events in the game's order. Its main starts them on the client and prints what they did.
package net.neoforged.fml;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.*;
import zone.moddev.mc.orespawn.api.OreSpawnApi;

public final class ModLoader {
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static final List<Registry<?>> REGISTRIES = List.of(NeoForgeRegistries.FLUID_TYPES, BuiltInRegistries.FLUID, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM);

    public static void main(String[] args) throws Exception {
        start(Dist.CLIENT);
        for (Registry<?> registry : REGISTRIES) {
            System.out.println(registry.key().location() + ": " + registry.keySet());
        }
        for (ResourceLocation id : BuiltInRegistries.FLUID.keySet()) {
            System.out.println("render layer of fluid " + id + ": " + ItemBlockRenderTypes.FLUIDS.get(BuiltInRegistries.FLUID.get(id)));
        }
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id));
            System.out.printf("colour handler %s: tint 1 %08X%n", id, RegisterColorHandlersEvent.Item.COLORS.get(stack.getItem()).getColor(stack, 1));
        }
        OreSpawnApi.ACCEPTED.values().forEach(provider -> System.out.println("worldgen provider accepted: " + provider));
    }

    public static void start(Dist side) throws Exception {
        construct(side);
        for (Registry<?> registry : REGISTRIES) {
            post(new RegisterEvent(registry));
        }
        post(new RegisterCapabilitiesEvent());
        if (side == Dist.CLIENT) {
            // Enqueued work runs at once on this thread; NeoForge runs it on the main thread after
            // dispatching the event to each mod.
            post(new FMLClientSetupEvent()).work.forEach(Runnable::run);
            post(new RegisterClientExtensionsEvent());
            post(new RegisterColorHandlersEvent.Item());
        }
        post(new InterModEnqueueEvent());
    }

    public static void construct(Dist side) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        // Only class directories load: for a jar the URL gives a jar URI, which Paths.get rejects,
        // while NeoForge also loads mods from jars.
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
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
                IEventBus bus = BusBuilder.builder().build();
                MOD_BUSES.add(bus);
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1)) && (mod.dist().length == 0 || Arrays.asList(mod.dist()).contains(side))) {
                        // Only a constructor taking just IEventBus is used; NeoForge also accepts
                        // ones taking ModContainer or Dist, or none.
                        type.getConstructor(IEventBus.class).newInstance(bus);
                    }
                }
            }
        }
    }

    public static <T extends Event> T post(T event) { MOD_BUSES.forEach(bus -> bus.post(event)); return event; }
}
