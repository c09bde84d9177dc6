/*
 * Runs as an Android service started at launch. Its first onCreate in a process builds the shared
 * process BA, loads its subs, sets up process globals and raises service_create. Only after that
 * does it let the layouts that were waiting for it run, so code waiting on the Starter sees the
 * globals already in place.
 */
package com.dradetra.ccmsistemas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
    static starter mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dradetra.ccmsistemas", "com.dradetra.ccmsistemas.starter");
            processBA.loadHtSubs(this.getClass());
            main.initializeProcessGlobals();
        }
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        // Comes after service_create so that anything the waiting layouts run finds the Starter
        // already created.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dradetra.ccmsistemas.main _main = null;
public com.dradetra.ccmsistemas.funcoes _funcoes = null;
public com.dradetra.ccmsistemas.firebasemessaging _firebasemessaging = null;
public static String  _process_globals() throws Exception{
return "";
}
}
