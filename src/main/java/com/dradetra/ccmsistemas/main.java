/*
 * Runs the app's main screen, which shows the store's web pages in a full-screen WebView for the
 * order folder held in _pastapedido, with an optional splash panel over it. onCreate builds the
 * process-wide BA and posts WaitForLayout, which polls until the layout has a width and then calls
 * afterFirstLayout. afterFirstLayout creates the activity BA, runs the process globals and
 * _globals, and raises activity_create and activity_resume. Key, menu, permission, HTTP-job and
 * WebView events are raised by name to the underscore-prefixed subs. Those subs share the static
 * fields and reach views through mostCurrent.
 */
package com.dradetra.ccmsistemas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front: set in onCreate and onResume and cleared in onPause. The
	 * static subs read every view through it, so they need it non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout is measured and reset in each onCreate, so a recreated
	 * activity waits for its own layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that sub as its first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process, not
     * once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    	/**
    	 * Cached result of subExists for activity_keypress; null means it has not been looked up
    	 * yet.
    	 */
    	private Boolean onKeySubExist = null;
    	private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set true in _process_globals; it decides whether _activity_create shows the splash panel and
 * starts the splash timer.
 */
public static boolean _temsplash = false;
public static boolean _notificacaodeteste = false;
/**
 * Folder name put into every store URL; _process_globals sets it, and _activity_create also saves
 * it to the internal file "np".
 */
public static String _pastapedido = "";
public static int _corbarra = 0;
public anywheresoftware.b4a.objects.Timer _timersplash = null;
public anywheresoftware.b4a.objects.WebViewWrapper _myw = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public static String _device_id = "";
public static boolean _primeiroacesso = false;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _myinterface = null;
/**
 * Start page, built in _globals from _pastapedido and loaded by _activity_create.
 */
public static String _minhaurl = "";
public static String _meuhtml = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Makes the share chooser triggered by <compandroid> open at most once per activity creation;
 * _globals and _activity_create reset it.
 */
public static boolean _mostrou = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btnregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
/**
 * Becomes true after the first page finishes loading; with the timer state it decides whether the
 * timer tick or the page-finished event removes the splash.
 */
