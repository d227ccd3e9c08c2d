// Stand-in for Forge's creative tab contents event.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class BuildCreativeModeTabContentsEvent {
    public final List<Supplier<?>> entries = new ArrayList<>();
    private final ResourceLocation tabKey;

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) { this.tabKey = tabKey; }

    public ResourceLocation getTabKey() { return tabKey; }
    /**
     * Unresolved here; Forge adds the supplied item to the tab.
     */
    public void accept(Supplier<?> item) { entries.add(item); }
}
