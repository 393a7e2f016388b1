// Stand-in for Minecraft 1.16.5: a villager profession.
package net.minecraft.entity.merchant.villager;

/**
 * This stub keeps only the name, while the game's profession also holds a workstation and a work
 * sound.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession field_221152_b = new VillagerProfession("armorer");
    public static final VillagerProfession field_221164_n = new VillagerProfession("toolsmith");
    public static final VillagerProfession field_221165_o = new VillagerProfession("weaponsmith");
}
