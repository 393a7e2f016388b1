// Stand-in for Minecraft 1.16.5: a block or fluid state property and its allowed values (the first
// is the default).
package net.minecraft.state;

import java.util.List;
import java.util.stream.*;

public class Property<T extends Comparable<T>> {
    public final String name;
    public final List<T> values;

    public Property(String name, List<T> values) { this.name = name; this.values = values; }

    public static Property<Integer> range(String name, int min, int max) {
        return new Property<>(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
    }

    public String toString() { return name; }
}
