package path;

import android.graphics.Path;

/**
 * The path a shape is drawn along; offsets add their segments to it.
 */
public class PathBuilder extends Path {
}
