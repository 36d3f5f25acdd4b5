/*
 * Checks that animation JSON written by HostTest.load is parsed into the registry that DorviLorAPI
 * reads. It covers bones with their rotation, position and scale keyframes, the length, the loop
 * mode, the list command's output, skipped malformed vectors and failed loads. It also checks the
 * keyframe interpolation in AnimationMath.
 */
package com.dorvilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AnimationLoadTest extends HostTest {
	/**
	 * Bone JSON that AnimationPacketTest also uses. rightArm has rotation keys at 0 and 1.5
	 * seconds, one position key and no scale channel, so its scale map is expected to load empty.
	 */
	static final String ARM = "'rightArm':{'rotation':{'0':{'vector':[0,0,0]},'1.5':{'vector':[10,20,30]}},'position':{'0':{'vector':[-5,2,0]}}}";

	@Test
	void loadsBonesChannelsLengthAndLoop() throws Exception {
		// The head bone is appended after a comma, so the bones object holds two entries.
		load("wave", animation("animation.wave", "true", "1.5", ARM + ",'head':{'scale':{'0':{'vector':[1,2,1]}}}"));

		Animation wave = DorviLorAPI.getAnimation("wave");
		assertTrue(DorviLorAPI.hasAnimation("wave"));
		assertEquals(Set.of("wave"), DorviLorAPI.getAllAnimations().keySet());
		assertEquals("animation.wave", wave.getName());
		assertEquals(1.5F, wave.getLength());
		assertEquals(LoopMode.TRUE, wave.isLooping());
		assertEquals(Set.of("rightArm", "head"), wave.getBones().keySet());
		BoneAnimation arm = wave.getBones().get("rightArm");
		// Keyframes are keyed by the float parsed from the JSON key, so '1.5' is looked up as
		// 1.5F.
		assertEquals(new Vector3f(10, 20, 30), arm.getRotation().get(1.5F));
		assertEquals(1, arm.getPosition().size());
		assertTrue(arm.getScale().isEmpty());
		assertEquals(new Vector3f(1, 2, 1), wave.getBones().get("head").getScale().get(0F));
	}

	@Test
	void listNamesTheLoadedAnimations() throws Exception {
		run(dev, "dorvilor list");
		// With an empty registry, list prints only this red message.
		assertEquals(List.of("§cNo animations loaded."), feedback);

		feedback.clear();
		load("wave", animation("a", "true", "1", ARM));
		load("bow", animation("b", "false", "1", ARM));
		run(dev, "dorvilor list");
		// Set.copyOf drops the order, so the test does not depend on the order in which list
		// prints the names.
		assertEquals(Set.of("§aLoaded Animations:", "§7 - §ewave", "§7 - §ebow"), Set.copyOf(feedback));
	}

	@Test
	void loopIsABooleanOrHoldOnLastFrameInAnyCaseAndFalseOtherwise() throws Exception {
		// A string loop value matches hold_on_last_frame in any letter case. Any other string, and
		// the number 1, gives FALSE.
		Map<String, LoopMode> cases = Map.of("true", LoopMode.TRUE, "false", LoopMode.FALSE,
				"'Hold_On_Last_Frame'", LoopMode.HOLD_ON_LAST_FRAME, "'sometimes'", LoopMode.FALSE, "1", LoopMode.FALSE);
		for (Map.Entry<String, LoopMode> loop : cases.entrySet()) {
			assertEquals(loop.getValue(), load("a", animation("a", loop.getKey(), "1", ARM)).isLooping(), loop.getKey());
		}
		// With no loop key the mode is FALSE, and the bones key may be absent.
		assertEquals(LoopMode.FALSE, load("b", "{'animations':{'b':{'animation_length':1}}}").isLooping());
	}

	@Test
	void onlyTheFirstEntryUnderAnimationsLoads() throws Exception {
		// Two entries sit under animations, and the expected name, length and bone all come from
		// 'first'.
		Animation first = load("two", "{'animations':{'first':{'animation_length':1,'bones':{" + ARM + "}},'second':{'animation_length':2}}}");
		assertEquals("first", first.getName());
		assertEquals(1F, first.getLength());
		assertTrue(first.getBones().containsKey("rightArm"));
	}

	@Test
	void aVectorWithoutThreeNumbersIsSkipped() throws Exception {
		Animation a = load("a", animation("a", "true", "1", "'head':{'rotation':{'0':{'vector':[1,2]},'1':{'vector':[1,2,3]}},'scale':{'0':{'vector':[1,2,3,4]}}}"));
		// [1,2] and [1,2,3,4] are dropped, so rotation keeps only its key at 1 and scale ends up
		// empty.
		assertEquals(Set.of(1F), a.getBones().get("head").getRotation().keySet());
		assertTrue(a.getBones().get("head").getScale().isEmpty());
	}

	@Test
	void aFailedLoadReturnsNullAndKeepsTheEarlierEntry() throws Exception {
		Animation earlier = load("wave", animation("a", "true", "1", ARM));
		// load returns whatever the registry holds afterwards, so assertSame shows that the failed
		// parse left the earlier instance under wave.
		assertSame(earlier, load("wave", "{'animations':{'a':{'loop':true}}}"));
		// A path with no file behind it makes AnimationLoader.load return null and registers
		// nothing.
		assertNull(AnimationLoader.load(new class_3300(pack), class_2960.method_60655("test", "playeranimations/missing.json")));
		assertFalse(DorviLorAPI.hasAnimation("missing"));
	}

	@Test
	void interpolateChannelClampsOutsideTheKeyframesAndInterpolatesBetween() {
		Map<Float, Vector3f> keyframes = Map.of(1F, new Vector3f(0, 10, 20), 2F, new Vector3f(10, 30, 20));
		// Time 0.5 lies before the first key and 3 lies after the last, so each gets that end
		// key's vector unchanged.
		assertEquals(new Vector3f(0, 10, 20), AnimationMath.interpolateChannel(keyframes, 0.5F));
		assertEquals(new Vector3f(10, 30, 20), AnimationMath.interpolateChannel(keyframes, 3F));
		// 1.25 is a quarter of the way from 1 to 2: x = 0 + 0.25 * 10 = 2.5, y = 10 + 0.25 * 20 =
		// 15, and z stays 20.
		assertEquals(new Vector3f(2.5F, 15, 20), AnimationMath.interpolateChannel(keyframes, 1.25F));
	}
}
