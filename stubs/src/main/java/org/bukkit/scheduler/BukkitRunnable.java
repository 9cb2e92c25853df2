// Stand-in for the Minecraft server (see README): written from what OpenSeek and netherboard call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

/** A task that the server runs by ticks, 20 a second, until it is cancelled. */
public abstract class BukkitRunnable implements Runnable {
	private long next;
	private long period;
	private boolean cancelled;

	/** First run after delay ticks, one tick at the least; then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		CraftServer server = (CraftServer) Bukkit.getServer();
		this.next = server.getTick() + Math.max(delay, 1);
		this.period = Math.max(period, 1);
		server.schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Runs this task if it is due at that tick. */
	public void tick(long tick) {
		if (!cancelled && tick >= next) {
			next = tick + period;
			run();
		}
	}
}
