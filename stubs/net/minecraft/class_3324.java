// Stand-in for the host (Minecraft): the server's list of online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
	public final List<class_3222> players = new ArrayList<>();

	public class_3222 method_14602(UUID uuid) {
		for (class_3222 player : players) {
			if (player.method_5667().equals(uuid)) return player;
		}
		return null;
	}
}
