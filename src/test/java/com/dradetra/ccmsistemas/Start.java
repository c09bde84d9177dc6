package com.dradetra.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.StoreServer;

// The start: serves the store from stubs/, launches main as Android would, reports the page
// finished as the WebView would, runs past the splash and prints what the screen then holds.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Serves the same store as MainTest. The finally block stops it even if the launch fails.
		StoreServer.start(Paths.get("stubs/store"));
		try {
			main m = Host.launch();
			// Reports the URL main loaded as finished, so after two seconds the splash gives way.
			Host.pageFinished(m, m._myw.getUrl());
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
			System.out.println("WebView myw: " + m._myw.getUrl() + ", visible " + m._myw.getVisible());
			System.out.println("panel1 visible " + m._panel1.getVisible() + ", imageview1 visible " + m._imageview1.getVisible());
			System.out.println("file nt = " + MainTest.file(m, "nt") + ", file np = " + MainTest.file(m, "np"));
			System.out.printf("status bar colour #%08X%n", m.getWindow().getStatusBarColor());
		} finally {
			StoreServer.stop();
		}
	}
}
