package util;

import com.yanxin.selector.engine.ImageEngine;

/**
 * The picture selector's image engine for the web fragments.
 */
public class ImageEngineProvider {
    private static final ImageEngine ENGINE = new ImageEngine() {
    };

    public static ImageEngine get() {
        return ENGINE;
    }
}
