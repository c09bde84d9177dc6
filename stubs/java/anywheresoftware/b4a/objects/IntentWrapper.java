// Stand-in for the B4A runtime's Intent object.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

public class IntentWrapper {
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	public static final String EXTRA_TEXT = Intent.EXTRA_TEXT;
	private Intent intent;

	public void Initialize(String action, String uri) {
		intent = new Intent(action);
		if (uri.length() > 0)
			intent.setData(Uri.parse(uri));
	}
	public void SetType(String type) {
		intent.setType(type);
	}
	public void PutExtra(String name, Object value) {
		intent.putExtra(name, (Serializable) value);
	}
	public void WrapAsIntentChooser(String title) {
		intent = Intent.createChooser(intent, title);
	}
	public Intent getObject() {
		return intent;
	}
	public void setObject(Intent intent) {
		this.intent = intent;
	}
}
