// Stand-in for Minecraft 1.16.5: a render layer; nothing is rendered here.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    public static RenderType func_228641_d_() { return CUTOUT_MIPPED; }

    public static RenderType func_228645_f_() { return TRANSLUCENT; }
}
