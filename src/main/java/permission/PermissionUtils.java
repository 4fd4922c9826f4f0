package permission;

import android.content.Context;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Whether every one of perms is granted.
     */
    public static boolean hasSelfPermissions(Context context, String... perms) {
        return permissions.dispatcher.PermissionUtils.hasSelfPermissions(context, perms);
    }

    /**
     * Whether a permission request result granted all it asked for.
     */
    public static boolean verifyPermissions(int... grantResults) {
        return permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults);
    }
}
