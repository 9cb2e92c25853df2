// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

/** A chat component, kept as the text a client shows of it. */
public class IChatBaseComponent {
	private final String text;

	private IChatBaseComponent(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	public static class ChatSerializer {
		/** Reads a JSON chat component. */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(BaseComponent.toPlainText(ComponentSerializer.parse(json)));
		}
	}
}
