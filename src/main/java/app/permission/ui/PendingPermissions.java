/*
 * Shared static list; removing an entry shifts the indexes of later entries and so their request
 * codes.
 */
package app.permission.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待结果的权限申请，下标即 requestCode
 */
public final class PendingPermissions {
    public static List<PendingPermission> pending = new ArrayList<>();
}
