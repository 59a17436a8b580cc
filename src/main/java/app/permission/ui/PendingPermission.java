/*
 * Holds one permission callback that is waiting for the result of its request.
 */
package app.permission.ui;

import com.galravex.gamesdk.callback.IPermissionCallback;

public final class PendingPermission {
    public final IPermissionCallback callback;

    public PendingPermission(IPermissionCallback callback) {
        this.callback = callback;
    }
}
