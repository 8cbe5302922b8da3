// Stands in for the B4J runtime: a Form is a JavaFX Stage with a root pane.
package anywheresoftware.b4j.objects;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Form {
	public Stage stage;
	private AnchorPane root;

	/**
	 * The event name is ignored, so no form events such as Closed or CloseRequest are ever raised,
	 * unlike B4J's Form, which raises them.
	 */
	public void Initialize(String eventName, double width, double height) {
		initializeWithStage(new Stage(), width, height);
	}

	public void initializeWithStage(Stage s, double width, double height) {
		stage = s;
		root = new AnchorPane();
		stage.setScene(new Scene(root, width < 0 ? 600 : width, height < 0 ? 500 : height));
	}

	public PaneWrapper getRootPane() {
		return (PaneWrapper) AbsObjectWrapper.ConvertToWrapper(new PaneWrapper(), root);
	}

	public void Show() {
		stage.show();
	}

	public void Close() {
		stage.close();
	}

	public void setTitle(String t) { stage.setTitle(t); }
	public void setIcon(Image i) { stage.getIcons().setAll(i); }
	public double getWidth() { return root.getWidth(); }
	public double getHeight() { return root.getHeight(); }
	public double getWindowLeft() { return stage.getX(); }
	public double getWindowTop() { return stage.getY(); }
	public double getWindowWidth() { return stage.getWidth(); }
	public double getWindowHeight() { return stage.getHeight(); }
	public void setWindowLeft(double v) { stage.setX(v); }
	public void setWindowTop(double v) { stage.setY(v); }
	public void setWindowWidth(double v) { stage.setWidth(v); }
	public void setWindowHeight(double v) { stage.setHeight(v); }
}
