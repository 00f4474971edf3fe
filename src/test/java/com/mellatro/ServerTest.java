/*
 * Gives server tests a shared start: the stub server is up and a device id is set before every
 * test. It also offers helpers to pump the main looper until a condition holds and to run code
 * with the default ProxySelector swapped. The HTTP connections that consult the default
 * ProxySelector then see a dead or a slow network. Two view-tree searches, texts and find, let
 * subclasses read screens without resource ids.
 */
package com.mellatro;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellatro.stubs.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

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
		// 400 rounds of 50 ms is the 20-second limit. Running out of time does not fail here; the
		// caller's next assertion fails instead.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		// One last idle runs anything posted after the condition turned true, for example a toast
		// shown in the same onPostExecute.
		ShadowLooper.idleMainLooper();
	}

	public interface Body {
		void run() throws Exception;
	}

	/** Runs body with the servers unreachable: every connection goes through a proxy port where nothing listens. */
	protected static void unreachable(Body body) throws Exception {
		through(uri -> List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9))), body);
	}

	/** Runs body on a slow network: every connection waits half a second before it is made. */
	protected static void slow(Body body) throws Exception {
		through(uri -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return List.of(Proxy.NO_PROXY);
		}, body);
	}

	/**
	 * Swaps in a selector that answers every URI with proxies. Connections that consult the
	 * default selector then use it while body runs.
	 */
	private static void through(Function<URI, List<Proxy>> proxies, Body body) throws Exception {
		ProxySelector normal = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return proxies.apply(uri);
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			body.run();
		} finally {
			// The normal selector comes back even when body throws, so one failing test does not
			// break the network for later tests.
			ProxySelector.setDefault(normal);
		}
	}

	/** The texts of view and of the views inside it, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		// The order is depth-first, the view before its children. Views that are not TextViews add
		// nothing themselves.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** The first view of that type in view, or view itself. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return (T) view;
		// The search is depth-first, so the first match in drawing order wins. null means no view
		// of that type.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
