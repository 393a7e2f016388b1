// Stand-in for Minecraft 1.16.5: a namespaced id such as baseminerals:salt_ore.
package net.minecraft.util;

public record ResourceLocation(String namespace, String path) {
    /**
     * No character check; Minecraft throws on invalid ids.
     */
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }

    public String func_110623_a() { return path; }

    public String func_110624_b() { return namespace; }

    public String toString() { return namespace + ":" + path; }
}
