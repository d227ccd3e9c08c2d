/*
 * Carries a forge position and a spell id from client to server; after checks on the server
 * thread, it asks that forge's block entity to craft the spell. encode and decode must keep the
 * same field order: position first, then the id.
 */
package pelmetra.spellforge.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import pelmetra.spellforge.block.SpellForgeBlockEntity;
import pelmetra.spellforge.menu.SpellForgeMenu;

public class CraftSpellbookPacket {
    private final BlockPos pos;
    private final String spellId;

    public CraftSpellbookPacket(BlockPos pos, String spellId) {
        this.pos = pos;
        this.spellId = spellId;
    }

    public static void encode(CraftSpellbookPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.spellId);
    }

    public static CraftSpellbookPacket decode(FriendlyByteBuf buf) {
        return new CraftSpellbookPacket(buf.m_130135_(), buf.m_130136_(32767));
    }

    public static void handle(CraftSpellbookPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The checks run inside enqueueWork on the server's main thread, and the sender must have
        // a SpellForgeMenu open for this same position.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!(player.f_36096_ instanceof SpellForgeMenu menu)) return;
            if (!menu.getBlockPos().equals(msg.pos)) return;

            // Reject requests from players more than 8 blocks from the forge
            Vec3 center = Vec3.m_82512_(msg.pos);
            double distanceSqr = player.m_20238_(center);
            // 64 is 8 squared: a player offset by 6 and 5 blocks scores 36 + 25 = 61 and passes,
            // while one offset by 7 and 5 scores 74 and is ignored.
            if (distanceSqr > 64) return;

            BlockEntity be = player.m_9236_().m_7702_(msg.pos);
            if (be instanceof SpellForgeBlockEntity forgeBE) {
                forgeBE.craft(msg.spellId);
            }
        });
        // The packet is marked handled at once, even when the queued checks later reject the
        // request.
        ctx.get().setPacketHandled(true);
    }
}
