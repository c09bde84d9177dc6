// Stand-in for the B4A runtime's Activity object.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}
	// inflates res/layout/<name> into the activity and binds each named view to the module's "_name" field
	public void LoadLayout(String name, BA ba) throws Exception {
		// Resolves an Android layout resource from the lower-cased name, unlike B4A, whose
		// LoadLayout loads a Designer layout file (.bal) instead.
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
		bind(ba.vg, ba.activity);
	}
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(ViewGroup parent, Object module) throws Exception {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v.getId() != View.NO_ID) {
				try {
					String name = "_" + v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
					((ViewWrapper) module.getClass().getField(name).get(module)).setObject(v);
				} catch (NoSuchFieldException e) {
					// a view that the module does not declare
				}
			}
			if (v instanceof ViewGroup)
				bind((ViewGroup) v, module);
		}
	}
	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}
	public IntentWrapper GetStartingIntent() {
		IntentWrapper in = new IntentWrapper();
		in.setObject(ba.activity.getIntent());
		return in;
	}
	public void Finish() {
		ba.activity.finish();
	}
	public void reinitializeForShell(BA ba, String eventName) {
	}
}
