/*
 * Retained fragment that receives runtime-permission results. It treats the request code as an
 * index into the shared PendingPermissions.pending list and reports the outcome to that entry's
 * callback: granted, denied, or never ask again.
 */
package app.permission.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galravex.gamesdk.callback.IPermissionCallback;

import java.util.List;

/**
 * 权限Fragment
 */

public class PermissionFragment extends Fragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<PendingPermission> pendingList = PendingPermissions.pending;
        // Codes at or past the list size are ignored, and no callback fires.
        if (requestCode < pendingList.size()) {
            PendingPermission pending = pendingList.get(requestCode);
            boolean allPermissionsGranted = true;
            // A single non-granted result marks the whole request as refused. An empty
            // grantResults array leaves the flag true and counts as granted.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                }
            }

            if (!allPermissionsGranted) {
                // If no permission still warrants a rationale, the system will not ask again, so
                // onNeverAsk fires. If any permission does, onDenied fires instead.
                boolean shouldAsk = true;
                for (String permission : permissions) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        shouldAsk = false;
                        break;
                    }
                }
                if (shouldAsk) {
                    IPermissionCallback callback = pending.callback;
                    if (null != callback) {
                        callback.onNeverAsk();
                    }
                } else {
                    IPermissionCallback callback = pending.callback;
                    if (null != callback) {
                        callback.onDenied();
                    }
                }
            } else {
                IPermissionCallback callback = pending.callback;
                if (null != callback) {
                    callback.onGranted();
                }
            }
            // The slot is set to null rather than removed, so the list size and other pending
            // indexes stay unchanged.
            PendingPermissions.pending.set(requestCode, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);//设置页面回收重建时，从旧Fragment列表，恢复旧Fragment
    }
}
