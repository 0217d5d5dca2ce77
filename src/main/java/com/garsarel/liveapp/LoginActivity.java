/*
 * Phone-number login by SMS code: the user types a number, taps the code field to request a code,
 * types the code and taps login. The code field is both the send button and the countdown label.
 * CodeCountDownTimer updates its text every second and re-enables it at the end, while
 * SendCodeErrorCallback cancels the timer early when the request fails. A successful login stores
 * the number and the login flag in PreferenceStore, then replaces this screen with either the
 * profile editor or home. The two footer links open PrivacyActivity with a title and a URL.
 */
package com.garsarel.liveapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsarel.api.LiveApiClient;
import com.garsarel.api.NetworkUtils;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.PreferenceStore;
import com.garsarel.view.LineEditText;
import com.garsarel.view.LineTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    /**
     * Seconds shown in the first resend label. The timer in initViews is built from 60000 ms
     * separately, so keep the two equal or the label jumps on the first tick.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Pre-filled with the last number that logged in successfully; accepts digits only, at most 11
     * characters.
     */
    private LineEditText accountEdit;
    /**
     * Holds the received code, which is sent to the server as the captcha field.
     */
    private LineEditText passwordEdit;

    /**
     * Clicking it requests a code; while the countdown runs it is disabled and shows the remaining
     * seconds.
     */
    private LineEditText codeEdit;
    private TextView loginButton;
    private LineTextView privacyPolicyView;
    private LineTextView termsView;

    /**
     * Written by both sendVerifyCode and login; LoginSuccessCallback saves whatever login last put
     * here.
     */
    private String mobile;

    /**
     * Created once in initViews and cancelled in onDestroy. cancel does not call onFinish, so any
     * code that cancels must reset codeEdit itself.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch codeEdit after the screen is gone; this
        // needs initViews to have run.
        countDownTimer.cancel();
    }

    private void initViews() {
        // 60000 ms in steps of 1000 ms: about sixty ticks, then onFinish.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        accountEdit = (LineEditText) findViewById(R.id.login_account);

        MyApplication app = MyApplication.getInstance();
        PreferenceStore preferenceStore = app.getPreferences();
        // Pre-fills the number saved by LoginSuccessCallback.
        accountEdit.setText(preferenceStore.getUserPhone());
        
        accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        accountEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        passwordEdit = (LineEditText) findViewById(R.id.login_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        loginButton = (TextView) findViewById(R.id.login_login);
        loginButton.setOnClickListener(this);

        codeEdit = (LineEditText) findViewById(R.id.login_code);
        codeEdit.setOnClickListener(this);

        privacyPolicyView = (LineTextView) findViewById(R.id.login_privacy_policy);
        privacyPolicyView.setOnClickListener(this);

        termsView = (LineTextView) findViewById(R.id.login_terms_of_service);
        termsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.login_login:
            login();
            break;
        case R.id.login_code:
            sendVerifyCode();
            break;
        case R.id.login_privacy_policy:
            // Both links open PrivacyActivity, which reads the title and url extras; the two cases
            // differ only in those values.
            Intent toPrivacyPolicy = new Intent(LoginActivity.this, PrivacyActivity.class);
            toPrivacyPolicy.putExtra("title", getResources().getString(R.string.about_privacy_policy));
            toPrivacyPolicy.putExtra("url", "http://live-api.example/live/privacy/?request_type=1");
            startActivity(toPrivacyPolicy);
            break;
        case R.id.login_terms_of_service:
            Intent toTermsOfService = new Intent(LoginActivity.this, PrivacyActivity.class);
            toTermsOfService.putExtra("title", getResources().getString(R.string.about_terms_of_service));
            toTermsOfService.putExtra("url", "http://live-api.example/live/privacy/?request_type=2");
            startActivity(toTermsOfService);
            break;
        }
    }

    /**
     * Requests a code for the typed number. Empty input only shows a toast. The "sent" toast and
     * the countdown start at once, before the server answers; SendCodeErrorCallback undoes them on
     * failure.
     */
    private void sendVerifyCode() {
        mobile = accountEdit.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.tip_account_empty));
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgress(getResources().getString(R.string.progress_waiting));
        apiClient.postAccountCaptcha(json, new SendCodeCallback(), new SendCodeErrorCallback());
        
        showToast("已发送");
        
        String codeFormatter = getResources().getString(R.string.mobile_verify_resend);
        // Sets the first label by hand; the first onTick soon replaces it, e.g. with 59 when 59999
        // ms remain.
        codeEdit.setText(String.format(codeFormatter, COUNTDOWN_SECONDS));
        codeEdit.setEnabled(false);

        countDownTimer.start();
    }

    private void login() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty.
        mobile = accountEdit.getText().toString().trim();
        String code = passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast(getResources().getString(R.string.tip_account_empty));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.tip_code_empty));
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("captcha", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgress(getResources().getString(R.string.progress_login));
        // Failures here go to the generic ErrorToastCallback, not SendCodeErrorCallback, so a
        // running countdown is left as it is.
        apiClient.postAccountLogin(json, new LoginSuccessCallback(), new ErrorToastCallback());
    }

    /**
     * Only clears the progress indicator; the toast and countdown were already started by
     * sendVerifyCode.
     */
    private class SendCodeCallback implements LiveApiClient.CaptchaCallback {
        @Override
        public void onSuccess() {
            hideProgress();
        }
    }

    private class LoginSuccessCallback implements LiveApiClient.LoginCallback {
        @Override
        public void onSuccess(UserProfile user, boolean isNeedUpdate) {
            hideProgress();

            MyApplication app = MyApplication.getInstance();
            PreferenceStore preferenceStore = app.getPreferences();
            // Saving the number lets initViews pre-fill it next time.
            preferenceStore.setUserPhone(mobile);
            preferenceStore.setLogin(true);


            // The server reply decides whether the profile editor opens; it receives isSetting as
            // false.
            if (isNeedUpdate) {
                Intent toInfoEdit = new Intent(LoginActivity.this, EidtUserInfoActivity.class);
                toInfoEdit.putExtra("isSetting", false);
                startActivity(toInfoEdit);
            } else {
                Intent toHome = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(toHome);
            }
            // Finishing removes the login screen from the back stack, so back from the next screen
            // does not return here.
            finish();
        }
    }

    /**
     * Undoes what sendVerifyCode did up front: stops the timer and restores the hint, so a new
     * code can be requested.
     */
    private class SendCodeErrorCallback implements LiveApiClient.ErrorCallback {

        @Override
        public void onError(String code) {
            hideProgress();

            // The message is looked up by the server's error code in NetworkUtils.ERROR_MESSAGES.
            showToast(NetworkUtils.ERROR_MESSAGES.get(code));
            
            countDownTimer.cancel();
            codeEdit.setText(getResources().getString(R.string.phone_code_hint));
            codeEdit.setEnabled(true);
            codeEdit.setClickable(true);
        }
    }

    /**
     * A non-static inner class, so it can reach codeEdit and the resources of the enclosing
     * activity.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeEdit.setText(getResources().getString(R.string.phone_code_hint));
            codeEdit.setEnabled(true);
            codeEdit.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables clicks on every tick. The label shows whole seconds by integer division,
            // e.g. 42500 ms gives 42.
            codeEdit.setClickable(false);
            codeEdit.setEnabled(false);
            String codeFormatter = getResources().getString(R.string.mobile_verify_resend);
            codeEdit.setText(String.format(codeFormatter, millisUntilFinished / 1000));
        }
    }
}
