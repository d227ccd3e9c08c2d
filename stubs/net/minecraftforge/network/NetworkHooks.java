// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = ++containerId;
        Inventory inventory = player.m_150109_();
        player.f_36096_ = provider.m_7208_(id, inventory, player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130064_(pos);
        MenuType<?> type = player.f_36096_.m_6772_();
        // Unlike Forge, which sends an open-screen packet, this builds the client screen directly
        // in the same process.
        MenuScreens.create(type, type.factory.create(id, inventory, buf), inventory, provider.m_5446_());
    }
}
