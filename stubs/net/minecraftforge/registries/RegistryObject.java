// Stand-in for Forge's registry entry.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    T create() {
        if (value == null) value = supplier.get();
        return value;
    }

    /**
     * This returns null before create runs, whereas Forge's throws.
     */
    public T get() { return value; }

    @Override public String toString() { return id.toString(); }
}
