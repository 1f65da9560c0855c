/*
 * Shows a dialog of three NumberPicker wheels, docked at the bottom of the screen and filled from
 * a list of ChapterItem trees. applySelection fills the first wheel. fillCities then fills the
 * second wheel from the chosen first-level entry, and fillDistricts fills the third from the
 * chosen second-level entry. Each fill passes its wheel's resulting value down, so a change on one
 * wheel refills every wheel to its right, starting them at index 0. setSelectedIndexes may come
 * before or after onCreate: before, the indexes wait in selectedIndexes, and after, the wheels are
 * refilled at once.
 */
package com.bl.blwx.chapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bl.blwx.R;

import java.util.List;

/**
 * 省市区选择框: three wheels built from the picker tree. Each wheel lists the children of the entry
 * chosen on its left; a level without entries is hidden. "确定" reports the chosen index of every
 * shown level, e.g. {2, 0, 5}, or {2, 0} when the city has no districts.
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Read again on every fill; each wheel takes its titles from here by index.
     */
    private final List<ChapterItem> provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    /**
     * The last pick to restore. A shorter array fills the missing levels with 0, so {2} starts at
     * {2, 0, 0}.
     */
    private int[] selectedIndexes;
    private OnCityPickedListener onCityPickedListener;

    public interface OnCityPickedListener {
        void onCityPicked(int... indexes);
    }

    public CityPickerDialog(Context context, int themeResId, List<ChapterItem> provinces) {
        super(context, themeResId);
        this.provinces = provinces;
    }

    public void setOnCityPickedListener(OnCityPickedListener listener) {
        this.onCityPickedListener = listener;
    }

    /**
     * The indexes to show when the dialog opens (the last pick); null starts at the first entries.
     */
    public void setSelectedIndexes(int[] indexes) {
        this.selectedIndexes = indexes;
        // provincePicker is set only in onCreate, so null means the views do not exist yet;
        // onCreate applies the stored indexes itself.
        if (provincePicker != null) {
            applySelection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        provincePicker = findViewById(R.id.city_picker_province);
        cityPicker = findViewById(R.id.city_picker_city);
        districtPicker = findViewById(R.id.city_picker_district);
        TextView cancel = findViewById(R.id.city_picker_cancel);
        TextView confirm = findViewById(R.id.city_picker_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new first-level choice restarts the second and third wheels at their first
                // entries.
                fillCities(newVal, 0, 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // This listener only gets the second wheel's value, so the first wheel's current
                // value is read directly.
                fillDistricts(provincePicker.getValue(), newVal, 0);
            }
        });
        applySelection();
    }

    private void applySelection() {
        // Example: {3, 1} gives province 3, city 1 and district 0.
        int[] at = selectedIndexes == null ? new int[0] : selectedIndexes;
        int province = at.length > 0 ? at[0] : 0;
        int city = at.length > 1 ? at[1] : 0;
        int district = at.length > 2 ? at[2] : 0;
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getTitle();
        }
        fill(provincePicker, names, province);
        // Uses the wheel's value rather than province because fill clamps it: with 4 entries and
        // province 9, the wheel shows index 3, and the cities come from entry 3.
        fillCities(provincePicker.getValue(), city, district);
    }

    private void fillCities(int province, int city, int district) {
        List<ChapterItem.SectionItem> sections = provinces.get(province).getSections();
        int count = sections == null ? 0 : sections.size();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = sections.get(i).getTitle();
        }
        fill(cityPicker, names, city);
        // The same clamp applies here: city goes through fill first, and the clamped value picks
        // the districts.
        fillDistricts(province, cityPicker.getValue(), district);
    }

    private void fillDistricts(int province, int city, int district) {
        List<ChapterItem.SectionItem> sections = provinces.get(province).getSections();
        // With no second level there is nothing to pick from, so the third wheel gets no names and
        // is hidden.
        List<ChapterItem.SectionItem.KnowledgeItem> items = sections == null || sections.isEmpty()
                ? null : sections.get(city).getItems();
        int count = items == null ? 0 : items.size();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = items.get(i).getTitle();
        }
        fill(districtPicker, names, district);
    }

    /**
     * Shows names on the wheel at index selected (kept in range); no names hides the wheel.
     */
    private void fill(NumberPicker picker, String[] names, int selected) {
        // The old names must go before the range shrinks, or the wheel indexes past their end.
        picker.setDisplayedValues(null);
        if (names.length == 0) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Without wrapping, the wheel stops at both ends instead of cycling from the last entry to
        // the first.
        picker.setWrapSelectorWheel(false);
        // Example: with 5 names, selected 7 becomes 4 and selected -1 becomes 0.
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only confirm reports, and only when a listener is set and the tree has entries. Cancel
        // and any other click just close the dialog.
        if (v.getId() == R.id.city_picker_confirm && onCityPickedListener != null && !provinces.isEmpty()) {
            int province = provincePicker.getValue();
            // A hidden wheel had no entries, so the reported array stops at the last shown level:
            // a hidden second wheel gives one index, and a hidden third wheel gives two.
            if (cityPicker.getVisibility() != View.VISIBLE) {
                onCityPickedListener.onCityPicked(province);
            } else if (districtPicker.getVisibility() != View.VISIBLE) {
                onCityPickedListener.onCityPicked(province, cityPicker.getValue());
            } else {
                onCityPickedListener.onCityPicked(province, cityPicker.getValue(), districtPicker.getValue());
            }
        }
        dismiss();
    }
}