public static boolean _jacarregouprimeravez = false;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
/**
 * Bound in _activity_create to a 50x50 dip bitmap; _getviewscolor draws onto it.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.dradetra.ccmsistemas.funcoes _funcoes = null;
public com.dradetra.ccmsistemas.firebasemessaging _firebasemessaging = null;
public com.dradetra.ccmsistemas.starter _starter = null;

/**
 * main._process_globals runs here before afterFirstLayout calls initializeGlobals, which matters
 * because _globals builds _minhaurl from the _pastapedido value set there. Checked exceptions are
 * wrapped so callers need not declare them.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
main._process_globals();
funcoes._process_globals();
firebasemessaging._process_globals();
starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        this.setIntent(intent);
        // After setIntent, getIntent returns the new intent; the hook then lets attached libraries
        // see it.
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is ever raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
        	// on newer systems the back key is handled after the current event has finished
        	if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
        		// Returning true at once stops the system from handling back itself;
        		// HandleKeyDelayed.run later raises activity_keypress and may call finish().
        		HandleKeyDelayed hk = new HandleKeyDelayed();
        		hk.kc = keyCode;
        		BA.handler.post(hk);
        		return true;
        	}
        	else {
        		// Other keys raise activity_keypress synchronously; only when the sub reports
        		// false does the key reach super.
        		HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
        	}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result is treated like true, so the key counts as consumed.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is created only by the first onCreate of the process. Later creations
		// reuse it and instead finish the instance that onPause remembered in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dradetra.ccmsistemas", "com.dradetra.ccmsistemas.main");
			processBA.loadHtSubs(this.getClass());
	        // The density is stored for dip conversions such as the DipToCurrent calls in
	        // _activity_create and _getviewscolor.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, which is why it precedes the layout
		// being set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // The old activity BA reference is dropped until afterFirstLayout builds a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; only when that call returns true is it also posted
        // here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // An instance superseded by a newer onCreate returns here and does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dradetra.ccmsistemas", "com.dradetra.ccmsistemas.main");
        
        // Held weakly, so the process BA does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, then CREATE receives the
        // activity objects and the wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dradetra.ccmsistemas.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must run before _globals, because _minhaurl is built from _pastapedido.
        initializeProcessGlobals();		
        initializeGlobals();		
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which is cleared right after, so later recreations
        // report false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can lead to onPause, which clears mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so that menu items
        // added during activity_create get built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily; while it stays null, onCreateOptionsMenu returns false and no menu is
		// shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when the matching sub
            // exists; any failure is just printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook returning true takes over menu creation.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the action bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The name is lower-cased with BA.cul so the click raises "<name>_click" matching the
			// sub's name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
			// The home button raises activity_actionbarhomeclick and is consumed; other items go
			// to super.
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
	} else {
        return super.onOptionsItemSelected(item); 
    }
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);

    
    // The hook's result is ignored; returning true always lets the menu show.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    
    return true;
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is passed as the event's sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
        @Override
        protected void onActivityResult(int requestCode, int resultCode,
                 android.content.Intent data) {
              // The process BA gets the full result first; the hook then receives only the two
              // codes and not the data intent.
              processBA.onActivityResult(requestCode, resultCode, data);            
              processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
        private static void initializeGlobals() {
		// The "globals" event runs _globals, which gives this instance fresh view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// One activity_permissionresult is raised per permission, with true where the grant result
		// is 0 (PERMISSION_GRANTED). For example, two permissions with only the first granted give
		// (p1, true) and then (p2, false).
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
	}

public void onPause() {
		super.onPause();
        // When a pause comes before afterFirstLayout has run, _activity is still null and no event
        // is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here isAnyActivityVisible returns false, and posted ResumeMessage and WaitForLayout
        // runs do nothing.
        mostCurrent = null;
        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    public void onDestroy() {
        super.onDestroy();
		// Clearing it here stops a later onCreate from finishing an already destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first resume after a create; afterFirstLayout raises
        // that resume instead, which avoids raising it twice.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume so activity_resume runs after onResume returns, and only if the same
     * instance is still in front.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // mostCurrent is read again in case it changed since the first check.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    // waits until the layout has a size before running afterFirstLayout
    static class WaitForLayout implements Runnable {
    	public void run() {
    		if (afterFirstLayout)
    			return;
    		if (mostCurrent == null)
    			return;
    		// Polls every 5 ms until the layout has a width, then fixes the layout params to the
    		// measured size before creating the activity.
    		if (mostCurrent.layout.getWidth() == 0) {
    			BA.handler.postDelayed(this, 5);
    			return;
    		}
    		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
    		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
    		afterFirstLayout = true;
    		mostCurrent.afterFirstLayout();
    	}
    }
	/**
	 * True only while a main instance is current, meaning between onResume or onCreate and
	 * onPause.
	 */
	public static boolean isAnyActivityVisible() {
		boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
	/**
	 * Raises activity_keypress; a true or null result consumes the key, and a false result for the
	 * back key finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
/**
 * Builds the screen: the 50 dip bitmap for _cvs, Layout1, the optional splash, two HTTP jobs
 * answered in _jobdone, and the full-size WebView. The WebView exposes the "B4A" JavaScript
 * interface, and its chrome events go to the "chrome" subs. It stays hidden until
 * _myw_pagefinished or the splash timer reveals it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
httpjob _hj = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// associate this bitmap to our canvas
mostCurrent._cvs.Initialize2(_bmp.getObject());
_primeiroacesso = true;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = mostCurrent._activity.GetStartingIntent();
mostCurrent._activity.LoadLayout("Layout1",mostCurrent.activityBA);
if (_temsplash==true) { 
// The timer fires after 2000 ms into _timersplash_tick, which disables it after one tick.
mostCurrent._timersplash.Initialize(processBA,"TimerSplash",(long) (2000));
mostCurrent._timersplash.setEnabled(true);
mostCurrent._panel1.setVisible(true);
mostCurrent._imageview1.setVisible(true);
 }else {
mostCurrent._panel1.setVisible(false);
mostCurrent._imageview1.setVisible(false);
 };
// "Tarefa1" checks the connection, "TarefaCor" fetches the status bar color
_hj = new httpjob();
// main.getObject() is the job's target, so both results arrive in this module's _jobdone.
_hj._initialize(processBA,"Tarefa1",main.getObject());
_hj._download("http://store.example/teste_conexao.txt");
_hj = new httpjob();
_hj._initialize(processBA,"TarefaCor",main.getObject());
_hj._download("https://store.example/"+_getpastapedido()+"/wsb4x.php");
mostCurrent._myw.Initialize(mostCurrent.activityBA,"myw");
mostCurrent._activity.AddView(mostCurrent._myw.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Pages loaded in myw can reach the subs of this module through the "B4A" object.
mostCurrent._myinterface.addJavascriptInterface(mostCurrent.activityBA,mostCurrent._myw.getObject(),"B4A");
mostCurrent._myinterface.addWebChromeClient(mostCurrent.activityBA,mostCurrent._myw.getObject(),"chrome");
mostCurrent._myw.setVisible(false);
mostCurrent._myw.LoadUrl(_minhaurl);
mostCurrent._myw.setZoomEnabled(false);
_mostrou = false;
// "nt" is reset to "0" on each create; _processhtml overwrites it when a page carries <codcli>.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nt",BA.NumberToString(0));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"np",_pastapedido);
return "";
}
/**
 * For the back key, the current URL is tested against page names in order and the first match
 * loads its parent page. For example, ".../quantidade.php?id=3" loads cardapio.php. Any URL
 * without index.php falls back to index.php, and only the index page asks before closing.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
String _s = "";
int _choice = 0;
// back key: go from the current page to its parent page
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._myw.getUrl().contains("formapagto.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/carrinho.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("sobre.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("franquias.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("reserva.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("cadastro.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/login.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("novoendereco.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/novoenderecocep.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("facebook")==true) { 
_s = "https://store.example/"+_pastapedido+"/login.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("cardapio.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("pedidos.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("statuspedido.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("quantidade.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/cardapio.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("adicionais.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/cardapio.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("monteseucombo.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/cardapio.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("montesuapizza.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/cardapio.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("novoenderecocep.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/enderecos.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("inserircupom.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/carrinho.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("senhaenviada.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/login.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("carrinho.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/cardapio.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("enderecos.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("perfil.php")==true) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else if(mostCurrent._myw.getUrl().contains("index.php")==false) { 
_s = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._myw.LoadUrl(_s);
if (true) return true;
 }else {
// on the index page: ask before closing the app
_choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja sair do aplicativo?"),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// switchObjectToInt gives 0 for NEGATIVE ("Não") and 1 for POSITIVE ("Sim"). Only "Sim" finishes
// the activity; "Não" or a cancelled dialog returns true and keeps the app open.
switch (BA.switchObjectToInt(_choice,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
if (true) return true;
 break; }
case 1: {
mostCurrent._activity.Finish();
 break; }
default: {
if (true) return true;
 break; }
}
;
 };
 };
// Reached by non-back keys and after Finish; false lets the default handling go on.
if (true) return false;
return false;
}
/**
 * The int result goes back to the web chrome client: 0 after "Sim", 2 after "Não" or a cancel.
 */
public static int  _chrome_geolocationpermissionsrequest() throws Exception{
int _choice = 0;
_choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Permitir obter sua localização?"),BA.ObjectToCharSequence("Permissão requerida"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Localizando..."),true);
// allow
if (true) return 0;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permissão negada"),true);
// deny
if (true) return 2;
 };
