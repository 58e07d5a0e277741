package com.example.protectionoverhaul;

import net.fabricmc.loader.impl.launch.knot.Knot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the launch, so JUnit loads the tests and the game woven. */
public class WovenClasses implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Knot.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread.currentThread().setContextClassLoader(Knot.LOADER);
    }
}
