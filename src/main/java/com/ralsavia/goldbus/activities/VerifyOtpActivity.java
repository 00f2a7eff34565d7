/*
 * Checks a typed OTP against the one in the response that opened this screen. On a match it either
 * stores the user and opens SideMenuActivity, or first sends a registration request. onCreate
 * reads four string extras, parses INTENT_DATA into registerModel and starts a 5-second timer that
 * keeps the resend link disabled until it ends. registerModel is shared state: resendOtp and
 * register replace it with each parsed response, so a later OTP check compares against the newest
 * OTP. An empty SCREEN means direct login and any other value means registration.
 */
package com.ralsavia.goldbus.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.RegisterModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Constants;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.concurrent.TimeUnit;

public class VerifyOtpActivity extends AppCompatActivity implements TextWatcher {

    EditText et_otp,et_password;
    TextInputLayout til_otp;
    Button btn_login;
    Location currentLocation;
    String mGcmRegistrationId;
    /**
     * Extras from the opening intent: the raw server response, the request sent again to resend,
     * the payload sent after a correct OTP, and a screen marker that becomes an empty string when
     * absent.
     */
    String INTENT_DATA,OTP_DATA, USER_DATA,SCREEN;
    ApplicationData app;
    RegisterModel registerModel;
    TextView tv_resend_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_verify_otp);
        app = (ApplicationData) getApplication();
        Bundle extras = getIntent().getExtras();
        INTENT_DATA = extras.getString("INTENT_DATA");
        OTP_DATA = extras.getString("OTP_DATA");
        USER_DATA= extras.getString("USER_DATA");
        SCREEN = extras.getString("SCREEN","");
        // initializeViews must run after the extras are read, because it parses INTENT_DATA into
        // registerModel before wiring the button.
        initializeViews();
        displayTimer();

    }

    /**
     * A press outside the focused EditText's global visible bounds clears focus and hides the
     * keyboard. The event still goes on to super.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initializeViews() {
        Gson gson = new Gson();
        registerModel = gson.fromJson(INTENT_DATA,RegisterModel.class);

        btn_login = findViewById(R.id.btn_user_Login);
        // The OTP field and its layout are looked up under the username ids of
        // activity_verify_otp.
        et_otp = findViewById(R.id.input_username);
        til_otp = findViewById(R.id.input_layout_username);
        et_password = findViewById(R.id.input_password);
        tv_resend_otp = findViewById(R.id.tv_resend_otp);
        et_otp.addTextChangedListener(this);
        // Disabled here and enabled only in the timer's onFinish, so resending is impossible
        // during the first 5 seconds.
        tv_resend_otp.setEnabled(false);
        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (performValidations()) {
                    // Compares the OTP as text with no trimming. An OTP of 4821 matches "4821" but
                    // not "4821 " or "04821".
                    if (String.valueOf(registerModel.getOtp()).equals(et_otp.getText().toString())) {
                        // With SCREEN empty, the user id and INTENT_DATA are stored at once and
                        // the main screen opens. FLAG_ACTIVITY_CLEAR_TOP finishes any activities
                        // above an existing SideMenuActivity in the task.
                        if (SCREEN.equals("")){
                            SharedPreferenceUtil.setUserId(getApplicationContext(), registerModel.getId());
                            SharedPreferenceUtil.setUserDATA(getApplicationContext(), INTENT_DATA);
                            Intent intent = new Intent(getApplicationContext(), SideMenuActivity.class);
                            intent.putExtra("CITY_ID", "1");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Registration path: sends USER_DATA and opens the main screen only if
                            // that request returns a success status.
                            register(USER_DATA,true);
                        }
                    } else {
                        Globals.showToast(getApplicationContext(), "OTP entered otp id wrong");
                    }
                }
            }
        });
    }

    /**
     * Sends OTP_DATA again to get a fresh OTP and replaces registerModel with the response, so the
     * next button press checks the new OTP. On success in the registration path it also calls
     * register with OTP_DATA and openMainScreen false, whose response shows only as a toast on
     * failure.
     */
    private void resendOtp() {

        BackgroundThread thread = new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.login(VerifyOtpActivity.this, OTP_DATA);
            }

            @Override
            public void taskCompleted(Object response) {
                Gson gson = new Gson();
                registerModel = gson.fromJson(response.toString(), RegisterModel.class);

                if (registerModel.getStatus().equals(Constants.STATUS_SUCCESS)){
                    if (!SCREEN.equals("")){
                        register(OTP_DATA,false);
                    }
                } else {
                    Globals.showToast(getApplicationContext(), registerModel.getMsg());
                }
            }
        };

        BackgroundTask backgroundTask = new BackgroundTask(
                VerifyOtpActivity.this, thread, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    // When openMainScreen is true, a successful response stores the user and opens the main screen.
    private void register(final String data, final boolean openMainScreen) {
        BackgroundThread thread = new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.login(VerifyOtpActivity.this, data);
            }

            @Override
            public void taskCompleted(Object response) {
                Gson gson = new Gson();
                registerModel = gson.fromJson(response.toString(), RegisterModel.class);

                if (registerModel.getStatus().equals(Constants.STATUS_SUCCESS)){
                    if (openMainScreen){
                        // registerModel now holds this response, so the stored user id comes from
                        // it, while the stored user data is still the INTENT_DATA that opened the
                        // screen.
                        SharedPreferenceUtil.setUserId(getApplicationContext(), registerModel.getId());
                        SharedPreferenceUtil.setUserDATA(getApplicationContext(), INTENT_DATA);
                        Intent intent = new Intent(getApplicationContext(), SideMenuActivity.class);
                        intent.putExtra("CITY_ID", "1");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Globals.showToast(getApplicationContext(), registerModel.getMsg());
                }
            }
        };

        BackgroundTask backgroundTask = new BackgroundTask(
                VerifyOtpActivity.this, thread, getString(R.string.loading_txt));
        backgroundTask.execute();

    }

    private void displayTimer() {
        // Counts down 5000 ms in 1000 ms ticks. At 4000 ms left, 0 minutes and 4 − 0 seconds give
        // "Resend Otp in 0 : 4 "; at 65000 ms it would read "1 : 5 ", since seconds are not
        // zero-padded.
        new CountDownTimer(5000, 1000) {


            public void onTick(long millisUntilFinished) {
                tv_resend_otp.setText("Resend Otp in " + String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // Only here does the resend link become clickable.
            public void onFinish() {
                tv_resend_otp.setText("Resend Otp");
                tv_resend_otp.setEnabled(true);
            }
        }.start();
    }

    /**
     * Only emptiness is checked here; the OTP match itself happens in the button handler.
     */
    private boolean performValidations() {

        if (et_otp.getText().toString().equals("")) {
            if (et_otp.getText().toString().equals("")
                    || et_otp.getText().toString().length() <= 0) {
                til_otp.setError(getString(R.string.pls_enter_otp));
                et_otp.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only et_otp has this listener, so each OTP edit turns its hint red and clears the OTP
        // error once text is present.
        et_otp.setHintTextColor(Color.RED);
        if (et_otp.hasFocus() && et_otp.getText().toString().length() > 0) {
            til_otp.setErrorEnabled(false);
            til_otp.setError(null);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home finishes the screen and applies the enter/exit animation pair to the closing
        // transition.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter,R.anim.exit);

        }

        return super.onOptionsItemSelected(item);
    }

}
