// Stands in for the B4J runtime: a WebView.
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {
	public void LoadUrl(String url) { getObject().getEngine().load(url); }
	public double getZoom() { return getObject().getZoom(); }
	public void setZoom(double z) { getObject().setZoom(z); }
}
