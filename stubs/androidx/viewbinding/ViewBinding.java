/*
 * Stand-in for androidx.viewbinding.ViewBinding: the view binding runtime is not served on Maven
 * Central. Generated bindings implement this one method.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
