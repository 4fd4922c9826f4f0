package event;

/**
 * A page title (type "industrialFinanceTitle") or an exit request ("industrialExit").
 */
public class TitleEvent {
    private final String type;
    private final String title;

    public TitleEvent(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
