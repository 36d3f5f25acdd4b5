/*
 * Plays one Animation against tick time. After construction, the caller sets the play window with
 * set_start_and_endtimes. getRotation, getPosition and getScale then turn the tick offset from
 * startTime into seconds and interpolate the bone's channel. endanimation and loopifend decide
 * what happens once endTime is reached.
 */
package com.dorvilor;

import java.util.UUID;

import net.minecraft.class_3222;

import org.joml.Vector3f;

public class AnimationPlayer {
    public Animation animation;
    public float startTime;
    /**
     * Stays 0 until set_start_and_endtimes runs, so isPlaying is false for every non-negative tick
     * before that.
     */
    public float endTime;
    public boolean playing = true;
    public float duration;
    public boolean started = false;
    public LoopMode loop;
    public String animationname;


 public AnimationPlayer(Animation animation) {
    this.animation = animation;
     // Loop mode, name and length are copied into fields, so the name can be replaced, as
     // PerPlayerAnimationManager does, without touching the shared Animation.
     this.loop = this.animation.loop;
     this.animationname = this.animation.name;
     this.duration = this.animation.length;
  }

  public void endanimation(float currentTick, UUID playerUuid) {
      // Only FALSE ends here: playing is cleared and a stop packet is broadcast, which makes
      // receiving clients drop this entry. TRUE and HOLD_ON_LAST_FRAME are left alone.
      if (currentTick >= endTime && loop == LoopMode.FALSE) {
          playing = false;
          PacketSender.playAnimation(playerUuid,animationname,false);
      }
  }

  public void loopifend(float currentTick) {
      // Restarts from the current tick rather than from endTime, so any overshoot is dropped. A
      // 2-second animation ending at tick 140 and checked at 141 restarts with the window 141 to
      // 181.
      if (loop == LoopMode.TRUE && currentTick >= endTime) {
          set_start_and_endtimes(currentTick);
      }
  }
  public void set_start_and_endtimes(float currentTick) {
      this.startTime = currentTick;
      // duration is in seconds at 20 ticks each, e.g. 1.5 seconds starting at tick 100 ends at
      // tick 130.
      this.endTime = startTime + (duration*20.0f);
  }

    public boolean isPlaying(float currentTick) {
        return playing && currentTick < endTime;
    }

  public boolean hasBone(String bone) {
    return animation.getBones().containsKey(bone);
  }

  /**
   * Elapsed seconds since startTime, the unit the keyframe keys use; tick 130 with start 100 gives
   * 1.5.
   */
  public float getLerpTime(float currentTick) {
    return (currentTick - startTime)/20.0F;
  }

    private class_3222 findPlayer(UUID id) {
        if (ServerHolder.SERVER == null) return null;
        return ServerHolder.SERVER.method_3760().method_14602(id);
    }

      public boolean hasRotation(String boneName) {
        BoneAnimation bone = animation.getBones().get(boneName);
        return bone != null && bone.getRotation() != null && !bone.getRotation().isEmpty();
    }

    public boolean hasPosition(String boneName) {
        BoneAnimation bone = animation.getBones().get(boneName);
        return bone != null && bone.getPosition() != null && !bone.getPosition().isEmpty();
    }

    public boolean hasScale(String boneName) {
        BoneAnimation bone = animation.getBones().get(boneName);
        return bone != null && bone.getScale() != null && !bone.getScale().isEmpty();
    }


    public Vector3f getRotation(String bonename, float currentTick) {
        BoneAnimation b = animation.getBones().get(bonename);
        if (b == null) return new Vector3f();

         float time = getLerpTime(currentTick);
         // Keyframes store degrees and the result is converted to radians. An unknown bone gives
         // zero rotation.
         Vector3f deg = AnimationMath.interpolateChannel(b.getRotation(), time);
         return new Vector3f(
                 (float)Math.toRadians(deg.x),
                 (float)Math.toRadians(deg.y),
                 (float)Math.toRadians(deg.z)
         );

  }

   public Vector3f getPosition(String bonename, float currentTick) {
     BoneAnimation b = animation.getBones().get(bonename);
     if (b == null) return new Vector3f();

     float time = getLerpTime(currentTick);
     Vector3f pos = AnimationMath.interpolateChannel(b.getPosition(), time);

     // Returns a copy, because interpolateChannel can hand back the stored keyframe vector itself.
     return new Vector3f(pos.x, pos.y, pos.z);
  }

  public Vector3f getScale(String bonename, float currentTick) {
      BoneAnimation b = animation.getBones().get(bonename);
      if (b == null) return new Vector3f(1,1,1);

      float time = getLerpTime(currentTick);
      // Unlike the other getters, this returns interpolateChannel's vector as is; on an exact or
      // clamped key, that is the stored keyframe.
      return AnimationMath.interpolateChannel(b.getScale(), time);

  }

}