return 0;
}
/**
 * Starts a plain-text send intent wrapped in a chooser titled "Compartilhar via".
 */
public static String  _compartilhar(String _texto) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/plain");
_in.PutExtra(_in.EXTRA_TEXT,(Object)(_texto));
_in.WrapAsIntentChooser("Compartilhar via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
public static String  _getpastapedido() throws Exception{
if (true) return _pastapedido;
return "";
}
/**
 * The view's background drawable is stretched over the whole _cvs bitmap, and the ARGB pixel at (5
 * dip, 5 dip) is returned. This needs _cvs bound by _activity_create first.
 */
public static int  _getviewscolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _myview) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
// draws the view background on the canvas bitmap and reads a pixel from it
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),mostCurrent._cvs.getBitmap().getWidth(),mostCurrent._cvs.getBitmap().getHeight());
mostCurrent._cvs.DrawDrawable(_myview.getBackground(),_r.getObject());
if (true) return mostCurrent._cvs.getBitmap().GetPixel(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return 0;
}
/**
 * Gives each new activity instance fresh wrappers and resets the per-instance flags; _minhaurl
 * depends on _pastapedido already being set.
 */
public static String  _globals() throws Exception{
mostCurrent._timersplash = new anywheresoftware.b4a.objects.Timer();
mostCurrent._myw = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._myinterface = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._device_id = "";
_primeiroacesso = false;
mostCurrent._minhaurl = "";
mostCurrent._minhaurl = "https://store.example/"+_pastapedido+"/index.php";
mostCurrent._meuhtml = "";
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_mostrou = false;
mostCurrent._btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
_jacarregouprimeravez = false;
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * A failed job of either kind blanks the page, shows a no-connection message and finishes the
 * activity. A successful TarefaCor sets the status bar colour; a successful Tarefa1 only reaches
 * release.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _s = "";
String[] _a = null;
int _r = 0;
int _g = 0;
int _b = 0;
if (_job._success==true) { 
// Index 0 is Tarefa1 and 1 is TarefaCor; only index 1 has a case.
switch (BA.switchObjectToInt(_job._jobname,"Tarefa1","TarefaCor")) {
case 1: {
try { 
_s = "";
_s = _job._getstring();
_a = new String[(int) (0)];
java.util.Arrays.fill(_a,"");
// the answer is "r/g/b"
_a = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_s);
_r = 0;
_g = 0;
_b = 0;
// The values are parsed as doubles and truncated, so "200.7" gives 200. Missing parts or bad
// numbers are caught below, and the status bar is then left unchanged.
_r = (int) (Double.parseDouble(_a[(int) (0)]));
_g = (int) (Double.parseDouble(_a[(int) (1)]));
_b = (int) (Double.parseDouble(_a[(int) (2)]));
// a slightly darker shade for the status bar
_r = (int) (_r-20);
_g = (int) (_g-20);
_b = (int) (_b-20);
if (_r<0) { 
_r = (int) (0);};
if (_g<0) { 
_g = (int) (0);};
if (_b<0) { 
_b = (int) (0);};
mostCurrent._funcoes._setstatusbarcolor(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_r,_g,_b));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
 break; }
}
;
 }else {
// A black blank page replaces the content before the modal message, so nothing of the store shows
// behind it.
mostCurrent._myw.LoadHtml("<html><body bgcolor=\"black\"></body></html>");
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Este dispositivo está sem conexão. Tente novamente mais tarde."),BA.ObjectToCharSequence("Sem conexão"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
// The job is released on both the success and failure paths.
_job._release();
return "";
}
/**
 * Shows a modal message box with the given title and text over this activity.
 */
