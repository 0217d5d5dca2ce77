package com.garsarel.liveapp;

import com.garsarel.pickerview.OptionsPickerView;

class EditUserInfoPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    private final EidtUserInfoActivity activity;

    EditUserInfoPickerListener(EidtUserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first-level index is used; option1 must be a valid index into sexOptions.
     */
    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        //返回的分别是三个级别的选中位置
        activity.sexView.setText(activity.sexOptions.get(option1));
    }
}
