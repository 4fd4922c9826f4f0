package event;

import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * A place picked on the map, for the web page: the map screen's {@link AddressEvent} is one.
 */
public interface MapAddressEvent {
    MapAddress getAddress();
}
