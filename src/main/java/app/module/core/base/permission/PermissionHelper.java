package app.module.core.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import common.tools.util.ActivityStack;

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
        // When the permission is held already, the callback answers at once, on the caller's
        // thread, with no prompt.
        if (isGranted(activity, permissions)) {
            callback.hasPermission();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitNow attaches the fragment before requestPermissions, which needs it attached; the
        // state-loss variant lets this run even after the activity's state was saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNowAllowingStateLoss();
        // The result handler does not look at request code 1.
        fragment.requestPermissions(permissions, 1);
    }

    /** Every one of the permissions is needed: each is checked (and asked for) in turn. */
    private static void checkAll(final FragmentActivity activity, final String[] permissions, final int index, final PermissionCallback callback) {
        // An empty array leaves nothing to ask, so it ends in hasPermission.
        if (index >= permissions.length) {
            callback.hasPermission();
            return;
        }
        // One permission is asked at a time, so each gets its own prompt; the first refusal ends
        // the chain with noPermission.
        check(activity, new String[]{permissions[index]}, new PermissionCallback() {
            @Override
            public void hasPermission() {
                checkAll(activity, permissions, index + 1, callback);
            }

            @Override
            public void noPermission() {
                callback.noPermission();
            }
        });
    }

    /** Whether any of the permissions (alternatives, e.g. fine or coarse location) is held. */
    private static boolean isGranted(Context context, String[] permissions) {
        // Any one permission held is enough; an empty array gives false.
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
            // Any grant counts, the same rule as isGranted; an empty results array, as from a
            // cancelled prompt, counts as refused.
            for (int result : results) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before answering, so a check started from the callback
            // adds a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment the system recreates has no callback, and it answers nobody.
            if (callback != null) {
                if (granted) {
                    callback.hasPermission();
                } else {
                    callback.noPermission();
                }
            }
        }
    }

    /** A page's location prompt (either web view): allowed when the user grants the location permission. */
    public static void requestGeolocation(final String origin, final GeoCallback callback) {
        // The top activity must be a FragmentActivity, or the cast throws. retain is false
        // throughout, so the page asks again next time.
        checkLocationPermission((FragmentActivity) ActivityStack.getTopActivity(), new PermissionCallback() {
            @Override
            public void hasPermission() {
                callback.invoke(origin, true, false);
            }

            @Override
            public void noPermission() {
                callback.invoke(origin, false, false);
            }
        });
    }

    /** A page's camera or microphone request (either web view): granted when the user grants the permissions. */
    public static void requestPermission(Context context, final PermissionRequestWrapper request) {
        List<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            // Only video and audio capture map to permissions; a request with neither of the two
            // is denied.
            if (android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        if (permissions.isEmpty()) {
            request.deny();
            return;
        }
        // The context must be a FragmentActivity, or the cast throws.
        checkAll((FragmentActivity) context, permissions.toArray(new String[0]), 0, new PermissionCallback() {
            @Override
            public void hasPermission() {
                // Once every mapped permission is held, every resource the page asked for is
                // granted.
                request.grant(request.getResources());
            }

            @Override
            public void noPermission() {
                request.deny();
            }
        });
    }
}
