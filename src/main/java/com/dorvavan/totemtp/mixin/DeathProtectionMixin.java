package com.dorvavan.totemtp.mixin;

import com.dorvavan.totemtp.TotemTeleportMod;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DeathProtection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts the moment an undying totem saves an entity from death.
 *
 * Injects at the tail of {@link DeathProtection}'s {@code applyEffects} and
 * hands the totem and entity over to the mod, which queues the teleport.
 */
@Mixin(DeathProtection.class)
public abstract class DeathProtectionMixin {

	/**
	 * TAIL runs after applyEffects has finished, so only completed saves are handed on. The item,
	 * player and rename checks happen in onTotemSave.
	 */
	@Inject(method = "applyEffects", at = @At("TAIL"))
	private void totemtp$onDeathSave(ItemStack stack, LivingEntity entity, CallbackInfo ci) {
		TotemTeleportMod.onTotemSave(stack, entity);
	}
}
