/*
 * String constants: the key permissions and three action strings for the granted, denied and
 * rejected outcomes.
 */
package app.permission.constant;

import androidx.annotation.NonNull;

public final class PermissionConstants {

    public static final @NonNull
    String PERMISSION_KEY = "permissions";
    public static final @NonNull
    String GRANTED_ACTION = "GetPermissionActivity.permission_granted";
    public static final @NonNull
    String DENIED_ACTION = "GetPermissionActivity.permission_denied";
    public static final @NonNull
    String REJECTED_ACTION = "GetPermissionActivity.permission_rejected";
}
