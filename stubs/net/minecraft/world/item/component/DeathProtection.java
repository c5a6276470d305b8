// Stands in for Minecraft's DeathProtection; the game's totem effects are not rebuilt.
package net.minecraft.world.item.component;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record DeathProtection() {
	public void applyEffects(ItemStack stack, LivingEntity entity) {
	}
}
