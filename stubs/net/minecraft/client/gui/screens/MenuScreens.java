// Stand-in for Minecraft's menu screen registry.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu> void m_96206_(MenuType<M> type, ScreenConstructor<M> constructor) { SCREENS.put(type, constructor); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void create(MenuType<?> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        // An unregistered type throws here, where Minecraft only logs a warning. The size is fixed
        // at 427x240, not taken from a window.
        Minecraft.screen = ((ScreenConstructor) SCREENS.get(type)).create(menu, inventory, title);
        Minecraft.screen.m_6575_(427, 240);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu> {
        AbstractContainerScreen<T> create(T menu, Inventory inventory, Component title);
    }
}
