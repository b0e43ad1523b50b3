package app.module.core.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: tells whether the app holds a permission, asking the user first when it
 * doesn't (through a fragment without a view that receives the answer).
 */
public class PermissionHelper {

    /** The answer to a permission check. */
    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    /** The location permission: hasPermission at once when held, else after the user granted it. */
    public static void checkLocationPermission(FragmentActivity activity, PermissionCallback callback) {
        check(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callback);
    }

    private static void check(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.hasPermission();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    /** Whether any of the permissions (alternatives, e.g. fine or coarse location) is held. */
    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** Asks for the permissions and answers the callback, then goes away. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean granted = false;
            for (int result : results) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (granted) {
                    callback.hasPermission();
                } else {
                    callback.noPermission();
                }
            }
        }
    }
}
