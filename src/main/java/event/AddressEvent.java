package event;

import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * The place confirmed on the map screen; the address form receives it as its MapEvent, the web page
 * as its MapAddressEvent.
 */
public class AddressEvent extends MapEvent implements MapAddressEvent {
    private final String action;
    private final MapAddress address;

    public AddressEvent(String action, MapAddress address) {
        super(address);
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
