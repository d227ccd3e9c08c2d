// Replacement for Wizardry Redux's Spectral Dust.
package com.binaris.wizardry.content.item;

import com.binaris.wizardry.api.content.spell.Element;

import net.minecraft.world.item.Item;

public class SpectralDustItem extends Item {
    private final Element element;

    public SpectralDustItem(Element element) {
        super(new Item.Properties());
        this.element = element;
    }

    public Element getElement() { return element; }
}
