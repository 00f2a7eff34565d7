/*
 * Checks each account form's validation by submitting it repeatedly, fixing one field at a time
 * and reading the error shown after each attempt. The errors must appear in a fixed order. Once
 * every local check passes, the stub server's refusal must reach the user as a toast. Helpers and
 * user setup come from AccountTest, and the server is shared with it for the run. So each test
 * uses a fresh phone number, and asserts that nothing was sent, stored or started when the form
 * refuses.
 */
package com.ralsavia.goldbus;

import static com.ralsavia.goldbus.AccountTest.choose;
import static com.ralsavia.goldbus.AccountTest.server;
import static com.ralsavia.goldbus.AccountTest.toastAfterClick;
import static com.ralsavia.goldbus.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsavia.goldbus.activities.RegistrationActivity;
import com.ralsavia.goldbus.activities.VerifyOtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The checks of the account screens, each chain in its order, and the server's refusals they show. */
@RunWith(RobolectricTestRunner.class)
public class AccountValidationTest {

    private static String error(Activity activity, int layoutId) {
        // The error set on the field's TextInputLayout, or null when the field shows none.
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    private static void submit(Activity activity, int buttonId) {
        // Only idles once and does not wait for background work. It fits checks the form makes
        // before any request.
        activity.findViewById(buttonId).performClick();
        AppDriver.idle();
    }

    @Test
    public void registrationChecksNameThenPhoneThenEmailAndShowsTheServersRefusal() {
        Activity home = AppDriver.launch();
        choose(home, R.id.nav_register);
        RegistrationActivity form = AppDriver.next(home);
        String phone = AccountTest.freshPhone();

        submit(form, R.id.btn_user_Login);
        assertEquals("Please Enter User Name", error(form, R.id.input_layout_username));
        type(form, R.id.input_username, "Ravi");
        type(form, R.id.input_phone_number, "98765");
        submit(form, R.id.btn_user_Login);
        // Five digits fails the phone check once a name is present, so the phone error follows the
        // name error.
        assertEquals(form.getString(R.string.pls_enter_valid_phone_number), error(form, R.id.til_phone_number));
        type(form, R.id.input_phone_number, phone);
        type(form, R.id.input_email, "ravi@");
        submit(form, R.id.btn_user_Login);
        assertEquals(form.getString(R.string.pls_enter_valid_user_id_txt), error(form, R.id.input_layout_email));
        // No SMS went to the fresh number, so the form stopped before contacting the server.
        assertNull(server().sms().lastTo(phone));

        // This value passes the form's own checks, and the refusal comes from the server as a
        // toast.
        type(form, R.id.input_phone_number, "98765-4321");
        type(form, R.id.input_email, "ravi@mail.example");
        assertEquals("phone_numer must have 10 digits", toastAfterClick(form, R.id.btn_user_Login));
        // The refusal starts no activity; the user stays on the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void verificationNeedsACodeAndOffersResendOnlyAfterTheTimer() {
        String phone = AccountTest.freshPhone();
        VerifyOtpActivity otp = AccountTest.register("Sita", phone, "sita@mail.example");
        TextView resend = otp.findViewById(R.id.tv_resend_otp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(resend.isEnabled());
        // Two seconds in, the link is disabled and shows a countdown.
        assertTrue(resend.getText().toString().startsWith("Resend Otp in 0 : "));

        submit(otp, R.id.btn_user_Login);
        assertEquals(otp.getString(R.string.pls_enter_otp), error(otp, R.id.input_layout_username));
        // Submitting without a code shows a field error and stores no user.
        assertNull(server().backend().user(phone));

        // Four more seconds, six in all, ends the countdown and enables the link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(resend.isEnabled());
        assertEquals("Resend Otp", resend.getText().toString());
    }

    @Test
    public void cancelFormChecksReferenceSeatsEmailAndShowsTheServersRefusal() {
        AppCompatActivity main = (AppCompatActivity) AppDriver.launch();
        choose(main, R.id.nav_cancel_ticket);

        submit(main, R.id.btn_pay);
        assertEquals("Please enter Booking Reference Number", error(main, R.id.til_ref_num));
        type(main, R.id.et_reference, "TR1");
        submit(main, R.id.btn_pay);
        assertEquals("Please enter Subject", error(main, R.id.til_seat));
        type(main, R.id.et_seat_num, "1");
        type(main, R.id.et_email, "gopi@");
        submit(main, R.id.btn_pay);
        assertEquals("Please enter valid email", error(main, R.id.til_email));
        // An invalid email stops the form before the confirmation dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // An empty email passes the form's check and reaches confirmation. The server then refuses
        // the unknown reference TR1.
        type(main, R.id.et_email, "");
        submit(main, R.id.btn_pay);
        ShadowToast.reset();
        AccountTest.yes();
        AppDriver.waitFor(() -> AppDriver.toast() != null);
        assertEquals("Unknown reference number TR1", AppDriver.toast());
    }

    @Test
    public void addStoreChecksEachFieldInItsOrder() {
        AppCompatActivity main = (AppCompatActivity) AppDriver.launch();
        choose(main, R.id.nav_add_store);
        String phone = AccountTest.freshPhone();
        // The first three checks show toasts rather than field errors: state, then city, then
        // services.
        assertEquals("Please Select State", toastAfterClick(main, R.id.btn_CreateAccount));
        ((Spinner) main.findViewById(R.id.spnr_state)).setSelection(1);
        assertEquals("Please Enter City", toastAfterClick(main, R.id.btn_CreateAccount));
        type(main, R.id.et_city, "Pune");
        assertEquals("Please Enter Avaiable Services", toastAfterClick(main, R.id.btn_CreateAccount));
        type(main, R.id.et_service_name, "Washing");

        // Each row gives the field to type (0 means type nothing), the value to type, the layout
        // that must then show an error, and that error. "12345" still shows the empty-phone
        // message. With every field filled but no location taken, the last error appears on the
        // address layout.
        Object[][] chain = {
                {0, "", R.id.til_garage_name, "Garage Name should not be empty"},
                {R.id.et_garage_name, "Pune Motors", R.id.til_uname, "Name should not be empty"},
                {R.id.et_uname, "Anil", R.id.til_pnumber, "Phone number should not be empty"},
                {R.id.et_pnumber, "12345", R.id.til_pnumber, "Phone number should not be empty"},
                {R.id.et_pnumber, phone, R.id.til_password, "Password should not be empty"},
                {R.id.et_password, "abc12", R.id.til_password, "Password lengh should Minimium 6 digit length"},
                {R.id.et_password, "abc123", R.id.til_confirm_password, "Password Mismatch"},
                {R.id.et_confirm_password, "abc123", R.id.til_address, "Address should not be empty"},
                {R.id.et_address, "MG Road", R.id.til_address, "Unable To get Location"}};
        for (Object[] step : chain) {
            // Row 0 submits the form before the garage name is typed, so the first error comes
            // from the empty field.
            if ((int) step[0] != 0) {
                type(main, (int) step[0], (String) step[1]);
            }
            submit(main, R.id.btn_CreateAccount);
            assertEquals(step[3], error(main, (int) step[2]));
        }
        // No store was saved for the phone number, since no attempt passed every check.
        assertTrue(server().backend().stores().stream().noneMatch(s -> s.get("phone_num").getAsString().equals(phone)));
    }
}
