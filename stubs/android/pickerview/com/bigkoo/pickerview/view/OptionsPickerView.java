package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels (the second shows
 * options2Items.get(first), the third options3Items.get(first).get(second)) on the builder's
 * custom layout, which holds them as the WheelViews options1, options2, options3 (options3 is
 * hidden for two levels). The lists are read afresh on each show, so they may be refilled in
 * place; returnData hands the positions to the listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        Context context = options.context;
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(0xFFFFFFFF);
        View layout = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        container.addView(layout);
        for (int i = 0; i < 3; i++) {
            wheels[i] = layout.findViewById(context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName()));
            wheels[i].setTextColorCenter(options.textColorCenter);
            wheels[i].setDividerColor(options.dividerColor);
            wheels[i].setTextSize(options.textSizeContent);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            wheels[1].setCurrentItem(0);
            wheels[2].setCurrentItem(0);
            refresh();
        });
        wheels[1].setOnItemSelectedListener(index -> {
            wheels[2].setCurrentItem(0);
            refresh();
        });
        if (options.customListener != null) options.customListener.customLayout(layout);
        setContent(container);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
        wheels[2].setCurrentItem(option3);
        refresh();
    }

    /** Reads the lists into the wheels, keeping each position where it still fits. */
    private void refresh() {
        wheels[0].setItems(options1Items);
        wheels[1].setItems(at(options2Items, wheels[0].getCurrentItem()));
        wheels[2].setItems(at(at(options3Items, wheels[0].getCurrentItem()), wheels[1].getCurrentItem()));
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), null);
        }
    }
}
