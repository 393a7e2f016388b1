// Stand-in for Minecraft 1.21: a render layer; nothing is rendered here.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    public static RenderType translucent() { return TRANSLUCENT; }
}
