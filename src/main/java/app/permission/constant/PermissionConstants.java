package app.permission.constant;

import v.c.a.d_2;

public final class PermissionConstants {

    public static final @d_2
    String PERMISSION_KEY = "permissions";
    public static final @d_2
    String GRANTED_ACTION = "GetPermissionActivity.permission_granted";
    public static final @d_2
    String DENIED_ACTION = "GetPermissionActivity.permission_denied";
    public static final @d_2
    String REJECTED_ACTION = "GetPermissionActivity.permission_rejected";
}
