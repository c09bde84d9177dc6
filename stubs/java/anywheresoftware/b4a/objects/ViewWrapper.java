// Stand-in for the B4A runtime's view wrappers: holds the Android view.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewWrapper<T extends View> {
	public static int lastId;
	private T object;

	public T getObject() {
		return object;
	}
	public void setObject(T object) {
		this.object = object;
	}
	public boolean getVisible() {
		return object.getVisibility() == View.VISIBLE;
	}
	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public Drawable getBackground() {
		return object.getBackground();
	}
}
