package event;

/**
 * A command for the hosted web page (e.g. "industrialFinanceBack") with a flag.
 */
public class CommandEvent {
    private final String action;
    private final boolean flag;

    public CommandEvent(String action, boolean flag) {
        this.action = action;
        this.flag = flag;
    }

    public String getAction() {
        return action;
    }
}
