package util;

import com.yanxin.selector.engine.ImageEngine;

/**
 * Makes picture selector image engines for BaseWebFragment.
 */
public class ImageEngines {
    public static ImageEngine create() {
        return new ImageEngine() {
        };
    }
}
