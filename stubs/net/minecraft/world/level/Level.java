// Stands in for Minecraft's Level and its dimension keys.
package net.minecraft.world.level;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds only the three dimension keys, with no level state or behaviour, unlike the game's Level.
 */
public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
	public static final ResourceKey<Level> NETHER = dimension("the_nether");
	public static final ResourceKey<Level> END = dimension("the_end");

	private static ResourceKey<Level> dimension(String path) {
		return ResourceKey.create(Registries.DIMENSION, Identifier.tryParse(path));
	}
}
