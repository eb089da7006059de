// Replacement of the runtime-permission library's callback (XXPermissions, served by no registry here) under the project's own name.
package app.permission.request;

import java.util.List;

public interface PermissionCallback {
    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: one of them was denied for good, so only the app's settings can grant it now. */
    void onDenied(List<String> permissions, boolean never);
}
