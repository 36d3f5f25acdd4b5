/*
 * Checks how play and stop requests reach the client. The command or a DorviLorAPI call sends a
 * packet, and PerPlayerAnimationManager changes only after client.runTasks() has run. Before each
 * test, wave (looping) and bow (not looping) are loaded from the shared arm JSON.
 */
package com.dorvilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimationPacketTest extends HostTest {
	@BeforeEach
	void loadAnimations() throws Exception {
		load("wave", animation("animation.wave", "true", "1", AnimationLoadTest.ARM));
		load("bow", animation("animation.bow", "false", "1", AnimationLoadTest.ARM));
	}

	@Test
	void playCommandStartsTheAnimationOnTheClientAtItsNextFrame() throws Exception {
		assertEquals(1, run(dev, "dorvilor play wave"));
		assertEquals(List.of("§aPlaying animation §ewave §afor you."), feedback);
		// The command alone leaves the client's map empty; the animation appears only after
		// runTasks.
		assertTrue(PerPlayerAnimationManager.PLAYER_ANIMATIONS.isEmpty());

		client.runTasks();
		assertEquals("wave", PerPlayerAnimationManager.getPlayerAnimation(dev.method_5667(), "wave").animationname);
	}

	@Test
	void apiPlayReachesTheClientOfAPlayerTrackingThem() {
		// Alex joined without a client, so this only arrives through dev's client, which tracks
		// him.
		DorviLorAPI.play(alex.method_5667(), "bow");
		client.runTasks();
		assertEquals(Set.of(alex.method_5667()), PerPlayerAnimationManager.PLAYER_ANIMATIONS.keySet());
	}

	@Test
	void stopRemovesOnlyThatAnimationAndTheLastOneDropsThePlayer() throws Exception {
		run(dev, "dorvilor play wave");
		DorviLorAPI.set(dev.method_5667(), "bow", true);
		client.runTasks();

		// Passing false stops wave only, so bow, which was set through the API, stays.
		run(dev, "dorvilor play wave false");
		client.runTasks();
		assertEquals(Set.of("bow"), PerPlayerAnimationManager.PLAYER_ANIMATIONS.get(dev.method_5667()).keySet());

		DorviLorAPI.stop(dev.method_5667(), "bow");
		client.runTasks();
		assertFalse(PerPlayerAnimationManager.PLAYER_ANIMATIONS.containsKey(dev.method_5667()));
	}

	@Test
	void theConsoleAndUnknownNamesSendNothing() throws Exception {
		// The console (null player) and an unknown name both return 0. Loading late afterwards
		// must not replay the refused command.
		assertEquals(0, run(null, "dorvilor play wave"));
		assertEquals(0, run(dev, "dorvilor play late"));
		assertEquals(List.of("§cOnly players can use this command.", "§cAnimation 'late' does not exist."), feedback);

		load("late", animation("late", "true", "1", AnimationLoadTest.ARM));
		client.runTasks();
		assertTrue(PerPlayerAnimationManager.PLAYER_ANIMATIONS.isEmpty());
	}
}
