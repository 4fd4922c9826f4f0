package event;

import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * A place picked on the map, for the web page.
 */
public class MapAddressEvent {
    private final MapAddress address;

    public MapAddressEvent(MapAddress address) {
        this.address = address;
    }

    public MapAddress getAddress() {
        return address;
    }
}
