package event;

/**
 * Colours the web page asks for: color is the status bar colour, areaColor the bottom (native
 * area) colour, both as hex without "#". type tells how to apply them.
 */
public class ColorEvent {
    private String type;
    private String color;
    private String areaColor;
    private float alpha = 1f;

    public ColorEvent() {
    }

    public ColorEvent(String type, String color, String areaColor) {
        this.type = type;
        this.color = color;
        this.areaColor = areaColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setStatusBarColor(String color) {
        this.color = color;
    }

    public String getAreaColor() {
        return areaColor;
    }

    public void setBottomColor(String areaColor) {
        this.areaColor = areaColor;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
