/*
 * A MutableLiveData for data-binding observables that publishes the current value again whenever
 * one of its properties changes. setValue stores the value and registers the shared callback on
 * it. When any property changes, the callback calls setValue with the same object, which notifies
 * observers again. Because LiveData.setValue must run on the main thread, property changes must
 * also be raised there.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

public class CustomMutableLiveData<T extends BaseObservable> extends MutableLiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
        // Runs after storing the value, so a null value throws NullPointerException here. A value
        // replaced later keeps the callback attached.
        value.addOnPropertyChangedCallback(callback);
    }

    public Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Re-enters the overridden setValue, so observers get the same object again and the
            // callback is registered again on it.
            setValue(getValue());
        }
    };
}
