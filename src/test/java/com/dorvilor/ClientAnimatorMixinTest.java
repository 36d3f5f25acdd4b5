/*
 * Renders frames through the host client and checks the model pose each player ends with, so the
 * applying of running animations to the player model is tested end to end. Rotation keyframes
 * given in degrees are compared as radians on the model parts. Each frame advances the animation
 * by 0.05 s: the first frame starts it, and 10 more frames bring it to 0.5 s.
 */
package com.dorvilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_591;

import org.junit.jupiter.api.Test;

class ClientAnimatorMixinTest extends HostTest {
	static final float DELTA = 1e-5F;
	/**
	 * Rotation from 0 to 90 degrees over half a second.
	 */
	static final String ARM_TO_90 = "'rightArm':{'rotation':{'0':{'vector':[0,0,0]},'0.5':{'vector':[0,0,90]}}}";

	/**
	 * Loads the JSON under name, then plays it as dev through the command.
	 */
	void play(String name, String json) throws Exception {
		load(name, json);
		run(dev, "dorvilor play " + name);
	}

	@Test
	void aRunningAnimationPosesTheBonesAtTheTimeSinceItsStart() throws Exception {
		play("wave", animation("animation.wave", "true", "1",
				"'rightArm':{'rotation':{'0':{'vector':[0,0,0]},'1':{'vector':[0,0,90]}}},"
						+ "'head':{'position':{'0':{'vector':[0,2,-4]}}},'leftLeg':{'scale':{'0':{'vector':[1,2,1]}}}"));
		// The first frame starts it; eleven frames later it is half a second in.
		Map<class_1657, class_591<class_1657>> poses = render(11);

		class_591<class_1657> pose = poses.get(dev);
		// Halfway through the one-second 0-to-90 ramp, the rotation is 45 degrees.
		assertEquals(Math.toRadians(45), pose.field_3401.field_3674, DELTA);
		assertEquals(Math.toRadians(45), pose.field_3486.field_3674, DELTA);
		assertEquals(-4, pose.field_3394.field_3655, DELTA);
		assertEquals(2, pose.field_3482.field_37939, DELTA);
		assertEquals(12, pose.field_3397.field_3656, DELTA);
		// Alex plays nothing, so his parts keep their base values.
		assertEquals(0, poses.get(alex).field_3401.field_3674);
		assertEquals(1, poses.get(alex).field_3397.field_37939);
	}

	@Test
	void anAnimationThatDoesNotLoopEndsAndTheBasePoseComesBack() throws Exception {
		play("bow", animation("animation.bow", "false", "0.5", ARM_TO_90));
		// At 0.5 s, its full length, the rotation has reached the final 90 degrees.
		assertEquals(Math.toRadians(90), render(11).get(dev).field_3401.field_3674, DELTA);

		// Its stop packet is handled at the start of the next frame.
		assertEquals(0, render(1).get(dev).field_3401.field_3674);
		// The stop also removes dev from the client's map.
		assertFalse(PerPlayerAnimationManager.PLAYER_ANIMATIONS.containsKey(dev.method_5667()));
	}

	@Test
	void aLoopRestartsAtItsEndAndHoldOnLastFrameKeepsTheLastKeyframe() throws Exception {
		play("loop", animation("loop", "true", "0.5", ARM_TO_90));
		load("hold", animation("hold", "'hold_on_last_frame'", "0.5", ARM_TO_90));
		DorviLorAPI.play(alex.method_5667(), "hold");
		// 13 frames are 12 after the start, which is 0.6 s.
		Map<class_1657, class_591<class_1657>> poses = render(13);

		// The loop is 0.1 s into its second pass: 90 * 0.1 / 0.5 = 18 degrees.
		assertEquals(Math.toRadians(18), poses.get(dev).field_3401.field_3674, DELTA);
		// Hold stays at its last keyframe past the end and is not removed from the map.
		assertEquals(Math.toRadians(90), poses.get(alex).field_3401.field_3674, DELTA);
		assertNotNull(PerPlayerAnimationManager.getPlayerAnimation(alex.method_5667(), "hold"));
	}

	@Test
	void aChannelAtItsDefaultLeavesThePoseOfMethod17087() throws Exception {
		play("still", animation("still", "true", "1", "'head':{'rotation':{'0':{'vector':[0,0,0]}}}"));
		client.runTasks();
		class_591<class_1657> model = new class_591<>();
		// 30 is the value that method_17087 puts on this part. A channel whose only key is zero
		// must leave it in place.
		model.method_17087(dev, 0, 0, 1, 30, 0);
		assertEquals(Math.toRadians(30), model.field_3398.field_3675, DELTA);
	}
}
