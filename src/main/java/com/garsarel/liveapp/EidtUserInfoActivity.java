/*
 * Edits the user's avatar, nickname and sex in two modes chosen by the isSetting intent extra.
 * Settings mode prefills from the cached user, offers logout and just closes after saving; the
 * other mode hides the back, save and VIP views and opens HomeActivity after saving. An avatar
 * goes from camera or gallery to crop to upload, and the upload key is held until save posts the
 * profile edit. On success the cached profile is updated from the form and the screen closes.
 */
package com.garsarel.liveapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;
import com.garsarel.model.UserProfile;
import com.garsarel.network.ImagePart;
import com.garsarel.pickerview.OptionsPickerView;
import com.garsarel.utils.ImageFileUtils;
import com.garsarel.view.BackAndFinishBar;
import com.garsarel.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EidtUserInfoActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = EidtUserInfoActivity.class.getSimpleName();

	/**
	 * Cached current user, set only in settings mode and only written back there after a
	 * successful save.
	 */
	private UserProfile user;

	private RelativeLayout rootView;
	private View vipTag;
	private BackAndFinishBar titleBar;
	private TextView saveView;
	private CircleImageView avatarView;
	TextView sexView;
	private EditText nameEdit;

	private OptionsPickerView<String> sexPicker;
	ArrayList<String> sexOptions = new ArrayList<String>();

	private static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_PICK = 1;
	private static final int REQUEST_CROP = 2;
	/**
	 * Key from the last successful avatar upload; it stays empty until one succeeds, and only a
	 * non-empty key is sent or applied.
	 */
	private String avatarKey = "";
	private String avatarPath;
	/**
	 * Set by a successful upload and cleared by SaveCallback after a successful save.
	 */
	private boolean avatarChanged = false;
	/**
	 * Filled by getSexValue during save, then read by saveUserInfo once the request succeeds.
	 */
	private int sex;

	private boolean isSetting = false;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_user_info);

		// A missing extra selects the non-settings mode.
		isSetting = getIntent().getBooleanExtra("isSetting", false);

		initViews();
	}

	private void initViews() {
		rootView = (RelativeLayout) this.findViewById(R.id.user_info_root_view);
		vipTag = this.findViewById(R.id.user_info_vip_tag);
		saveView = (TextView) findViewById(R.id.setting_save);
		saveView.setOnClickListener(this);
		titleBar = ((BackAndFinishBar) this.findViewById(R.id.title_bar));
		if (isSetting) {
			titleBar.setRightView(getResources().getString(R.string.quit), new EditUserInfoLogoutClickListener(this));
		} else {
			titleBar.setRightView(getResources().getString(R.string.save), new EditUserInfoFinishClickListener(this));
		}
		avatarView = (CircleImageView) this.findViewById(R.id.user_info_image);
		avatarView.setOnClickListener(this);

		sexView = (TextView) this.findViewById(R.id.user_info_sex);
		sexView.setOnClickListener(this);
		nameEdit = (EditText) this.findViewById(R.id.user_info_name);
		nameEdit.addTextChangedListener(new NicknameLengthWatcher(this));

		// The picker lists the two options in order; getSexValue maps the first to 1 and the
		// second to 2.
		sexPicker = new OptionsPickerView<String>(this);
		sexOptions.add("\u7537");
		sexOptions.add("\u5973");
		sexPicker.setOptions(sexOptions);
		sexPicker.setCyclic(false);
		sexPicker.setSelectOptions(1);
		sexPicker.setOnOptionsSelectListener(new EditUserInfoPickerListener(this));
		
		if (isSetting) {
			user = app.getCurrentUser();
			if (user != null) {
				titleBar.setTitleText(getResources().getString(R.string.myself_setting));
				imageLoader.displayImage(user.getAvatar(), avatarView, MyApplication.getInstance().getIconOptions());
				if (user.getVip() == 1) {
					vipTag.setVisibility(View.VISIBLE);
				} else {
					vipTag.setVisibility(View.GONE);
				}
				nameEdit.setText(user.getName());
				// Sex 1 and 2 show the first and second option; any other value leaves the text
				// blank.
				if (user.getSex() == 1) {
					sexView.setText("\u7537");
				} else if (user.getSex() == 2) {
					sexView.setText("\u5973");
				}
			}
		} else {
			// With no back button or save view in this mode, leaving goes through the back key,
			// which saves.
			titleBar.setTitleText(getResources().getString(R.string.edit_user_info));
			titleBar.hideLeftView();
			saveView.setVisibility(View.GONE);
			vipTag.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_image:
			new AvatarPopup(this, rootView);
			break;
		case R.id.user_info_sex:

			sexPicker.show();
			hideKeyboard();
			break;
		case R.id.setting_save:
			save();
		default:
			break;
		}
	}

	/**
	 * Sends the logout request without callbacks, clears the stored login flag and opens
	 * LoginActivity; NEW_TASK with CLEAR_TASK drops the screens already in the task.
	 */
	final void logout() {

		apiClient.postAccountLogout(null, null);
		MyApplication.getInstance().getPreferences().setLogin(false);
		Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(loginIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: settings mode closes directly, the other mode saves first and closes
		// or goes home once that finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSetting) {
				finish();
			} else {
				save();
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads the displayed text, not picker state, and also stores the result in the sex field;
	 * text matching neither option gives 3.
	 */
	private int getSexValue() {
		String sexString = sexView.getText().toString().trim();
		sex = 3;
		if (sexString.equals("\u7537")) {
			sex = 1;
		} else if (sexString.equals("\u5973")) {
			sex = 2;
		}

		return sex;
	}

	/**
	 * Reports no changes only when no avatar was uploaded and both nickname and sex text are
	 * blank; in settings mode a prefilled nickname or sex already makes it true.
	 */
	private boolean hasChanges() {
		return !(avatarKey.isEmpty() && nameEdit.getText().toString().trim().isEmpty() && sexView.getText().toString().trim().length() == 0);
	}

	private void saveUserInfo() {
		// The avatar becomes the fixed image host prefix plus the uploaded key, and the nickname
		// is stored even when blank.
		if (isSetting) {
			user.setSex(sex);
			if (!avatarKey.isEmpty()) {
				user.setAvatar("http://img.example/" + avatarKey);
			}
			user.setNickName(nameEdit.getText().toString().trim());
			app.setUser(user);
		}
	}

	/**
	 * Settings mode returns to the previous screen; the other mode opens HomeActivity first, then
	 * closes.
	 */
	private void finishOrGoHome() {
		if (!isSetting) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	final void save() {
		// Example: no upload, nickname "Ann" and the second sex option shown give
		// {"nickname":"Ann","sex":2}; with nothing entered no request is made and the screen
		// closes at once.
		if (!hasChanges()) {
			finishOrGoHome();
		} else {
			JSONObject req = new JSONObject();
			try {
				if (!avatarKey.isEmpty()) {
					req.put("avatar", avatarKey);
				}
				String nickname = nameEdit.getText().toString().trim();
				if (!nickname.isEmpty()) {
					req.put("nickname", nickname);
				}
				// Sex is always sent, and getSexValue has to run here because saveUserInfo later
				// reads the field it sets.
				req.put("sex", getSexValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showProgress(getResources().getString(R.string.progress_upload));
			// On failure ErrorToastCallback hides the dialog and shows a toast, and the screen
			// stays open for another try.
			apiClient.postAccountEdit(req, new SaveCallback(), new ErrorToastCallback());
		}
	}

	private class SaveCallback implements LiveApiClient.EditCallback {
		@Override
		public void onSuccess() {
			hideProgress();
			saveUserInfo();
			// After a save that carried a new avatar, the flag is reset and sound is re-enabled
			// through the application.
			if (avatarChanged) {
				avatarChanged = false;
				app.setSoundEnabled(true);
			}
			finishOrGoHome();
		}

	}

	/**
	 * Full-screen popup anchored at the bottom of the given parent and shown from its own
	 * constructor; the camera, gallery and cancel listeners receive the popup, and its activity
	 * field gives access to the outer activity.
	 */
	public class AvatarPopup extends PopupWindow {
		private Context context;
		final EidtUserInfoActivity activity = EidtUserInfoActivity.this;

		public AvatarPopup(Context context, View parent) {
			this.context = context;
			View popupView = View.inflate(context, R.layout.item_popupwindows, null);
			popupView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) popupView.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(popupView);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button cameraButton = (Button) popupView.findViewById(R.id.item_popupwindows_camera);
			Button photoButton = (Button) popupView.findViewById(R.id.item_popupwindows_photo);
			Button cancelButton = (Button) popupView.findViewById(R.id.item_popupwindows_cancel);
			cameraButton.setOnClickListener(new EditUserInfoCameraClickListener(this));

			photoButton.setOnClickListener(new EditUserInfoGalleryClickListener(this));

			cancelButton.setOnClickListener(new EditUserInfoDialogDismissClickListener(this));

		}
	}

	/**
	 * Path the camera is told to write to; kept because the camera result is read back from this
	 * file, not from the returned intent.
	 */
	private String photoPath = "";

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory() + "/appmedia/", System.currentTimeMillis() + ".png");
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	final void pickPhoto() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK are ignored for every request code, but super is still called.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				File file = new File(photoPath);
				cropPhoto(Uri.fromFile(file));
				break;

			case REQUEST_PICK:
				try {
					// A gallery result can carry no data; the NullPointerException is caught and
					// printed, and nothing is cropped.
					cropPhoto(data.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case REQUEST_CROP:
				// A crop result with no intent is dropped.
				if (data != null) {
					onCropResult(data);
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the system crop action for a square 300 by 300 image returned inline through
	 * return-data; onCropResult reads it from the extras under "data".
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	private void onCropResult(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
			BitmapDrawable bd = new BitmapDrawable(null, bitmap);
			// The bitmap is saved under a fixed file name through ImageFileUtils, and the returned
			// path is what uploadAvatar sends.
			avatarPath = ImageFileUtils.saveBitmap(context, "temphead.jpg", bitmap);
			
			// The preview updates before the upload, so it shows the new image even if the upload
			// fails.
			avatarView.setImageDrawable(bd);
			uploadAvatar();
		}
	}

	/**
	 * Only records the key; the profile changes when save() succeeds. A failed upload leaves
	 * avatarKey as it was.
	 */
	private class AvatarUploadCallback implements LiveApiClient.UploadCallback {
		@Override
		public void onSuccess(String key) {
			hideProgress();
			avatarKey = key;
			avatarChanged = true;
		}
	}

	private void uploadAvatar() {

		List<ImagePart> images = new ArrayList<ImagePart>();
		// A one-image batch; the progress dialog is closed by either AvatarUploadCallback or
		// ErrorToastCallback.
		images.add(new ImagePart(avatarPath, true));
		showProgress(getResources().getString(R.string.progress_upload));
		apiClient.postLiveUploadBatch(images, new AvatarUploadCallback(), new ErrorToastCallback());
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the nickname field's window token, the only text input on this screen.
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}
}
