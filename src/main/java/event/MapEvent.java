package event;

import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * A place picked on the map, for the address form.
 */
public class MapEvent {
    private final MapAddress mapAddress;

    public MapEvent(MapAddress mapAddress) {
        this.mapAddress = mapAddress;
    }

    public MapAddress getMapAddress() {
        return mapAddress;
    }
}
