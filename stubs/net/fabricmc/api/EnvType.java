// Stand-in for the host (Fabric Loader): the sides.
package net.fabricmc.api;

public enum EnvType {
	CLIENT
}
