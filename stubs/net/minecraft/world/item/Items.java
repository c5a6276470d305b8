// Stands in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
	public static final Item TOTEM_OF_UNDYING = new Item();
}
