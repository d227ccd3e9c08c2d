/*
 * Declares the mod's deferred registers and, under the mod id, the forge block, its block item,
 * the novice tome, the forge block entity type and the forge menu type. The block item, block
 * entity type and menu type reach the block or menu code only inside suppliers, so those lookups
 * run when the registers create entries, not when this class loads.
 */
package pelmetra.spellforge.registry;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pelmetra.spellforge.SpellForgeMod;
import pelmetra.spellforge.block.SpellForgeBlock;
import pelmetra.spellforge.block.SpellForgeBlockEntity;
import pelmetra.spellforge.item.NoviceTomeItem;
import pelmetra.spellforge.menu.SpellForgeMenu;

public final class ModRegistry {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, SpellForgeMod.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SpellForgeMod.MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, SpellForgeMod.MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, SpellForgeMod.MODID);

    /**
     * The block, its item, the block entity type and the menu type all use the path spell_forge;
     * they do not clash because each lives in a different registry.
     */
    public static final RegistryObject<SpellForgeBlock> SPELL_FORGE_BLOCK = BLOCKS.register("spell_forge", SpellForgeBlock::new);
    public static final RegistryObject<Item> SPELL_FORGE_ITEM = ITEMS.register("spell_forge", () -> new BlockItem(SPELL_FORGE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> NOVICE_TOME_ITEM = ITEMS.register("novice_tome", NoviceTomeItem::new);

    @SuppressWarnings("null")
    public static final RegistryObject<BlockEntityType<SpellForgeBlockEntity>> SPELL_FORGE_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("spell_forge",
            () -> BlockEntityType.Builder.m_155273_(SpellForgeBlockEntity::new, SPELL_FORGE_BLOCK.get()).m_58966_(null));
    public static final RegistryObject<MenuType<SpellForgeMenu>> SPELL_FORGE_MENU =
        MENUS.register("spell_forge", () -> IForgeMenuType.create(SpellForgeMenu::fromNetwork));

    private ModRegistry() {
    }
}
