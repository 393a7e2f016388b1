/*
 * Bucket item for the molten mineral fluids, plus two static hooks. One registers with MMDLib's
 * MaterialExtensions an implementation that builds a material's bucket from the matching
 * FluidContent. The other gives every bucket a fluid handler capability. Buckets are built only
 * through the ItemContext path, which needs ModContent.fluids() to already hold that mineral's
 * fluid.
 */
package zone.moddev.mc.baseminerals.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;

import zone.moddev.mc.baseminerals.BaseMinerals;
import zone.moddev.mc.lib.api.ItemContext;
import zone.moddev.mc.lib.api.ItemImplementation;
import zone.moddev.mc.lib.api.MaterialExtensions;
import zone.moddev.mc.lib.common.types.MMDItem;
import zone.moddev.mc.lib.common.types.MMDMaterial;

public final class MineralBucketItem extends BucketItem {
    public MineralBucketItem(Fluid fluid, Item.Properties properties) {
        super(fluid, properties);
    }

    /**
     * The implementation is registered under the id baseminerals:bucket.
     */
    public static void registerImplementation() {
        MaterialExtensions.GLOBAL.registerItemImplementation(
            ResourceLocation.fromNamespaceAndPath(BaseMinerals.MOD_ID, "bucket"),
            new Implementation()
        );
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Each bucket gets a FluidBucketWrapper, so its fluid can be read and drained through the
        // item fluid handler capability. get() is called here, so every bucket in the map must
        // already be registered.
        ModContent.fluids().values().forEach(fluid -> event.registerItem(
            Capabilities.FluidHandler.ITEM,
            (stack, context) -> new FluidBucketWrapper(stack),
            fluid.bucket().get()
        ));
    }

    private static final class Implementation implements ItemImplementation<MineralBucketItem> {
        public Class<MineralBucketItem> itemClass() {
            return MineralBucketItem.class;
        }

        @Override
        public MineralBucketItem create(MMDMaterial material, MMDItem definition) {
            // The material-and-definition form always throws, which leaves the ItemContext
            // overload as the only way to build a bucket.
            throw new IllegalStateException("Created by the runtime registrar with an ItemContext: " + definition.name());
        }

        @Override
        public MineralBucketItem create(ItemContext context) {
            // The material id's path is the key into the fluids map; for example, a material named
            // x:lithium looks up lithium. A material with no name makes orElseThrow throw.
            String mineral = context.material().name().orElseThrow().getPath();
            FluidContent fluid = ModContent.fluids().get(mineral);
            if (fluid == null) {
                throw new IllegalStateException("No molten fluid for " + mineral);
            }
            // The bucket holds the still source fluid, not the flowing one.
            return new MineralBucketItem(fluid.source().get(), context.properties());
        }
    }
}
