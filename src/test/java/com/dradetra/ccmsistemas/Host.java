package com.dradetra.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Plays what Android and the user do around main under Robolectric: a new process, the Starter
// service that main starts, the WebView engine, and answers to modal dialogs.
class Host {
	/**
	 * Base of every store URL main loads, and tests build page URLs from it.
	 */
	static final String STORE = "https://store.example/pedidopontocerto/";

	// a new process: main.java and the services keep their process state in statics
	static void newProcess() throws Exception {
		set(main.class, "processBA", null);
		set(main.class, "isFirst", true);
		set(main.class, "processGlobalsRun", false);
		set(starter.class, "processBA", null);
		set(firebasemessaging.class, "processBA", null);
		set(ServiceHelper.StarterHelper.class, "starterCreated", false);
		// A progress dialog kept from an earlier test would belong to an activity that is gone.
		Msgbox.progressDialog = null;
	}
	/**
	 * Only for static fields, since the instance passed is null.
	 */
	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
	// Android launches main in a new process
	static main create() throws Exception {
		newProcess();
		// Without newProcess, this activity would reuse the previous test's processBA and globals.
		return Robolectric.buildActivity(main.class).setup().get();
	}
	static main launch() throws Exception {
		main m = create();
		runJobs();
		return m;
	}
	// Android creates the Starter service that main started; the main thread then runs until
	// activity_create has run and both HTTP jobs are done
	static void runJobs() throws Exception {
		Intent starterIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric records started services without creating them, so this creates the Starter
		// as Android would.
		Robolectric.buildService(starter.class, starterIntent).create();
		// Lets posted and delayed main-thread work run, activity_create among it.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// Waits at most 3000 × 10 ms = 30 s for the HTTP threads, then idles so the results they
		// posted to the main looper are handled.
		for (int i = 0; i < 3000 && jobRunning(); i++)
			Thread.sleep(10);
		shadowOf(getMainLooper()).idle();
	}
	private static boolean jobRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("httpjob"))
				return true;
		return false;
	}
	static WebView webView(main m) {
		return m._myw.getObject();
	}
	// the WebView engine: the page has loaded / the user follows a link
	static void pageFinished(main m, String url) {
		shadowOf(webView(m)).getWebViewClient().onPageFinished(webView(m), url);
	}
	static boolean link(main m, String url) {
		return shadowOf(webView(m)).getWebViewClient().shouldOverrideUrlLoading(webView(m), url);
	}
	// the user answers the next `times` modal dialogs with `button` (DialogInterface.BUTTON_...),
	// each one that shows, including one shown while another waits for its answer
	static void answer(final int button, final int times) {
		// Posted rather than run now: a modal box runs main-thread messages while it waits, so
		// this runnable gets its turn inside that loop.
		final Handler handler = new Handler(getMainLooper());
		handler.post(new Runnable() {
			final Set<Dialog> answered = new HashSet<Dialog>();
			int tries = 5000;

			public void run() {
				// The answered set keeps a dialog from being clicked twice.
				for (Dialog d : ShadowDialog.getShownDialogs())
					if (d.isShowing() && answered.size() < times && answered.add(d))
						((AlertDialog) d).getButton(button).performClick();
				// Gives up after 5000 retries, about 10 s of 2 ms sleeps, if fewer dialogs appear.
				if (answered.size() < times && tries-- > 0) {
					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
					handler.post(this);
				}
			}
		});
	}
}
