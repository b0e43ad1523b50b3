/*
 * Stand-in for androidx.databinding.Observable: the data binding runtime is not served on Maven
 * Central. An object whose properties others can watch.
 */
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId 0: every property changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
