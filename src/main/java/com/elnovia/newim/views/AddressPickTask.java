/*
 * Once execute is called, the background step keeps the names and parses the asset with Gson.
 * onPostExecute then runs on the main thread: it builds three NumberPickers side by side in a row
 * inserted into the dialog, fills the province wheel and cascades the fill down. Each wheel's
 * value is an index into the list it was filled from: mProvinces, then that province's cities,
 * then that city's counties. onValueChange and the confirm button both read them that way. The
 * setters have to be called before execute, because onPostExecute reads them.
 */
package com.elnovia.newim.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.elnovia.newim.model.City;
import com.elnovia.newim.model.County;
import com.elnovia.newim.model.Province;
import com.elnovia.newim.model.WheelItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yegm.im.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Loads the areas (asset city.json: provinces with their cities and counties) off the main thread,
 * then shows province / city / county wheels opened on the names given to execute; 确定 hands the
 * picked areas to the callback (county null when its wheel is hidden).
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> implements NumberPicker.OnValueChangeListener {
    private final Activity mActivity;
    private boolean mHideProvince, mHideCounty;
    private Callback mCallback;
    private String[] mSelected;
    private List<Province> mProvinces;
    private NumberPicker mProvince, mCity, mCounty;

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... names) {
        mSelected = names;
        try (Reader in = new InputStreamReader(mActivity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any failure, such as a missing asset or bad JSON, becomes null, which onPostExecute
            // reports through onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // With nothing to pick from, no dialog is shown.
        if (provinces == null || provinces.isEmpty()) {
            mCallback.onAddressInitFailed();
            return;
        }
        mProvinces = provinces;
        Dialog dialog = ProgressDialog.newDialog(mActivity, R.layout.nim_dialog_custom);
        LinearLayout wheels = new LinearLayout(mActivity);
        mProvince = wheel(wheels, mHideProvince);
        mCity = wheel(wheels, false);
        mCounty = wheel(wheels, mHideCounty);
        ((ViewGroup) dialog.findViewById(R.id.dialog_list).getParent()).addView(wheels, 1);
        // setValue does not fire the change listener, so the lower wheels are filled by calling
        // onValueChange by hand once the province wheel has its value.
        fill(mProvince, provinces, name(0));
        onValueChange(mProvince, 0, mProvince.getValue());
        ProgressDialog.setButtons(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel values are turned back into the model objects by index into the lists
                // they were filled from.
                Province province = mProvinces.get(mProvince.getValue());
                City city = province.getSeconds().get(mCity.getValue());
                List<County> counties = city.getThirds();
                mCallback.onAddressPicked(province, city, mHideCounty || counties.isEmpty() ? null : counties.get(mCounty.getValue()));
            }
        });
        dialog.show();
    }

    /** A lower wheel follows the one above it. */
    @Override
    public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
        if (wheel == mProvince) {
            // name(1) is applied again on each province change: a city with that name is selected
            // if the new province has one, otherwise the first city is.
            fill(mCity, mProvinces.get(newVal).getSeconds(), name(1));
            // Switching to the city wheel lets the next block refill the counties for the new city
            // as well.
            wheel = mCity;
        }
        if (wheel == mCity) {
            fill(mCounty, mProvinces.get(mProvince.getValue()).getSeconds().get(mCity.getValue()).getThirds(), name(2));
        }
    }

    /**
     * Level 0 is the province, 1 the city and 2 the county; fewer names given to execute give
     * null, and fill then selects the first item.
     */
    private String name(int level) {
        return mSelected != null && mSelected.length > level ? mSelected[level] : null;
    }

    private NumberPicker wheel(LinearLayout wheels, boolean hide) {
        NumberPicker wheel = new NumberPicker(mActivity);
        // This stops the picker's inner text field from taking focus, so the wheel is only
        // scrolled and no keyboard opens.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(this);
        wheel.setVisibility(hide ? View.GONE : View.VISIBLE);
        // Width 0 with weight 1 makes the visible wheels share the row equally; -2 is
        // WRAP_CONTENT.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    /** Shows the items' names, on the one named select (else the first). */
    private static void fill(NumberPicker wheel, List<? extends WheelItem> items, String select) {
        // There is always at least one slot, so an empty list shows one blank entry with max 0.
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        int value = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            if (names[i].equals(select)) {
                value = i;
            }
        }
        // The old array is cleared first so that it is not used against the new range while min
        // and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
