package event;

/**
 * The bank account screen was closed.
 */
public class BankDismissEvent {
    private final String action;

    public BankDismissEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
