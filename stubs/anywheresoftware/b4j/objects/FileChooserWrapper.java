// Stands in for the B4J runtime: FileChooser (ShowOpen / ShowSave return the chosen path, "" when cancelled).
package anywheresoftware.b4j.objects;

import javafx.stage.FileChooser;

import anywheresoftware.b4a.AbsObjectWrapper;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() { setObject(new FileChooser()); }
	public void setInitialFileName(String n) { getObject().setInitialFileName(n); }

	public String ShowOpen(Form owner) {
		java.io.File f = getObject().showOpenDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}

	public String ShowSave(Form owner) {
		java.io.File f = getObject().showSaveDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}
}
