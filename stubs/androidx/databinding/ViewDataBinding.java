package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the data binding runtime's ViewDataBinding (not served on Maven Central): a view
 * binding that keeps the lifecycle owner its observed data follow.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private LifecycleOwner lifecycleOwner;

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
