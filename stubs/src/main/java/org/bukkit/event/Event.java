// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.event;

/** An event handed to every @EventHandler method that takes its class or a superclass. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
