// Stands in for the B4J runtime: FileChooser (ShowOpen / ShowSave return the chosen path, "" when cancelled;
// ShowOpenMultiple a List of paths, uninitialised when cancelled).
package anywheresoftware.b4j.objects;

import javafx.stage.FileChooser;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() { setObject(new FileChooser()); }
	public void setInitialFileName(String n) { getObject().setInitialFileName(n); }
	public void setTitle(String t) { getObject().setTitle(t); }

	/** Ignored when the folder does not exist. */
	public void setInitialDirectory(String dir) {
		if (new java.io.File(dir).isDirectory())
			getObject().setInitialDirectory(new java.io.File(dir));
	}

	public void SetExtensionFilter(String description, List extensions) {
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, extensions.getObject().toArray(new String[0])));
	}

	public String ShowOpen(Form owner) {
		java.io.File f = getObject().showOpenDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}

	public List ShowOpenMultiple(Form owner) {
		List l = new List();
		java.util.List<java.io.File> files = getObject().showOpenMultipleDialog(owner.stage);
		if (files != null) {
			l.Initialize();
			for (java.io.File f : files)
				l.Add(f.getAbsolutePath());
		}
		return l;
	}

	public String ShowSave(Form owner) {
		java.io.File f = getObject().showSaveDialog(owner.stage);
		return f == null ? "" : f.getAbsolutePath();
	}
}
