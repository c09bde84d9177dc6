/*
 * Runs as an Android service that receives push messages and passes them on to main. The first
 * onCreate in a process builds the shared process BA, loads this class's underscore subs into it,
 * sets up process globals, and raises service_create, which initializes the messaging wrapper with
 * the event prefix "fm". Each onStartCommand wraps the intent and raises service_start, which
 * hands the intent to that wrapper. A message then arrives as _fm_messagearrived; while an
 * activity of main is visible, its title and body go to main's msgpush sub.
 */
package com.dradetra.ccmsistemas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class firebasemessaging extends android.app.Service{
    /**
     * Set on every onCreate and read by _fm_messagearrived to reach main.
     */
    static firebasemessaging mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so it is built only once per process and later service instances
        // reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dradetra.ccmsistemas", "com.dradetra.ccmsistemas.firebasemessaging");
            processBA.loadHtSubs(this.getClass());
            // _service_create calls a method on _fm, which only _process_globals creates, so the
            // globals must be in place before the event below is raised.
            main.initializeProcessGlobals();
        }
        BA.LogInfo("** Service (firebasemessaging) Create **");
        // The BA finds "service_create" among the subs loaded above and calls _service_create.
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        BA.LogInfo("** Service (firebasemessaging) Start **");
        processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY: if Android kills the service, it is not recreated until a new intent
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseMessagingWrapper _fm = null;
public com.dradetra.ccmsistemas.main _main = null;
public com.dradetra.ccmsistemas.funcoes _funcoes = null;
public com.dradetra.ccmsistemas.starter _starter = null;
public static String  _process_globals() throws Exception{
// Creates the wrapper once per process; it must exist before _service_create and _service_start
// use it.
_fm = new anywheresoftware.b4a.objects.FirebaseMessagingWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The "fm" prefix names the events this module receives, so a message arriving calls
// _fm_messagearrived.
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_fm.HandleIntent(_startingintent.getObject());
return "";
}
public static String  _fm_messagearrived(java.util.Map<String,String> _message) throws Exception{
// show the message in main when it is on the screen
if (mostCurrent._main.isAnyActivityVisible()) { 
// Map.get gives null for a missing "title" or "body" key. Both values are passed as they are, in
// that order, to main's msgpush sub.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"msgpush",(Object)(_message.get("title")),(Object)(_message.get("body")));
 };
return "";
}
}
