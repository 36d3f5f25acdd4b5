/*
 * Static holder for the running server, set on start and cleared on stop by PoseAndAnimations.
 */
package com.dorvilor;

import net.minecraft.server.MinecraftServer;

public class ServerHolder{
    public static MinecraftServer SERVER;
}
