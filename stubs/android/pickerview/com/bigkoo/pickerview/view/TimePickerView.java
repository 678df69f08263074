package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView: a title bar (cancel, title, submit) over
 * wheels for year, month, day, hour, minute and second (those the type shows), kept within the
 * range (days follow the month). Submit hands the chosen time to the listener and closes.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    /**
     * Never reads options.layoutRes or customListener, which the library's TimePickerView uses to
     * inflate a custom layout in place of its own title bar.
     */
    public TimePickerView(PickerOptions options) {
        super(options);
        Context context = options.context;
        start = options.startDate != null ? options.startDate : date(1900, Calendar.JANUARY, 1);
        end = options.endDate != null && !options.endDate.before(start) ? options.endDate : date(2100, Calendar.DECEMBER, 31);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.addView(button(options.textContentCancel, options.textColorCancel, 0, v -> dismiss()));
        bar.addView(button(options.textContentTitle, options.textColorTitle, 1, null));
        ((TextView) bar.getChildAt(1)).setTextSize(options.textSizeTitle);
        bar.addView(button(options.textContentConfirm, options.textColorConfirm, 0, v -> {
            returnData();
            dismiss();
        }));
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(options.bgColorWheel);
        int[] from = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] to = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setItems(numbers(from[i], to[i]));
            wheels[i].setCyclic(options.cyclic);
            wheels[i].setLabel(options.labels[i], options.isCenterLabel);
            wheels[i].setTextColorCenter(options.textColorCenter);
            wheels[i].setDividerColor(options.dividerColor);
            wheels[i].setTextSize(options.textSizeContent);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> select(selected()));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout picker = new LinearLayout(context);
        picker.setOrientation(LinearLayout.VERTICAL);
        picker.addView(bar);
        picker.addView(row);
        select(options.date != null ? options.date : Calendar.getInstance());
        setContent(picker);
    }

    private TextView button(String text, int color, int weight, View.OnClickListener onClick) {
        TextView view = new TextView(options.context);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setOnClickListener(onClick);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int n = from; n <= to; n++) list.add(n);
        return list;
    }

    /** The time the wheels show, kept within the range. */
    private Calendar selected() {
        Calendar c = date(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) c.set(FIELDS[i], wheels[i].getCurrentItem());
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    /** Turns the wheels to a time; the day wheel gets that month's days. */
    private void select(Calendar time) {
        Calendar c = time.before(start) ? start : time.after(end) ? end : time;
        wheels[2].setItems(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wheels[0].setCurrentItem(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        for (int i = 1; i < 6; i++) wheels[i].setCurrentItem(c.get(FIELDS[i]) - (i == 2 ? 1 : 0));
    }

    public void returnData() {
        // Always passes null as the view, where the library passes the clicked view.
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected().getTime(), null);
    }
}
