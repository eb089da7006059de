// Replacement of the runtime-permission library's permission groups (XXPermissions, served by no registry here) under the project's own name.
package app.permission.request;

import android.Manifest;

public final class PermissionGroups {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionGroups() {
    }
}
