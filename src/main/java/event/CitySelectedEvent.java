package event;

/**
 * The city tapped in the city list.
 */
public class CitySelectedEvent {
    private final String city;

    public CitySelectedEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
