// Stands in for the B4J runtime: the JFX object (screens, images).
package anywheresoftware.b4j.objects;

import javafx.scene.image.Image;
import javafx.stage.Screen;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class JFX {
	public List getScreens() {
		List l = new List();
		l.Initialize();
		for (Screen s : Screen.getScreens())
			l.Add(s);
		return l;
	}

	public ImageWrapper LoadImage(String dir, String name) throws Exception {
		ImageWrapper w = new ImageWrapper();
		w.setObject(new Image(File.OpenInput(dir, name).getObject()));
		return w;
	}

	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}

	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() { return getObject().getVisualBounds().getMinX(); }
		public double getMinY() { return getObject().getVisualBounds().getMinY(); }
		public double getMaxX() { return getObject().getVisualBounds().getMaxX(); }
		public double getMaxY() { return getObject().getVisualBounds().getMaxY(); }
	}
}
