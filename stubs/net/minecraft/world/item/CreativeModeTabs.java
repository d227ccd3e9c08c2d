// Stand-in for Minecraft's creative tab keys.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /**
     * These are ResourceLocations here; Minecraft uses ResourceKey values for these tabs.
     */
    public static final ResourceLocation f_256788_ = ResourceLocation.fromNamespaceAndPath("minecraft", "building_blocks");
    public static final ResourceLocation f_256791_ = ResourceLocation.fromNamespaceAndPath("minecraft", "functional_blocks");
    public static final ResourceLocation f_256869_ = ResourceLocation.fromNamespaceAndPath("minecraft", "tools_and_utilities");
}
