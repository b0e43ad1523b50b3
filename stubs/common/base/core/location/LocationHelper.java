package common.base.core.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.LocationResultEntity;

/**
 * Stand-in for the location SDK: there is no positioning device here. It answers with the position
 * set by setPosition (on the main thread), or "no position" while none is set.
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();
    private LocationResultEntity position;

    public static LocationHelper getInstance() {
        return instance;
    }

    /** The device's position from now on; null: the device can't find one. */
    public void setPosition(LocationResultEntity position) {
        this.position = position;
    }

    public void startLocation(Activity activity, LocationListener listener) {
        final LocationResultEntity found = position;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (found == null) {
                listener.locationError("定位失败");
            } else {
                listener.locationSuccess(found);
            }
        });
    }
}
