/*
 * Collects a user name, phone number and email, checks them, and sends them as a JSON login
 * request; a success status opens VerifyOtpActivity. The button click runs performValidations and
 * only then postUserLogin, whose result handler builds two JSON payloads from the same fields that
 * differ only in their type value. The activity is the TextWatcher for all three fields, so one
 * onTextChanged clears the error of whichever field has focus. dispatchTouchEvent hides the
 * keyboard when a press lands outside the focused field.
 */
package com.ralsavia.goldbus.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.ralsavia.goldbus.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements TextWatcher {

    EditText input_email;
    EditText input_username, input_phone_number;
    TextInputLayout input_layout_email, input_layout_username, til_phone_number;
    ApplicationData app;
    String mGcmRegistrationId;
    TextView tv_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.popup_register_login);
        app = (ApplicationData) getApplication();
        initializeViews();
    }


    /**
     * On a press outside the global visible bounds of the focused EditText, focus is cleared and
     * the keyboard hidden. The event is always passed on to super, so the touched view still
     * receives it.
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

        Button btn_user_login = findViewById(R.id.btn_user_Login);
        input_username = findViewById(R.id.input_username);
        input_phone_number = findViewById(R.id.input_phone_number);
        input_email = findViewById(R.id.input_email);
        input_layout_username = findViewById(R.id.input_layout_username);
        til_phone_number = findViewById(R.id.til_phone_number);
        input_layout_email = findViewById(R.id.input_layout_email);
        // All three fields share this activity as listener, so a single onTextChanged serves them
        // all.
        input_username.addTextChangedListener(this);
        input_phone_number.addTextChangedListener(this);
        input_email.addTextChangedListener(this);
        btn_user_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (performValidations()) postUserLogin();
            }
        });
    }

    /**
     * Checks name, phone and email in that order and stops at the first failure, setting that
     * field's error and focusing it. It returns true only when all three pass.
     */
    private boolean performValidations() {
        if (input_username.getText().toString().equals("")) {
            if (input_username.getText().toString().equals("") || input_username.getText().toString().length() <= 0) {
                input_layout_username.setError("Please Enter User Name");
                input_username.requestFocus();
                return false;
            }
        }
        // The phone entry must be exactly 10 characters long; an 8-character or 11-character entry
        // fails here, and only the length is checked.
        if (input_phone_number.getText().toString().length()!=10) {
            til_phone_number.setError(getString(R.string.pls_enter_valid_phone_number));
            requestFocus(input_phone_number);
            return false;
        }
        // Email is rejected when empty, otherwise when Utils.isEmailValid returns false.
        if (input_email.getText().toString().equals("") ||
                !Utils.isEmailValid(input_email.getText().toString())) {
            input_layout_email.setError(getString(R.string.pls_enter_valid_user_id_txt));
            requestFocus(input_email);
            return false;
        }
        return true;
    }

    /**
     * Sends the request built from the current field text through HomeServices.login inside a
     * BackgroundTask showing the loading text. taskCompleted parses the response with Gson into
     * RegisterModel.
     */
    private void postUserLogin() {
        BackgroundThread thread = new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.login(RegistrationActivity.this, buildLoginRequest());
            }

            @Override
            public void taskCompleted(Object response) {
                Gson gson = new Gson();
                RegisterModel registerModel = gson.fromJson(response.toString(), RegisterModel.class);

                // On a success status, VerifyOtpActivity gets the raw response, the type "0"
                // request as OTP_DATA and the type "2" payload as USER_DATA. SCREEN "REGISTER"
                // makes that screen send USER_DATA after a correct OTP instead of storing the user
                // directly. Both payloads are rebuilt from the fields at this moment, so text
                // edited while the request ran is what gets forwarded.
                if (registerModel.getStatus().equals(Constants.STATUS_SUCCESS)){
                    Intent intent = new Intent(getApplicationContext(), VerifyOtpActivity.class);
                    intent.putExtra("INTENT_DATA",response.toString());
                    intent.putExtra("OTP_DATA",buildLoginRequest());
                    intent.putExtra("USER_DATA",buildOtpData());
                    intent.putExtra("SCREEN","REGISTER");
                    startActivity(intent);
                } else {
                    Globals.showToast(getApplicationContext(), registerModel.getMsg());
                }
            }
        };

        BackgroundTask backgroundTask = new BackgroundTask(
                RegistrationActivity.this, thread, getString(R.string.loading_txt));
        backgroundTask.execute();

    }

    /**
     * Uses trimmed field values and type "0". The same string is sent here and forwarded as
     * OTP_DATA, which VerifyOtpActivity sends again to resend.
     */
    public String buildLoginRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", input_username.getText().toString().trim());
            jsonObject.put("UserEmail", input_email.getText().toString().trim());
            jsonObject.put("phone_numer", input_phone_number.getText().toString().trim());
            jsonObject.put("type", "0");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Same keys and trimmed values as buildLoginRequest, differing only in type "2".
     * VerifyOtpActivity sends it once the OTP matches.
     */
    public String buildOtpData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", input_username.getText().toString().trim());
            jsonObject.put("UserEmail", input_email.getText().toString().trim());
            jsonObject.put("phone_numer", input_phone_number.getText().toString().trim());
            jsonObject.put("type", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * The keyboard is forced visible only when the view actually takes focus.
     */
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
        // Runs on every change in any of the three fields, and it turns the phone field's hint red
        // each time whichever field changed.
        input_phone_number.setHintTextColor(Color.RED);
        // An error is cleared only for the focused field and only once it holds text. A field
        // emptied again shows no error until the next validation.
        if (input_username.hasFocus() && input_username.getText().toString().length() > 0) {
            input_layout_username.setErrorEnabled(false);
            input_layout_username.setError(null);

        }
        if (input_phone_number.hasFocus() && input_phone_number.getText().toString().length() > 0) {
            til_phone_number.setErrorEnabled(false);
            til_phone_number.setError(null);
        }
        if (input_email.hasFocus() && input_email.getText().toString().length() > 0) {
            input_layout_email.setErrorEnabled(false);
            input_layout_email.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow closes this screen, and every item still falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
