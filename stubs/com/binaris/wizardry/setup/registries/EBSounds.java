// Replacement for Wizardry Redux's sounds.
package com.binaris.wizardry.setup.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class EBSounds {
    private static final SoundEvent SPELLBIND = new SoundEvent(ResourceLocation.fromNamespaceAndPath("ebwizardry", "block.arcane_workbench.spellbind"));
    public static final Supplier<SoundEvent> BLOCK_ARCANE_WORKBENCH_SPELLBIND = () -> SPELLBIND;
}
