// Stand-in for the host (Minecraft): the registry access handed to command registration; nothing here uses it.
package net.minecraft;

public interface class_7157 {
}
