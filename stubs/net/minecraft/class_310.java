// Stand-in for the host (Minecraft): the client. Packets handed to it run at the start of its next frame; each
// frame poses one player model for every player in turn.
package net.minecraft;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;

public class class_310 {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final class_591<class_1657> model = new class_591<>();
	private float ageInTicks;

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
	}

	/** drawn gets the model right after it is posed for a player, as the renderer would. */
	public void render(int frames, List<? extends class_1657> players, BiConsumer<class_1657, class_591<class_1657>> drawn) {
		for (int frame = 0; frame < frames; frame++) {
			runTasks();
			ageInTicks++;
			for (class_1657 player : players) {
				model.method_17087(player, 0, 0, ageInTicks, 0, 0);
				drawn.accept(player, model);
			}
		}
	}
}
