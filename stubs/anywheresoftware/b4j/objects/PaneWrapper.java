// Stands in for the B4J runtime: a Pane.
package anywheresoftware.b4j.objects;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class PaneWrapper extends NodeWrapper<Pane> {
	public void AddNode(Node n, double left, double top, double width, double height) {
		getObject().getChildren().add(n);
		n.relocate(left, top);
		if (n instanceof javafx.scene.layout.Region && width >= 0)
			((javafx.scene.layout.Region) n).setPrefSize(width, height);
	}

	public void RemoveAllNodes() {
		getObject().getChildren().clear();
	}
}
