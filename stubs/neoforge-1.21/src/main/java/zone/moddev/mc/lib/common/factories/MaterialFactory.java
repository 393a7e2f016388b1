// Stand-in for the lib under zone.moddev.mc.lib: what loading a material gave.
package zone.moddev.mc.lib.common.factories;

import zone.moddev.mc.lib.common.types.MMDMaterial;

public final class MaterialFactory {
    public record Result(MMDMaterial material) {}
}
