/*
 * Animates, on the client, the six model parts listed in BONE_MAP for players. Constructor hooks
 * record each part's pivot, rotation and scale, plus fixed default positions. The head of each
 * method_17087 call restores that recorded pose. Its tail then lets each AnimationPlayer stored
 * under the player's method_5667 key overwrite sampled channels. The four maps are shared state
 * that the constructor hooks must fill before the first pose call.
 */
package com.dorvilor.mixin.client;

import com.dorvilor.AnimationPlayer;
import com.dorvilor.PerPlayerAnimationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class ClientAnimatorMixin<T extends class_1309> {
	@Unique
	private Map<String, Vector3f> basePivots;
	@Unique
	private  Map<String, Vector3f> baseRotations;
	@Unique
	private  Map<String, Vector3f> baseScales;
	@Unique
	private  Map<String, Vector3f> defaultposmap;

	/**
	 * Every per-bone loop walks this map, so a bone added here is recorded, reset and animated.
	 */
	@Unique
	private static final Map<String, Function<class_591<?>, class_630>> BONE_MAP = Map.of(
		"body", m -> m.field_3391,
		"rightArm", m -> m.field_3401,
		"leftArm", m -> m.field_27433,
		"rightLeg", m -> m.field_3392,
		"leftLeg", m -> m.field_3397,
		"head", m -> m.field_3398
	);

	/**
	 * The maps must exist before recordBasePose fills them; defaultposmap is created only in
	 * this same branch.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void createPoseMaps(CallbackInfo ci) {
		// Maps that already exist keep their recorded entries; defaultposmap is not among the
		// checked fields.
		if (basePivots == null || baseRotations == null || baseScales == null) {
			basePivots = new HashMap<>();
			baseRotations = new HashMap<>();
			baseScales = new HashMap<>();
			defaultposmap = new HashMap<>();
		}
	}

	@Inject(method = "<init>", at = @At("TAIL"))
	private void recordBasePose(CallbackInfo ci) {
		// Casting through Object reaches the target model instance, because the mixin class is not
		// its subtype at compile time.
		class_591<?> model = (class_591<?>) (Object) this;

		for (Map.Entry<String, Function<class_591<?>, class_630>> entry : BONE_MAP.entrySet()) {
			String bone = entry.getKey();
			class_630 part = entry.getValue().apply(model);
			// resetall writes these vectors back in the same x, y, z field order, so the two must
			// change together.
			basePivots.put(bone, new Vector3f(part.field_3657, part.field_3656, part.field_3655));
			baseRotations.put(bone, new Vector3f(part.field_3654, part.field_3675, part.field_3674));
			baseScales.put(bone, new Vector3f(part.field_37938, part.field_37939, part.field_37940));
		}
		// applyBone compares sampled positions with these entries; a leftLeg position of (1.9, 12,
		// 0) equals its entry, so the restored base pivot stays.
		defaultposmap.put("head", new Vector3f(0.0F, 0.0F, 0.0F));
		defaultposmap.put("body", new Vector3f(0.0F, 0.0F, 0.0F));
		defaultposmap.put("leftLeg", new Vector3f(1.9F, 12.0F, 0.0F));
		defaultposmap.put("rightLeg", new Vector3f(-1.9F, 12.0F, 0.0F));
		defaultposmap.put("leftArm", new Vector3f(-5.0F, 2.5F, 0.0F));
		defaultposmap.put("rightArm", new Vector3f(5.0F, 2.5F, 0.0F));
	}

	/**
	 * applyBone skips channels equal to their defaults, so without this restore an earlier frame's
	 * animated values would stay on the parts.
	 */
	@Inject(method = "method_17087", at = @At("HEAD"))
	private void resetBeforeVanilla(class_1309 entity, float limbSwing,
	float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		class_591<?> model = (class_591<?>) (Object) this;
		for (Map.Entry<String, Function<class_591<?>, class_630>> entry : BONE_MAP.entrySet()) {
			class_630 part = entry.getValue().apply(model);
			String bone = entry.getKey();
			resetall(part, bone);
		}
	}

	@Inject(method = "method_17087", at = @At("TAIL"))
	private void animate(class_1309 entity, float limbSwing, float limbSwingAmount,
	float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		// Non-players keep only the restored pose.
		if (!(entity instanceof class_1657 player)) return;

		Map<String, AnimationPlayer> animMap = PerPlayerAnimationManager.PLAYER_ANIMATIONS.get(player.method_5667());
		if (animMap == null || animMap.isEmpty()) return;

		for (AnimationPlayer playerAnim : animMap.values()) {
			// A null entry ends the whole loop, so later animations are skipped this frame.
			if (playerAnim == null) return;
			// Timing starts once, from the first frame this animation is drawn.
			if (!playerAnim.started) {
				playerAnim.started = true;
				playerAnim.set_start_and_endtimes(ageInTicks);
			}
			playerAnim.loopifend(ageInTicks);
			class_591<?> model = (class_591<?>) (Object) this;

			// endanimation gets the same key that was used for the map lookup.
			playerAnim.endanimation(ageInTicks, player.method_5667());

			// A later animation in iteration order overwrites any channel an earlier one wrote.
			for (Map.Entry<String, Function<class_591<?>, class_630>> entry : BONE_MAP.entrySet()) {
				class_630 part = entry.getValue().apply(model);
				applyBone(playerAnim, part, entry.getKey(), ageInTicks);
			}

			// keep the outer layer parts in sync with the animated base parts
			model.field_3484.method_17138(model.field_27433);
			// These copies run after each animation's bones, so they follow the latest written
			// pose.
			model.field_3486.method_17138(model.field_3401);
			model.field_3482.method_17138(model.field_3397);
			model.field_3479.method_17138(model.field_3392);

			model.field_3483.method_17138(model.field_3391);
			model.field_3394.method_17138(model.field_3398);
		}
	}

	/**
	 * Writes only channels that differ exactly from their defaults, and absent channels take the
	 * defaults, so a sampled rotation of (0, 0, 0) leaves the restored base rotation.
	 */
	private void applyBone(AnimationPlayer playerAnim, class_630 part,
	String boneName, float currentTick) {
		if (part == null) return;
		if (!playerAnim.hasBone(boneName)) return;
		Vector3f defaultpos = defaultposmap.getOrDefault(boneName, new Vector3f(0, 0, 0));
		Vector3f defaultrot = new Vector3f(0, 0, 0);
		Vector3f defaultscale = new Vector3f(1, 1, 1);
		Vector3f rot = playerAnim.hasRotation(boneName)
				? playerAnim.getRotation(boneName, currentTick)
				: defaultrot;


		Vector3f pos = playerAnim.hasPosition(boneName)
				? playerAnim.getPosition(boneName, currentTick)
				: defaultpos;

		Vector3f scale = playerAnim.hasScale(boneName)
				? playerAnim.getScale(boneName, currentTick)
				: defaultscale;

		if (!rot.equals(defaultrot)) {
			part.field_3654 = rot.x;
			part.field_3675 = rot.y;
			part.field_3674 = rot.z;
		}

		if (!pos.equals(defaultpos)) {
			part.field_3657 = pos.x;
			part.field_3656 = pos.y;
			part.field_3655 = pos.z;
		}

		if (!scale.equals(defaultscale)) {
			part.field_37938 = scale.x;
			part.field_37939 = scale.y;
			part.field_37940 = scale.z;
		}
	}


	/**
	 * A bone that was never recorded gets zero pivot and rotation and unit scale.
	 */
	private void resetall(class_630 part, String boneName) {

		Vector3f basepos   = basePivots.getOrDefault(boneName, new Vector3f(0, 0, 0));
		Vector3f baserot   = baseRotations.getOrDefault(boneName, new Vector3f(0, 0, 0));
		Vector3f basescale = baseScales.getOrDefault(boneName, new Vector3f(1, 1, 1));

		part.field_3654 = baserot.x;
		part.field_3675 = baserot.y;
		part.field_3674 = baserot.z;

		part.field_3657 = basepos.x;
		part.field_3656 = basepos.y;
		part.field_3655 = basepos.z;

		part.field_37938 = basescale.x;
		part.field_37939 = basescale.y;
		part.field_37940 = basescale.z;
	}
}
