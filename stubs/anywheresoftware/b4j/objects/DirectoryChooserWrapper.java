// Stands in for the B4J runtime: DirectoryChooser (Show returns the chosen folder, "" when cancelled).
package anywheresoftware.b4j.objects;

import javafx.stage.DirectoryChooser;

import anywheresoftware.b4a.AbsObjectWrapper;

public class DirectoryChooserWrapper extends AbsObjectWrapper<DirectoryChooser> {
	public void Initialize() { setObject(new DirectoryChooser()); }

	public String Show(Form owner) {
		java.io.File f = getObject().showDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}
}