public static String  _msgpush(String _titulo,String _texto) throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_texto),BA.ObjectToCharSequence(_titulo),mostCurrent.activityBA);
return "";
}
/**
 * Returning true stops the WebView from loading the URL and false lets it load. Hosts other than
 * the store and facebook.com or its subdomains are blocked. For example, "m.facebook.com" passes
 * by its ".facebook.com" suffix, while "notfacebook.com" fails because the dot is required.
 */
public static boolean  _myw_overrideurl(String _url) throws Exception{
String _texto = "";
String[] _arr = null;
String _host = "";
// only the store's pages (and Facebook's login) load in the WebView, which exposes the B4A interface
_host = BA.ObjectToString(android.net.Uri.parse(_url).getHost());
if ((_host.equals("store.example") || _host.equals("facebook.com") || _host.endsWith(".facebook.com"))==false) { 
if (true) return true;
 };
// Status pages get no progress dialog; atualiza_pedido URLs get "Finalizando pedido...", and
// others get "Carregando..." unless the splash panel is showing. _myw_pagefinished hides either
// dialog.
if (_url.contains("statuspedido")==false) { 
switch (BA.switchObjectToInt(true,_url.contains("atualiza_pedido"))) {
 case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Finalizando pedido..."),false);
 break; }
default: {
if (mostCurrent._panel1.getVisible()==false) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando..."),false);
 };
 break; }
}
;
 };
// subscribes to the push topics given after "codb4x=" (two ids separated by ";")
try { 
if (_url.contains("codb4x")==true) { 
_texto = "";
_texto = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split("codb4x=",_url)[(int) (1)]);
_texto = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split(";",_texto)[(int) (1)]);
_arr = new String[(int) (0)];
java.util.Arrays.fill(_arr,"");
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split(";",anywheresoftware.b4a.keywords.Common.Regex.Split("codb4x=",_url)[(int) (1)]);
mostCurrent._firebasemessaging._fm.SubscribeToTopic(""+_pastapedido+"_"+_arr[(int) (0)]);
mostCurrent._firebasemessaging._fm.SubscribeToTopic(""+_pastapedido+"_"+_texto);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
// A deletion URL also shows a short "Item removido." toast.
if (_url.contains("act=excluir")==true) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Item removido."),false);
 };
