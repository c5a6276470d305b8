// Stands in for Minecraft's Component, a chat text with a colour.
package net.minecraft.network.chat;

public record Component(String getString, Integer color) {
	public static Component literal(String text) {
		return new Component(text, null);
	}

	public Component withColor(int color) {
		return new Component(getString, color);
	}
}
