package event;

/**
 * The city tapped in the city list; the map screen receives it as its CityEvent.
 */
public class CitySelectedEvent extends CityEvent {
    public CitySelectedEvent(String city) {
        super(city);
    }
}
