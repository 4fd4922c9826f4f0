package event;

/**
 * A named app-wide action ("quit", "back", "setBarRed", ...) posted on the event bus.
 */
public class ActionEvent {
    private final String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
