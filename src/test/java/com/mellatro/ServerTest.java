package com.mellatro;

import android.provider.Settings;

import com.mellatro.stubs.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Base of tests that reach the servers: the replacement server (stubs/server) is up and the host has a device id. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	@Before
	public void startServerAndDevice() {
		StubServer.ensureStarted();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	/** Runs the main looper until done holds (background tasks post their results there), at most 20 s. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}
}
