package permission;

/**
 * The action that waits for a runtime permission, run once it is granted. Implementations
 * override one of the two names; each defaults to the other.
 */
public interface PermissionCallback {

    default void grant() {
        proceed();
    }

    default void proceed() {
        grant();
    }
}
