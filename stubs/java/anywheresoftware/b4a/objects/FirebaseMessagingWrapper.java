// Stand-in for the B4A wrapper of Firebase Cloud Messaging, the push service, which can't be had here.
// A message reaches it in the intent that starts the app's push service; subscribing only logs the topic.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class FirebaseMessagingWrapper {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	// raises <event>_messagearrived with the message's data (a Map of String to String)
	public boolean HandleIntent(Intent intent) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null)
			return false;
		HashMap<String, String> data = new HashMap<String, String>();
		for (String key : extras.keySet())
			data.put(key, String.valueOf(extras.get(key)));
		// B4A passes a RemoteMessage to this event; this stub passes the data map itself
		ba.raiseEvent(null, eventName + "_messagearrived", data);
		return true;
	}
	public void SubscribeToTopic(String topic) {
		Log.i("FirebaseMessaging", "subscribed to topic " + topic);
	}
}
