// Stand-in for Minecraft's block hit result.
package net.minecraft.world.phys;

public class BlockHitResult {}
