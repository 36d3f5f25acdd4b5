// Stand-in for the host (Fabric Loader): marks a class for one side.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
