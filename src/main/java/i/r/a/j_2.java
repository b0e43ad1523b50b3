/*
 * p checks each collected permission with ContextCompat and, when all are held, answers b with the
 * whole list at once. Otherwise it adds a RequestFragment holding only the missing ones. That
 * fragment requests them in onCreate, splits the results, removes itself and calls b and then a.
 * The activity given to E must be a FragmentActivity for p to add the fragment.
 */
package i.r.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: E(activity).o(permissions).p(answer). Permissions already held are
 * answered at once; the others are asked through a fragment added to the activity, which hands the
 * user's choice to the answer.
 */
public class j_2 {
    private final Activity activity;
    /**
     * o appends on every call, and duplicates are kept.
     */
    private final List<String> permissions = new ArrayList<>();

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 E(Activity activity) {
        return new j_2(activity);
    }

    public j_2 o(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void p(e answer) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer.b(permissions, true);
            return;
        }
        // Given the missing permissions and the answer before being added, since its onCreate
        // sends the request at once. commitNow runs the add immediately instead of queuing it.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.answer = answer;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
    }

    /** Opens the app's settings page, where permissions denied for good are granted. */
    public static void v(Activity activity, String... permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        e answer;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Starts true and turns false if any denied permission may still be asked again. For
            // example, A denied with "don't ask again" and B denied without it give false.
            boolean forGood = true;
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    forGood &= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            // Removes itself before answering; commitAllowingStateLoss lets this run even after
            // the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A mixed result calls both: b with the granted ones and false, then a with the denied
            // ones. If every permission is granted, only b is called, with true; if every one is
            // denied, only a is called.
            if (!granted.isEmpty()) {
                answer.b(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.a(denied, forGood);
            }
        }
    }
}
