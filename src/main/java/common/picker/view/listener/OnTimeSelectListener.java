package common.picker.view.listener;

import android.view.View;

import java.util.Date;

/** Told the time picked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
