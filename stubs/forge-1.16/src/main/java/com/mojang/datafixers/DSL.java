// Stand-in for Mojang's DataFixerUpper: marks a type of data that a fixer upgrades.
package com.mojang.datafixers;

public interface DSL {
    interface TypeReference {
    }
}
