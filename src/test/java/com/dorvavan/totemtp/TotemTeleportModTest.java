/*
 * Runs the mod's totem handler through the example host and checks what the player is told and
 * where the player ends up. Each helper call makes a fresh overworld player with yaw 30 and pitch
 * -10. It then applies a save with the given stack, marks the player removed if asked, and ticks
 * the one shared server so that end-of-tick listeners act. The mod is loaded once, in class setup,
 * before any save. The tests then read the chat messages, their colour, and the player's level and
 * position.
 */
package com.dorvavan.totemtp;

import static org.junit.Assert.*;

import example.TotemTeleportExample;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the mod as the example host joins it. */
public class TotemTeleportModTest {
	/**
	 * This dimension is outside the minecraft namespace, so only its full name reaches it; a bare
	 * moon means minecraft:moon and is refused.
	 */
	private static final ResourceKey<Level> MOON =
			ResourceKey.create(Registries.DIMENSION, Identifier.tryParse("someotherworld:moon"));
	private static final MinecraftServer SERVER = new MinecraftServer(Level.OVERWORLD, Level.NETHER, Level.END, MOON);

	@BeforeClass
	public static void load() throws Exception {
		TotemTeleportExample.load();
	}

	/** A player in the overworld saved by the item so named, removed before the tick if asked. */
	private static ServerPlayer save(Item item, String name, boolean removed) throws Exception {
		ServerPlayer player = new ServerPlayer(SERVER.getLevel(Level.OVERWORLD), 30, -10);
		TotemTeleportExample.save(new ItemStack(item, name == null ? null : Component.literal(name)), player);
		// Set after the save but before the tick, so a removal in between cancels both the
		// teleport and its message.
		player.removed = removed;
		SERVER.tickServer();
		return player;
	}

	private static ServerPlayer save(String name) throws Exception {
		return save(Items.TOTEM_OF_UNDYING, name, false);
	}

	/** The player got one red message starting so, and was not moved. */
	private static void assertRefused(String message, ServerPlayer player) {
		assertEquals(1, player.messages.size());
		assertTrue(player.messages.get(0).getString().startsWith(message));
		assertEquals(0xFF5555, (int) player.messages.get(0).color());
		assertSame(SERVER.getLevel(Level.OVERWORLD), player.level);
	}

	@Test
	public void renamedTotemTeleports() throws Exception {
		ServerPlayer player = save("100 64 -200 nether");
		assertEquals("[TotemTP] Teleported to 100.0 64.0 -200.0 in minecraft:the_nether",
				player.messages.get(0).getString());
		assertEquals(0x55FF55, (int) player.messages.get(0).color());
		assertSame(SERVER.getLevel(Level.NETHER), player.level);
		assertEquals(-200, player.z, 0);
		// Rotation is kept: the yaw of 30 given at creation survives the move.
		assertEquals(30, player.yRot, 0);
		// Commas, extra spaces and capitals in the dimension name are all accepted.
		assertEquals(64, save(" 1, 64 ,2,Overworld").y, 0);
		assertSame(SERVER.getLevel(Level.END), save("1 2 3 end_city").level);
		assertSame(SERVER.getLevel(MOON), save("1 2 3 SomeOtherWorld:moon").level);
	}

	@Test
	public void refusals() throws Exception {
		// A bad character in the dimension name fails as unreadable coordinates, not as an unknown
		// dimension.
		for (String name : new String[] {"1 2 3", "one 2 3 nether", "NaN 2 3 nether", ",1 2 3 nether", "1 2 3 ne!ther"}) {
			assertRefused("[TotemTP] Could not read coordinates", save(name));
		}
		assertRefused("[TotemTP] Unknown dimension: minecraft:moon.", save("1 2 3 moon"));
		// 40,000,000 is past the stub's 30,000,000 bound, so teleportTo returns false.
		assertRefused("[TotemTP] Teleport was blocked.", save("40000000 64 0 nether"));
	}

	@Test
	public void otherSavesAreIgnored() throws Exception {
		assertTrue(save(Items.TOTEM_OF_UNDYING, null, false).messages.isEmpty());
		assertTrue(save(new Item(), "1 2 3 nether", false).messages.isEmpty());
		assertTrue(save(Items.TOTEM_OF_UNDYING, "1 2 3 nether", true).messages.isEmpty());
	}
}
