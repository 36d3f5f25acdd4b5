package com.dorvilor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Client-side state mapping each player UUID to its running animations by name. These are plain
 * HashMaps, so access them only from the client thread.
 */
public class PerPlayerAnimationManager {

     public static final Map<UUID, Map<String, AnimationPlayer>> PLAYER_ANIMATIONS = new HashMap<>();

     public static AnimationPlayer getPlayerAnimation(UUID playerUuid, String animName) {
         Map<String, AnimationPlayer> animMap = PLAYER_ANIMATIONS.get(playerUuid);
         if (animMap == null) {
             return null;
         }
         return animMap.get(animName);
    }

     /**
      * Unknown names are ignored. An existing entry is replaced, which restarts it; start and end
      * times are left for the caller to set.
      */
     public static void addPlayerAnimation(UUID playerUuid, String animName) {

         Animation anim = AnimationManager.get(animName);
         if (anim == null) return; // no animation loaded, skip

         Map<String, AnimationPlayer> animMap =
                 PLAYER_ANIMATIONS.computeIfAbsent(playerUuid, uuid -> new HashMap<>());

         AnimationPlayer playerAnim = new AnimationPlayer(anim);
         // The stop packet sent when it ends must carry the name it is stored under here, not the
         // name inside the file.
         playerAnim.animationname = animName;
         animMap.put(animName, playerAnim);
     }

     /**
      * Removing the last animation drops the player's entry, so a present UUID always has at least
      * one animation.
      */
     public static void clearPlayer(UUID playerUuid, String animName ) {
         Map<String, AnimationPlayer> animMap = PLAYER_ANIMATIONS.get(playerUuid);
         if (animMap == null) return; // nothing to clear

         animMap.remove(animName);

         // remove player entry if empty
         if (animMap.isEmpty()) {
             PLAYER_ANIMATIONS.remove(playerUuid);
         }
     }
}
