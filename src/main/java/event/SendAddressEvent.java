package event;

import com.dorlatro.fssztTec.mvp.model.entity.Address;

/**
 * An address picked in the native list, for the web page.
 */
public class SendAddressEvent {
    private final String action;
    private final Address address;

    public SendAddressEvent(String action, Address address) {
        this.action = action;
        this.address = address;
    }

    public String getAction() {
        return action;
    }

    public Address getAddress() {
        return address;
    }
}
