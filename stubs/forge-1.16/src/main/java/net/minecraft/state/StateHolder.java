// Stand-in for Minecraft 1.16.5: a block or fluid state, the property values of one owner.
package net.minecraft.state;

import java.util.*;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    protected abstract S create(Map<Property<?>, Comparable<?>> values);

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.values.contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // Builds a new state on every call, while Minecraft returns one shared instance for each
        // combination of values, so its states compare by identity.
        return create(changed);
    }

    public boolean equals(Object other) { return other instanceof StateHolder<?, ?> state && state.owner == owner && state.values.equals(values); }

    public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
}
