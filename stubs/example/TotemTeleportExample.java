// The example host: loads the mod as Fabric does and saves players with renamed totems as the game does.
package example;

import java.io.InputStreamReader;
import java.lang.reflect.Method;

import com.dorvavan.totemtp.mixin.DeathProtectionMixin;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DeathProtection;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class TotemTeleportExample {
	/** Creates the main entrypoint that fabric.mod.json names and initialises it. */
	public static void load() throws Exception {
		ClassLoader loader = TotemTeleportExample.class.getClassLoader();
		String main = new JsonParser().parse(new InputStreamReader(loader.getResourceAsStream("fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
		((ModInitializer) loader.loadClass(main).getDeclaredConstructor().newInstance()).onInitialize();
	}

	/** A totem save: its effects, then the mixin's handler, which Mixin weaves in at their tail. */
	public static void save(ItemStack stack, LivingEntity entity) throws Exception {
		new DeathProtection().applyEffects(stack, entity);
		Method handler = DeathProtectionMixin.class.getDeclaredMethod("totemtp$onDeathSave", ItemStack.class,
				LivingEntity.class, CallbackInfo.class);
		handler.setAccessible(true);
		handler.invoke(new DeathProtectionMixin() {}, stack, entity, new CallbackInfo("applyEffects", false));
	}

	/** Saves one player in the overworld for each name, ticks the server and prints the outcome. */
	public static void main(String[] names) throws Exception {
		load();
		MinecraftServer server = new MinecraftServer(Level.OVERWORLD, Level.NETHER, Level.END);
		for (String name : names) {
			ServerPlayer player = new ServerPlayer(server.getLevel(Level.OVERWORLD), 0, 0);
			save(new ItemStack(Items.TOTEM_OF_UNDYING, Component.literal(name)), player);
			server.tickServer();
			System.out.println(name + ": " + player.messages.get(0).getString() + "\n  now at " + player.x + " "
					+ player.y + " " + player.z + " in " + player.level.dimension().identifier());
		}
	}
}
