/*
 * Wraps the smtt web view's PermissionRequest as a PermissionRequestWrapper, with each method
 * passing straight through. PermissionHelper.requestPermission can then map its resources to
 * camera or microphone permissions and grant or deny them as for the system view.
 */
package app.module.core.base.permission;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class X5PermissionRequest implements PermissionRequestWrapper {
    private final PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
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
