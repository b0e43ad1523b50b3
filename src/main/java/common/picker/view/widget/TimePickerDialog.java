/*
 * Shows a full-width dialog at the bottom of the screen, with one NumberPicker per shown field and
 * its label inside the layout's timepicker container. All wheels edit one shared Calendar,
 * current. Each change writes its field and then calls updateRanges, which clamps current into the
 * start/end range and resets every wheel's bounds and value from it. getTime returns a copy of
 * that calendar, and returnData passes its Date to the listener.
 */
package common.picker.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import common.picker.view.listener.OnLayoutListener;
import common.picker.view.listener.OnTimeSelectListener;
import net.duohuo.magapp.rnw.R;

/**
 * A bottom dialog of number wheels (year, month, day, hour, minute, second: those the type shows),
 * kept within the range; returnData() hands the time shown to the listener.
 */
public class TimePickerDialog extends Dialog {
    /**
     * Indexed like the builder's type and labels arrays: wheels[i] edits FIELDS[i].
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    /**
     * An entry stays null when its field is hidden, and updateRanges skips it.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int baseYear;
    private final View contentView;

    public TimePickerDialog(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, int textSize,
                            Calendar date, Calendar startDate, Calendar endDate, int layoutRes, OnLayoutListener layoutListener) {
        super(context);
        this.listener = listener;
        // Cloned, so turning the wheels never changes the caller's calendar.
        this.current = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        // Fixed at the start time's year; it becomes the year wheel's lower bound when no start
        // date is given.
        this.baseYear = current.get(Calendar.YEAR);
        this.startDate = startDate;
        this.endDate = endDate;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        LinearLayout container = contentView.findViewById(R.id.timepicker);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Zero width with weight 1 splits the container's width evenly among the wheels.
            wheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // The day is saved and set to 1 before the field changes, so a short month can't
                // roll the date forward. For example, on 31 January, picking February would
                // otherwise become early March. Afterwards the old day is restored, capped at the
                // new month's length: 31 January with month 2 becomes 28 or 29 February.
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                // The month wheel shows 1 to 12, while Calendar.MONTH runs 0 to 11, hence the
                // minus one.
                current.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                updateRanges();
            });
            wheels[i] = wheel;
            container.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextSize(textSize * 0.7f);
            label.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(label);
        }
        // Sets each wheel's bounds and first value once all the wheels exist.
        updateRanges();
        // Runs before setContentView, so the listener can change the inflated views before they
        // are shown.
        if (layoutListener != null) {
            layoutListener.customLayout(contentView);
        }
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Keeps the time within the range and each wheel's bounds at what its field may take. */
    private void updateRanges() {
        // Clamping copies the bound's instant. For example, a start of 1 March 2020 turns a picked
        // 15 February 2020 into 1 March 2020.
        if (startDate != null && current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            // Bounds follow the month current now holds; for example, the day wheel runs 1 to 30
            // for April.
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            // Instead of the calendar's own year limits, the year wheel uses the range's years.
            // With no end date it runs ten years from its minimum: base year 2024 and no range
            // give 2024 to 2034.
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : baseYear;
                max = endDate != null ? endDate.get(Calendar.YEAR) : min + 10;
            }
            wheels[i].setMinValue(min + offset);
            wheels[i].setMaxValue(max + offset);
            // Set after the bounds, so each wheel shows current as just clamped, month shifted by
            // one.
            wheels[i].setValue(current.get(field) + offset);
        }
    }

    /** The time the wheels show. */
    public Calendar getTime() {
        return (Calendar) current.clone();
    }

    /** Hands the time shown to the listener. */
    public void returnData() {
        if (listener != null) {
            // Uses current as it stands, even if no wheel was turned: the start time, clamped into
            // the range.
            listener.onTimeSelect(current.getTime(), contentView);
        }
    }
}
