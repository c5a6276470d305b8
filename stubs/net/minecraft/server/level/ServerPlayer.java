// Stands in for Minecraft's ServerPlayer: where it stands, its facing, its messages; no teleport past the world border.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
	public ServerLevel level;
	public double x, y, z;
	public float yRot, xRot;
	public boolean removed;
	public final List<Component> messages = new ArrayList<>();

	public ServerPlayer(ServerLevel level, float yRot, float xRot) {
		this.level = level;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public boolean isRemoved() {
		return removed;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void sendSystemMessage(Component message) {
		messages.add(message);
	}

	/**
	 * Ignores relatives and setCamera, so every value is absolute, where the game offsets values
	 * marked relative from the current ones.
	 */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot,
			boolean setCamera) {
		if (Math.abs(x) > 30_000_000 || Math.abs(z) > 30_000_000) return false;
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
		return true;
	}
}
