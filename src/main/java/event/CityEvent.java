package event;

/**
 * A city chosen for the map search.
 */
public class CityEvent {
    private final String city;

    public CityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
