/*
 * FluidType for molten minerals that stores one tint colour. It gives the client one still and
 * flowing texture pair tinted with that colour, so all molten minerals share textures and differ
 * only in colour.
 */
package zone.moddev.mc.baseminerals.content;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidType;

import zone.moddev.mc.baseminerals.BaseMinerals;

public final class MineralFluidType extends FluidType {
    static final ResourceLocation STILL = ResourceLocation.fromNamespaceAndPath(BaseMinerals.MOD_ID, "block/molten_metal_still");
    static final ResourceLocation FLOWING = ResourceLocation.fromNamespaceAndPath(BaseMinerals.MOD_ID, "block/molten_metal_flow");
    private final int colour;

    public MineralFluidType(Properties properties, int colour) {
        super(properties);
        // OR-ing in 0xff000000 forces full alpha, so an RGB value of 0x3a7bd5 becomes 0xff3a7bd5.
        // Without it, a colour passed with no alpha byte would have zero alpha.
        this.colour = 0xff000000 | colour;
    }

    public int colour() {
        return colour;
    }

    public IClientFluidTypeExtensions clientExtensions() {
        return new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return STILL;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return FLOWING;
            }

            @Override
            public int getTintColor() {
                return colour;
            }
        };
    }
}
