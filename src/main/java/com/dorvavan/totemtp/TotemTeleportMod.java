package com.dorvavan.totemtp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Reads teleport coordinates from a renamed totem of undying.
 *
 * When a player saves a death with a totem that has been renamed, the totem's
 * name is parsed as "x y z dimension". The teleport is queued and executed at
 * the end of the server tick.
 */
public class TotemTeleportMod implements ModInitializer {
	public static final String MOD_ID = "totemtp";

	/** Shown to the player whenever the renamed totem's text is malformed. */
	private static final String FORMAT_HINT =
			"Rename a totem as:  x y z dimension   (e.g. 100 64 -200 nether)."
			+ " Dimensions: overworld, nether, the_end";

	/** Teleports queued by the mixin, executed at the end of the next server tick. */
	private static final List<PendingTeleport> PENDING = new ArrayList<>();

	@Override
	public void onInitialize() {
		// Teleports run here rather than inside the mixin call, so they happen after the totem's
		// effects and the rest of the tick's processing.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			if (PENDING.isEmpty()) return;

			// Copy then clear so the queue is empty before the teleports run.
			List<PendingTeleport> batch = new ArrayList<>(PENDING);
			PENDING.clear();

			for (PendingTeleport p : batch) {
				ServerPlayer player = p.player();
				// The player may have disconnected or been removed since the save was queued
				// earlier in this tick.
				if (player.isRemoved()) continue;
				handleTeleport(server, player, p.name());
			}
		});
	}

	/**
	 * Called from the mixin whenever an undying totem has saved an entity.
	 */
	public static void onTotemSave(ItemStack stack, LivingEntity entity) {
		if (stack == null || stack.isEmpty()) return;
		if (stack.getItem() != Items.TOTEM_OF_UNDYING) return;
		if (!(entity instanceof ServerPlayer player)) return; // player-only feature

		Component custom = stack.getCustomName(); // null if the totem was not renamed
		if (custom == null) return;

		// Only the trimmed text is stored; it is parsed, and any error reported, when the queue is
		// drained.
		String name = custom.getString().trim();
		PENDING.add(new PendingTeleport(player, name));
	}

	// ---------------------------------------------------------------------
	// Teleport logic
	// ---------------------------------------------------------------------

	private static void handleTeleport(MinecraftServer server, ServerPlayer player, String name) {
		TeleportTarget target = parse(name);
		if (target == null) {
			player.sendSystemMessage(
					Component.literal("[TotemTP] Could not read coordinates from the totem. " + FORMAT_HINT)
							.withColor(0xFF5555));
			return;
		}

		ServerLevel level = server.getLevel(target.dimension());
		if (level == null) {
			player.sendSystemMessage(
					Component.literal("[TotemTP] Unknown dimension: " + target.dimension().identifier()
							+ ". " + FORMAT_HINT).withColor(0xFF5555));
			return;
		}

		// Teleport to the new location while keeping the player's facing direction.
		boolean ok = player.teleportTo(level, target.x(), target.y(), target.z(),
				Set.of(), player.getYRot(), player.getXRot(), false);
		if (!ok) {
			player.sendSystemMessage(
					Component.literal("[TotemTP] Teleport was blocked.").withColor(0xFF5555));
			return;
		}

		player.sendSystemMessage(
				Component.literal("[TotemTP] Teleported to " + target.x() + " " + target.y() + " "
						+ target.z() + " in " + target.dimension().identifier()).withColor(0x55FF55));
	}

	/**
	 * Parses "x y z dimension". Coordinates and dimension may be separated by
	 * spaces and/or commas. Returns null when the text is not usable.
	 */
	private static TeleportTarget parse(String raw) {
		if (raw == null || raw.isBlank()) return null;

		// Example: "100, 64,-200 nether" gives [100, 64, -200, nether]. Words after the fourth are
		// ignored, and a leading comma yields an empty first part, which fails to parse.
		String[] parts = raw.trim().split("[\\s,]+");
		if (parts.length < 4) return null;

		double x;
		double y;
		double z;
		try {
			x = Double.parseDouble(parts[0]);
			y = Double.parseDouble(parts[1]);
			z = Double.parseDouble(parts[2]);
		} catch (NumberFormatException e) {
			return null; // one of x / y / z is not a valid number
		}

		// parseDouble accepts "NaN" and "Infinity", so non-finite values are rejected here.
		if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) return null;

		ResourceKey<Level> dimension = resolveDimension(parts[3]);
		if (dimension == null) return null;

		return new TeleportTarget(x, y, z, dimension);
	}

	/** Maps a dimension word to the matching world key. */
	private static ResourceKey<Level> resolveDimension(String input) {
		// Locale.ROOT keeps matching independent of the server's locale, so "NETHER" and "Nether"
		// both match.
		String d = input.toLowerCase(Locale.ROOT);
		switch (d) {
			case "overworld", "minecraft:overworld" -> {
				return Level.OVERWORLD;
			}
			case "nether", "the_nether", "minecraft:the_nether" -> {
				return Level.NETHER;
			}
			case "end", "the_end", "minecraft:the_end", "end_city" -> {
				return Level.END;
			}
			default -> {
				// Allow any namespaced dimension like "someotherworld:moon".
				String withNs = d.contains(":") ? d : "minecraft:" + d;
				Identifier id = Identifier.tryParse(withNs);
				if (id == null) return null;
				return ResourceKey.create(Registries.DIMENSION, id);
			}
		}
	}

	private record PendingTeleport(ServerPlayer player, String name) {
	}

	private record TeleportTarget(double x, double y, double z, ResourceKey<Level> dimension) {
	}
}
