/*
 * Waits through five runs, then on the sixth asks the server to shut down and cancels itself.
 */
package com.weltario.duels.listeners;

import com.weltario.duels.OpenSeek;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class Restart extends BukkitRunnable {	
	private OpenSeek main;
	
	int timerR = 5;
	
	public Restart(OpenSeek main) {
		this.main = main;
	}
	
	@Override
	public void run() {
		if (timerR == 0) {
			Bukkit.shutdown();
			this.cancel();
		}
		
		timerR--;
	}
}
