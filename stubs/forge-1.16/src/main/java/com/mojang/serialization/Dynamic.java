// Stand-in for Mojang's DataFixerUpper: a value in some data format (here always NBT).
package com.mojang.serialization;

public class Dynamic<T> {
    private final T value;

    public Dynamic(T value) { this.value = value; }

    public T getValue() { return value; }
}
