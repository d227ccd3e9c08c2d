// Stand-in for Minecraft's menu type.
package net.minecraft.world.inventory;

import net.minecraftforge.common.extensions.IForgeMenuType;

public class MenuType<T extends AbstractContainerMenu> {
    /**
     * Public here; Minecraft keeps its menu supplier private.
     */
    public final IForgeMenuType.Factory<T> factory;

    public MenuType(IForgeMenuType.Factory<T> factory) { this.factory = factory; }
}
