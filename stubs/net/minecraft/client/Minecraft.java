// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    /**
     * These fields are static in this stub; Minecraft keeps them on its single instance.
     */
    public static ServerPlayer player;
    public static AbstractContainerScreen<?> screen;
}
