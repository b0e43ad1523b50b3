/*
 * Checks that CustomMutableLiveData delivers its value on setValue and again each time its current
 * BaseObservable value reports a property change.
 */
package net.duohuo.magapp.rnw.newforum.entity;

import static org.junit.Assert.assertEquals;

import androidx.databinding.BaseObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomMutableLiveDataTest {

    @Test
    public void emitsAgainWhenAPropertyOfItsValueChanges() {
        CustomMutableLiveData<BaseObservable> liveData = new CustomMutableLiveData<>();
        BaseObservable value = new BaseObservable();
        List<BaseObservable> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every delivery is added to seen.
        liveData.observeForever(seen::add);
        liveData.setValue(value);
        value.notifyPropertyChanged(1);
        value.notifyPropertyChanged(2);
        // One delivery from setValue plus one for each of the two notifyPropertyChanged calls
        // gives 1 + 2 = 3.
        assertEquals(3, seen.size());
        assertEquals(value, seen.get(2));
    }
}
