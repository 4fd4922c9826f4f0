package path;

import android.graphics.Path;

/**
 * The path a shape is drawn along; edge treatments add their segments to it.
 */
public class ShapePath extends Path {
}
