// Stand-in for NeoForge 21: marks a mod's entry class, for the sides it is made on (all if none).
package net.neoforged.fml.common;

import java.lang.annotation.*;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    Dist[] dist() default {};
}
