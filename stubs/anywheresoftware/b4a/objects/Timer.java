// Stands in for the B4J runtime: a Timer that raises <EventName>_Tick on the message loop.
package anywheresoftware.b4a.objects;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.util.Duration;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	/**
	 * Set only by Initialize in this stub, while the B4J Timer also has an Interval property to
	 * change it later.
	 */
	private long interval;
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_tick";
		this.interval = interval;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public void setEnabled(final boolean enabled) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> setEnabled(enabled));
			return;
		}
		if (timeline != null)
			timeline.stop();
		timeline = null;
		if (enabled) {
			timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, event)));
			timeline.setCycleCount(Timeline.INDEFINITE);
			timeline.play();
		}
	}

	public boolean getEnabled() {
		return timeline != null;
	}
}
