/*
 * Stand-in for XXPermissions (not served here): the permission names the app asks for.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String READ_SMS = "android.permission.READ_SMS";

    private Permission() {
    }
}
