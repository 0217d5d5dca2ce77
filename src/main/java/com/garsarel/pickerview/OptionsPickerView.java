/*
 * Shows one NumberPicker wheel, labelled from a list of options, in a title-less dialog at the
 * bottom of the screen. Callers fill it with setOptions, may set wrapping and the start index, set
 * the listener and then call show. The submit button reports the wheel's index and dismisses the
 * dialog.
 */
package com.garsarel.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.garsarel.liveapp.R;

import java.util.ArrayList;

/**
 * Bottom picker over one list of options. The confirm button hands the chosen index to the
 * OnOptionsSelectListener and closes the picker.
 */
public class OptionsPickerView<T> implements View.OnClickListener {

    private final Dialog dialog;
    private final NumberPicker optionsPicker;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, because Android refuses a window feature requested
        // after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_options);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        optionsPicker = (NumberPicker) dialog.findViewById(R.id.options1);
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    public void setOptions(ArrayList<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            // Each label comes from the option's toString via String.valueOf, so a null option
            // shows as "null".
            labels[i] = String.valueOf(options.get(i));
        }
        // The wheel's values are list indexes from 0 to size-1, so getValue maps straight back to
        // options.get(index); three options give 0..2.
        optionsPicker.setMinValue(0);
        optionsPicker.setMaxValue(labels.length - 1);
        optionsPicker.setDisplayedValues(labels);
    }

    public void setCyclic(boolean cyclic) {
        optionsPicker.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        optionsPicker.setValue(option1);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // There is only one wheel, so the second and third options are always 0.
        optionsSelectListener.onOptionsSelect(optionsPicker.getValue(), 0, 0);
        dialog.dismiss();
    }
}
