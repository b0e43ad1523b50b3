/*
 * Connects Weather15DayActivity's view field to its layout. The constructor looks up the required
 * view by id in the given source view, which is the window's decor view by default, and stores it
 * in weather15DayView. unbind clears that field and the held activity reference.
 */
package net.duohuo.magapp.rnw.activity.weather;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qianfanyun.base.wedgit.WeatherView.Weather15DayView;

import net.duohuo.magapp.rnw.R;

public class Weather15DayActivity_ViewBinding implements Unbinder {
    private Weather15DayActivity activity;

    @UiThread
    public Weather15DayActivity_ViewBinding(Weather15DayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Weather15DayActivity_ViewBinding(Weather15DayActivity target, View source) {
        this.activity = target;

        target.weather15DayView = Utils.findRequiredViewAsType(source, R.id.weather15DayView, "field 'weather15DayView'", Weather15DayView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Weather15DayActivity target = this.activity;
        // A second unbind finds the reference already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.weather15DayView = null;
    }
}
