// Stand-in for the lib under zone.moddev.mc.lib: what an item implementation makes an item from.
package zone.moddev.mc.lib.api;

import net.minecraft.world.item.Item;
import zone.moddev.mc.lib.common.types.MMDMaterial;

public record ItemContext(MMDMaterial material, Item.Properties properties) {}
