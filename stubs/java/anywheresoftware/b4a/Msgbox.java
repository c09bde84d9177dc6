// Stand-in for the B4A runtime's Msgbox: modal message boxes and the progress dialog.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	public static ProgressDialog progressDialog;

	// shows the dialog, then runs the main thread's messages until a button is clicked; returns its DialogResponse
	public static int showModal(Context context, CharSequence message, CharSequence title, String positive, String cancel, String negative) {
		final Integer[] answer = {null};
		DialogInterface.OnClickListener listener = (dialog, which) -> answer[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		b.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (answer[0] == null) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return answer[0];
	}
	public static void dismiss(boolean closeDialogs) {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}
}
