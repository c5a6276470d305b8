// Stands in for Minecraft's ItemStack: its item (null if empty) and the name an anvil gave it (null if none).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(Item getItem, Component getCustomName) {
	public boolean isEmpty() {
		return getItem == null;
	}
}
