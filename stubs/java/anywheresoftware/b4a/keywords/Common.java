// Stand-in for the B4A runtime's keywords: the members that the app's modules call.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

public class Common {
	public static final Object Null = null;
	/**
	 * Fixed at 1 in this stub, whereas B4A sets Density from the device's display density.
	 */
	public static float Density = 1;

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}
	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}
	public static class Colors {
		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}
	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return Pattern.compile(pattern).split(text);
		}
	}
	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}
	}
	public static class File {
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
		public static void WriteString(String dir, String fileName, String text) throws IOException {
			Files.write(new java.io.File(dir, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BALayout.getDeviceScale());
	}
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}
	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.showModal(ba.context, message, title, "OK", "", "");
	}
	/**
	 * icon is ignored in this stub, whereas B4A shows it in the dialog.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.showModal(ba.context, message, title, positive, cancel, negative);
	}
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Msgbox.progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}
	public static void ProgressDialogHide() {
		Msgbox.dismiss(false);
	}
	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static void StartActivity(BA ba, Object intent) {
		BA.applicationContext.startActivity(((Intent) intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
	/**
	 * id and color are ignored in this stub; the message is always logged at info level under the
	 * tag "B4A".
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}
	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}
	// calls a sub of another module (its class) now, as CallSub3 does
	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return callSub(component, sub, argument1, argument2);
	}
	// calls a sub of another module (its class) once the current message is done, as CallSubDelayed2 does
	public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
		BA.handler.post(() -> callSub(component, sub, argument));
	}
	private static Object callSub(Object component, String sub, Object... arguments) {
		try {
			BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
			return target == null ? null : target.raiseEvent(null, sub, arguments);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
