// Stand-in for the HttpUtils2 library's HttpJob: downloads on a worker thread, then calls the
// target module's JobDone sub with the finished job on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	private BA ba;
	private Object target;
	private byte[] data;

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}
	public String _download(final String link) {
		new Thread(() -> {
			try (InputStream in = new URL(link).openConnection().getInputStream()) {
				data = in.readAllBytes();
				_success = true;
			} catch (IOException e) {
				_errormessage = e.toString();
			}
			Common.CallSubDelayed2(ba, target, "JobDone", this);
		}, "httpjob " + _jobname).start();
		return "";
	}
	public String _getstring() {
		return new String(data, StandardCharsets.UTF_8);
	}
	public String _release() {
		data = null;
		return "";
	}
}
