package event;

/**
 * A list screen (e.g. "addressDismiss") was closed.
 */
public class DismissEvent {
    private final String action;

    public DismissEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
