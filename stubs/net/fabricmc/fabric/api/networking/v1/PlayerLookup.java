// Stand-in for the host (Fabric API): every other online player tracks a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_3222;

public final class PlayerLookup {
	public static Collection<class_3222> tracking(class_3222 player) {
		List<class_3222> others = new ArrayList<>(player.server.method_3760().players);
		others.remove(player);
		return others;
	}
}
