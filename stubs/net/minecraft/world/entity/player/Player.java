// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    /**
     * Null at first; Minecraft starts it as the inventory menu.
     */
    public AbstractContainerMenu f_36096_;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private Vec3 position = new Vec3(0, 0, 0);

    public Player(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public Inventory m_150109_() { return inventory; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double m_20238_(Vec3 to) {
        double dx = position.x() - to.x(), dy = position.y() - to.y(), dz = position.z() - to.z();
        return dx * dx + dy * dy + dz * dz;
    }
}
