// Stand-in for Minecraft 1.16.5: a kind of damage.
package net.minecraft.util;

public record DamageSource(String name) { public static final DamageSource field_76371_c = new DamageSource("lava"); }
