package event;

/**
 * A change of the messages ("updateMessage", "allReadMessage"). Some readers call the text the
 * message, others the action; it is one value.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return message;
    }
}
