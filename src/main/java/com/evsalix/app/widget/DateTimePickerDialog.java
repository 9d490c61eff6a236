/*
 * A dialog built in code from five number wheels (year, month, day, hour, minute) and two buttons,
 * with one Calendar holding the selected value. showSelected copies the Calendar onto the wheels,
 * and readPickers copies them back when confirm is pressed. setDateRange, setSelectedDate and
 * confirm all clamp the Calendar to the optional min and max dates. The day wheel's maximum
 * follows the year and month wheels, and the return value of the listener decides whether confirm
 * closes the dialog.
 */
package com.evsalix.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择弹窗。类型 4 选择月、日、时、分（年份取自当前选中日期），其他类型选择年月日时分。
 * 选中的日期限制在 setDateRange 的范围内。
 */
public class DateTimePickerDialog extends Dialog {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_MONTH_DAY_TIME = 4;

    public interface OnDateSelectedListener {
        /**
         * @return true to keep the dialog open
         */
        boolean onDateSelected(Date date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Starts at the current time; seconds and milliseconds are zeroed only by readPickers.
     */
    private final Calendar selected = Calendar.getInstance();
    private Date minDate;
    private Date maxDate;
    private OnDateSelectedListener listener;

    public DateTimePickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // The year wheel spans 1900–9999 until setDateRange narrows it to the years of min and
        // max.
        yearPicker = addPicker(wheels, 1900, 9999);
        monthPicker = addPicker(wheels, 1, 12);
        dayPicker = addPicker(wheels, 1, 31);
        hourPicker = addPicker(wheels, 0, 23);
        minutePicker = addPicker(wheels, 0, 59);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ensure = new Button(context);
        ensure.setText("确定");
        ensure.setOnClickListener(v -> {
            // The wheels are read and clamped before the listener runs, so it always gets a date
            // inside the range; with no listener the dialog closes.
            readPickers();
            boolean keepOpen = listener != null && listener.onDateSelected(selected.getTime());
            if (!keepOpen) {
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ensure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        // Only year and month change how many days a month has, so the day wheel needs no listener
        // of its own.
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);
        // Runs after the listeners are attached; showSelected then puts the current time on the
        // wheels.
        setType(TYPE_ALL);
        showSelected();
    }

    private NumberPicker addPicker(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocks focus to the wheels' text fields, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setType(int type) {
        // In type 4 the year wheel is hidden but still read on confirm, so the year stays the one
        // last shown.
        yearPicker.setVisibility(type == TYPE_MONTH_DAY_TIME ? View.GONE : View.VISIBLE);
    }

    /**
     * @param wrap whether the wheels wrap around at their ends
     */
    public void setDateRange(Date min, Date max, boolean wrap) {
        this.minDate = min;
        this.maxDate = max;
        Calendar calendar = Calendar.getInstance();
        // Only the year wheel is bounded; months, days and times out of range can still be picked
        // and are clamped on confirm, e.g. with min 2024-03-15 08:00, picking 2024-03-01 10:00
        // gives 2024-03-15 08:00.
        if (min != null) {
            calendar.setTime(min);
            yearPicker.setMinValue(calendar.get(Calendar.YEAR));
        }
        if (max != null) {
            calendar.setTime(max);
            yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        }
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            picker.setWrapSelectorWheel(wrap);
        }
        // Clamps before display so the wheels show a value inside the new range.
        clampSelected();
        showSelected();
    }

    public void setSelectedDate(Date date) {
        if (date != null) {
            selected.setTime(date);
            clampSelected();
            showSelected();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void clampSelected() {
        // Compares whole instants; a too-early value becomes exactly min, down to its seconds.
        if (minDate != null && selected.getTime().before(minDate)) {
            selected.setTime(minDate);
        }
        if (maxDate != null && selected.getTime().after(maxDate)) {
            selected.setTime(maxDate);
        }
    }

    private void showSelected() {
        yearPicker.setValue(selected.get(Calendar.YEAR));
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        // The day maximum must be set before the day: setting 31 while the wheel still had
        // February's 28 as maximum would stop at 28.
        updateDayRange();
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(selected.get(Calendar.MINUTE));
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() and day 1 make the maximum depend only on year and month, e.g. month 2 gives 29
        // in 2024 and 28 in 2023.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum also pulls a larger current day down, e.g. 31 becomes 30 when April
        // is picked.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void readPickers() {
        // The month wheel is 1-based while Calendar months are 0-based, hence the −1; seconds are
        // set to 0.
        selected.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hourPicker.getValue(), minutePicker.getValue(), 0);
        // The six-argument set leaves milliseconds alone, so they are cleared here to land on a
        // whole minute.
        selected.set(Calendar.MILLISECOND, 0);
        clampSelected();
    }
}
