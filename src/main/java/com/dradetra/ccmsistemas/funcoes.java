/*
 * A code module of static helpers that take the caller's BA: a 0-based substring search and
 * setting the status bar colour of the caller's activity. The runtime gets no object for it, since
 * getObject always throws.
 */
package com.dradetra.ccmsistemas;

import anywheresoftware.b4a.BA;

public class funcoes {
private static funcoes mostCurrent = new funcoes();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.dradetra.ccmsistemas.main _main = null;
public com.dradetra.ccmsistemas.firebasemessaging _firebasemessaging = null;
public com.dradetra.ccmsistemas.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
public static int  _pos(anywheresoftware.b4a.BA _ba,String _find,String _text) throws Exception{
// 0-based position of _find in _text, -1 when it is not there
if (true) return _text.indexOf(_find);
return 0;
}
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _clr) throws Exception{
// Needs a BA tied to an activity, because _ba.activity is used directly. Window.setStatusBarColor
// exists from API 21.
_ba.activity.getWindow().setStatusBarColor(_clr);
return "";
}
}