// Every allowed URL reaches here and loads in the WebView.
if (true) return false;
return false;
}
public static String  _myw_pagefinished(String _url) throws Exception{
String _s = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
String _texto = "";
// Hides any progress dialog opened by _myw_overrideurl.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// share the text passed in the "msg=" parameter
if (_url.contains("compart=")==true) { 
try { 
_s = "";
// Everything after the first "msg=" is URL-decoded as UTF-8 and shared; "Ol%C3%A1" becomes "Olá".
// Decode or split failures are recorded and logged instead.
_s = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split("msg=",_url)[(int) (1)]);
_su = new anywheresoftware.b4a.objects.StringUtils();
_texto = "";
_texto = _su.DecodeUrl(_s,"UTF8");
_compartilhar(_texto);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1655373",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
// When a page finishes after the 2 s timer has stopped, the first load reveals the WebView and
// hides the splash. When one finishes at 1 s, it stays hidden and the tick reveals it.
if (mostCurrent._timersplash.getEnabled()==false) { 
if (_jacarregouprimeravez==false) { 
mostCurrent._myw.setVisible(true);
mostCurrent._panel1.setVisible(false);
mostCurrent._imageview1.setVisible(false);
 };
 };
// With the splash turned off, every finished page shows the WebView directly.
if (_temsplash==false) { 
mostCurrent._myw.setVisible(true);
 };
_jacarregouprimeravez = true;
// After the first load, a hidden WebView is shown again once the timer is off, for example after
// _processhtml's share.
if (mostCurrent._myw.getVisible()==false) { 
if (mostCurrent._timersplash.getEnabled()==false) { 
mostCurrent._myw.setVisible(true);
 };
 };
return "";
}
/**
 * The later assignments override the defaults above, so _pastapedido ends as "pedidopontocerto"
 * and _temsplash as true.
 */
public static String  _process_globals() throws Exception{
_temsplash = false;
_notificacaodeteste = false;
_pastapedido = "";
_corbarra = 0;
_pastapedido = "pedidopontocerto";
_temsplash = true;
_notificacaodeteste = false;
return "";
}
public static String  _processhtml(String _html) throws Exception{
String _a = "";
String _b = "";
String _texto = "";
String _st = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The full page HTML is kept in _meuhtml.
mostCurrent._meuhtml = _html;
// share the text between <compandroid> tags (only once)
if (_html.contains("<compandroid>")==true) { 
_a = "";
_b = "";
// 13 = length of "<compandroid>"
_a = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"<compandroid>",_html)+13);
_b = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"</compandroid>",_html));
_texto = "";
_texto = _html.substring((int) (Double.parseDouble(_a)),(int) (Double.parseDouble(_b)));
// Only the first <compandroid> page starts the chooser; the WebView is hidden around the call and
// shown again, and _mostrou blocks repeats.
if (_mostrou==false) { 
mostCurrent._myw.setVisible(false);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/plain");
_in.PutExtra(_in.EXTRA_TEXT,(Object)(_texto));
_in.WrapAsIntentChooser("Compartilhar via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
mostCurrent._myw.setVisible(true);
_mostrou = true;
 };
 };
// store the client code between <codcli> tags
if (_html.contains("<codcli>")==true) { 
_st = "";
_a = "";
_b = "";
// 8 = length of "<codcli>"
_a = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"<codcli>",_html)+8);
_b = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"</codcli>",_html));
_st = _html.substring((int) (Double.parseDouble(_a)),(int) (Double.parseDouble(_b)));
// This overwrites the "0" that _activity_create wrote to "nt".
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nt",_st);
 };
return "";
}
/**
 * Runs once, 2000 ms after create. It hides the splash only if a page has already finished;
 * otherwise _myw_pagefinished hides it later because the timer is now disabled.
 */
public static String  _timersplash_tick() throws Exception{
if (_jacarregouprimeravez==true) { 
mostCurrent._myw.setVisible(true);
mostCurrent._panel1.setVisible(false);
mostCurrent._imageview1.setVisible(false);
 };
mostCurrent._timersplash.setEnabled(false);
return "";
}
}
