// Stand-in for Minecraft's text formatting codes.
package net.minecraft;

/**
 * This stub has only one value, while Minecraft's enum has every colour and style code.
 */
public enum ChatFormatting { DARK_PURPLE }
