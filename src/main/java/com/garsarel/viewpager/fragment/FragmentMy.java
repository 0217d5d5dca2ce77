/*
 * Shows the signed-in user's profile and opens the account pages. onCreateView keeps the four
 * profile views and sends all four rows' taps to onClick, which starts one activity per row id.
 * onResume reads MyApplication's current user each time and rewrites the avatar, name, sex icon
 * and VIP tag, so it relies on onCreateView having run first.
 */
package com.garsarel.viewpager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarel.liveapp.AboutActivity;
import com.garsarel.liveapp.EidtUserInfoActivity;
import com.garsarel.liveapp.FeedbackActivity;
import com.garsarel.liveapp.MoreActivity;
import com.garsarel.liveapp.MyApplication;
import com.garsarel.liveapp.R;
import com.garsarel.model.UserProfile;
import com.garsarel.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The "me" tab: the current user's avatar, name, sex and anchor tag, and the rows to settings,
 * feedback, about and the wish list. The user is shown again on each resume, so a profile saved
 * in settings appears on return.
 */
public class FragmentMy extends Fragment implements View.OnClickListener {

    /**
     * Found once in onCreateView and written again on every resume, never cleared.
     */
    private CircleImageView userImage;
    private TextView userName;
    private ImageView userSex;
    private View vipTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        userImage = (CircleImageView) view.findViewById(R.id.my_user_image);
        userName = (TextView) view.findViewById(R.id.my_user_name);
        userSex = (ImageView) view.findViewById(R.id.my_user_sex);
        vipTag = view.findViewById(R.id.my_user_vip_tag);
        view.findViewById(R.id.my_setting).setOnClickListener(this);
        view.findViewById(R.id.my_feedback).setOnClickListener(this);
        view.findViewById(R.id.my_about).setOnClickListener(this);
        view.findViewById(R.id.my_more).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserProfile user = MyApplication.getInstance().getCurrentUser();
        // With no current user nothing is touched, so the views keep the layout's defaults or
        // whatever the last user set.
        if (user == null) {
            return;
        }
        // The avatar string goes to the shared ImageLoader with the app's icon options; the loader
        // fills userImage on its own.
        ImageLoader.getInstance().displayImage(user.getAvatar(), userImage, MyApplication.getInstance().getIconOptions());
        userName.setText(user.getName());
        // Sex is read as a number: 1 gets the man icon, 2 the woman icon, and any other value, 0
        // included, the unknown icon.
        if (user.getSex() == 1) {
            userSex.setImageResource(R.drawable.icon_sex_man);
        } else if (user.getSex() == 2) {
            userSex.setImageResource(R.drawable.icon_sex_woman);
        } else {
            userSex.setImageResource(R.drawable.icon_sex_unknow);
        }
        // Only a VIP value of exactly 1 shows the tag; GONE rather than INVISIBLE, so the hidden
        // tag takes no room.
        vipTag.setVisibility(user.getVip() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // An id not listed here falls through and nothing starts.
        switch (v.getId()) {
        case R.id.my_setting:
            Intent toSetting = new Intent(getActivity(), EidtUserInfoActivity.class);
            // Only the settings row adds the boolean "isSetting" extra; the other rows start their
            // activities with no extras.
            toSetting.putExtra("isSetting", true);
            startActivity(toSetting);
            break;
        case R.id.my_feedback:
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
            break;
        case R.id.my_about:
            startActivity(new Intent(getActivity(), AboutActivity.class));
            break;
        case R.id.my_more:
            startActivity(new Intent(getActivity(), MoreActivity.class));
            break;
        }
    }
}
