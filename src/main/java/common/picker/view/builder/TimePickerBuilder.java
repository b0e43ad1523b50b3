/*
 * Collects a time picker's settings through chained setters, each storing one value and returning
 * the builder. build() hands the stored context, listener, field flags, labels, text size, start
 * time, range, layout and layout listener to a new TimePickerDialog. Nothing is checked or copied
 * here, so the dialog's rules on these values apply as given.
 */
package common.picker.view.builder;

import android.content.Context;

import java.util.Calendar;

import common.picker.view.listener.OnLayoutListener;
import common.picker.view.listener.OnTimeSelectListener;
import common.picker.view.widget.TimePickerDialog;

/** Sets up a TimePickerDialog: which fields show, their labels and range, the start time and the layout. */
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener timeSelectListener;
    /**
     * Index order matches the dialog's field table: year, month, day, hour, minute, second. By
     * default only the three date wheels show.
     */
    boolean[] type = {true, true, true, false, false, false};
    /**
     * The dialog reads labels[i] for each shown field, in the same order as type.
     */
    String[] labels = {"", "", "", "", "", ""};
    int textSize = 18;
    boolean centerLabel = true;
    float lineSpacingMultiplier = 1.6f;
    int dividerColor;
    /**
     * Left null, the dialog starts from the current time.
     */
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    /**
     * The dialog inflates this id, so setLayoutRes must be called before build().
     */
    int layoutRes;
    OnLayoutListener layoutListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /** Year, month, day, hour, minute, second: each shown or not. */
    public TimePickerBuilder setType(boolean[] type) {
        // The dialog reads type[0] to type[5], so the array needs six entries.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either end may be null, which leaves that side unbounded. The dialog clamps the time into
     * the range and takes the year wheel's bounds from these years.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The dialog's layout: it must hold a LinearLayout R.id.timepicker for the wheels. */
    public TimePickerBuilder setLayoutRes(int res, OnLayoutListener listener) {
        this.layoutRes = res;
        this.layoutListener = listener;
        return this;
    }

    public TimePickerDialog build() {
        return new TimePickerDialog(context, timeSelectListener, type, labels, textSize, date, startDate, endDate,
                layoutRes, layoutListener);
    }
}
