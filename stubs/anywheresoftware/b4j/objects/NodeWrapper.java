// Stands in for the B4J runtime: the base of the view wrappers.
package anywheresoftware.b4j.objects;

import javafx.scene.Node;

import anywheresoftware.b4a.AbsObjectWrapper;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	public void setEnabled(boolean b) { getObject().setDisable(!b); }
	public void setVisible(boolean b) { getObject().setVisible(b); }
}
