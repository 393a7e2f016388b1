// Stand-in for the lib under zone.moddev.mc.lib: makes the items of one kind.
package zone.moddev.mc.lib.api;

import net.minecraft.world.item.Item;
import zone.moddev.mc.lib.common.types.*;

public interface ItemImplementation<T extends Item> {
    T create(MMDMaterial material, MMDItem definition);

    T create(ItemContext context);
}
