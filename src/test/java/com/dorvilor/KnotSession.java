package com.dorvilor;

import net.fabricmc.loader.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the loader stand-in before any test class loads, so the mixins are woven into the
 * host's classes as they load.
 */
public class KnotSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Knot.boot();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
