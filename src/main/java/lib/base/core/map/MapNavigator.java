package lib.base.core.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.qianfanyun.base.entity.MapAddressResultData;

import common.base.core.callback.data.DataCallback;

/**
 * Shows a place on the device's map app (a geo: link with the place's name), from where the user
 * can be guided there.
 */
public class MapNavigator {

    public static class Launcher {
        /**
         * Opens the map at the place; with canNavigate as the destination to be guided to. The
         * place shown is handed to the callback.
         */
        public static void showLocation(Context context, String latitude, String longitude, String address,
                                        boolean canNavigate, DataCallback<MapAddressResultData> callback) {
            // A null address becomes an empty label, both in the link and in the callback's data.
            String label = address == null ? "" : address;
            // A query marks the place as a destination the map app can give the way to; without
            // one the map is only centred there.
            Uri uri = Uri.parse("geo:" + latitude + "," + longitude + (canNavigate
                    ? "?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")" : ""));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With no map app, only the toast shows and the callback is never called.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有可以显示地图的应用", Toast.LENGTH_SHORT).show();
                return;
            }
            // Called only after the map opened, with the coordinates exactly as passed, unparsed.
            if (callback != null) {
                MapAddressResultData data = new MapAddressResultData();
                data.latitude = latitude;
                data.lontitude = longitude;
                data.poi_name = label;
                callback.getData(data);
            }
        }
    }
}
