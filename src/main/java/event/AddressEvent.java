package event;

import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * The place confirmed on the map screen.
 */
public class AddressEvent implements MapAddressEvent {
    private final String action;
    private final MapAddress address;

    public AddressEvent(String action, MapAddress address) {
        this.action = action;
        this.address = address;
    }

    public String getAction() {
        return action;
    }

    public MapAddress getAddress() {
        return address;
    }
}
