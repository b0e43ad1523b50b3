/*
 * Wraps the system web view's PermissionRequest as a PermissionRequestWrapper, and each method
 * passes straight through. This lets PermissionHelper.requestPermission read the resources and
 * grant or deny them the same way for either web view.
 */
package app.module.core.base.permission;

import android.webkit.PermissionRequest;

public class SysPermissionRequest implements PermissionRequestWrapper {
    private final PermissionRequest request;

    public SysPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }
}
