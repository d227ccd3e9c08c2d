/*
 * A block that holds a SpellForgeBlockEntity. When a ServerPlayer uses it on the server, it opens
 * that block entity's menu through NetworkHooks.
 */
package pelmetra.spellforge.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class SpellForgeBlock extends Block implements EntityBlock {
    public SpellForgeBlock() { super(BlockBehaviour.Properties.m_284310_()); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Gives each placed forge its own block entity.
        return new SpellForgeBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens only on the server side, only for a ServerPlayer, and only when the block
        // entity at pos is a forge; in any other case nothing opens.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof SpellForgeBlockEntity blockEntity) {
            NetworkHooks.openScreen(serverPlayer, blockEntity, pos);
        }
        // The result depends only on f_46443_, so it is the same whether or not a screen opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
