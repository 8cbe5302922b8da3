// Stands in for the B4X library class HttpJob: one GET whose result raises JobDone(job) on the target.
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _target;
	byte[] body = new byte[0];

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		_success = false;
		_errormessage = "";
		return "";
	}

	/** Sends the GET; JobDone follows on the message loop. */
	public String _download(String url) {
		httputils2service._submitjob(this, url);
		return "";
	}

	public String _getstring() {
		return new String(body, java.nio.charset.StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new java.io.ByteArrayInputStream(body));
	}

	public String _release() {
		body = new byte[0];
		return "";
	}
}
