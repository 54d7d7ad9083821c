/*
 * Exercises the member flows against the HTTP backend: logging in by email or phone, registering
 * with an OTP and a password, and resetting a forgotten password. The private helpers chain the
 * screens: loginForm opens the account tab, tryLogin fills and submits it, and openRegister and
 * resetPassword build the next activity from the intent MainActivity queued. OTPs are read back
 * from backend.otps, and results are checked through toasts, the local DatabaseHelper tables and
 * the login_pref shared preferences.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in, register, forgot password. */
public class MemberTest extends AppTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private MainActivity loginForm() {
        MainActivity activity = openApp();
        activity.findViewById(R.id.navaccount).performClick();
        // The login fields only exist once the account tab's fragment is in place, so the helper
        // waits for usernameEditText before anyone types.
        waitFor("login form", () -> activity.findViewById(R.id.usernameEditText) != null);
        return activity;
    }

    /**
     * Submits without waiting for any answer, so each caller waits for the toast or page it
     * expects.
     */
    private MainActivity tryLogin(String user, String password) {
        MainActivity activity = loginForm();
        type(activity, R.id.usernameEditText, user);
        type(activity, R.id.passwordEditText, password);
        activity.findViewById(R.id.button).performClick();
        return activity;
    }

    @Test
    public void loginByEmailStoresTheUserAndOpensTheAccountPage() {
        MainActivity activity = login("Budi@KKB.test ", "rahasia");

        Cursor cursor = new DatabaseHelper(context()).getAllUsers();
        assertTrue(cursor.moveToFirst());
        assertEquals("budi@kkb.test", cursor.getString(cursor.getColumnIndex("email")));
        // kode_pelanggan must hold the ckodecust that the backend's account answer carried.
        assertEquals("C0001", cursor.getString(cursor.getColumnIndex("kode_pelanggan")));
        cursor.close();
        assertEquals("budi@kkb.test", context().getSharedPreferences("login_pref", 0).getString("email", null));

        // Once logged in, the account tab shows Account2Fragment instead of the login form, and
        // the cart tab opens instead of being refused.
        activity.findViewById(R.id.navaccount).performClick();
        waitFor("account page", () -> shown(activity) instanceof Account2Fragment);
        activity.findViewById(R.id.navkeranjang).performClick();
        waitFor("cart", () -> shown(activity) instanceof PembelianFragment);
    }

    @Test
    public void loginByPhoneKeepsThePhoneNumber() {
        login("081298765432", "rahasia2");
        // A phone login is kept under the same "email" key of login_pref.
        assertEquals("081298765432", context().getSharedPreferences("login_pref", 0).getString("email", null));
        assertEquals("Sari Dewi", new DatabaseHelper(context()).getNama());
    }

    @Test
    public void wrongPasswordAndBadInputAreRefused() {
        MainActivity activity = tryLogin("budi@kkb.test", "salah");
        waitForToast("Email atau Password yang anda masukan Salah");
        // A refused password leaves MainActivity open on the form, so the same activity is reused
        // for the next attempt.
        assertFalse(activity.isFinishing());

        // This input is neither an email nor a phone number, so it is refused before any user is
        // stored and getNama stays null.
        type(activity, R.id.usernameEditText, "bukan email");
        activity.findViewById(R.id.button).performClick();
        waitForToast("Email atau nomor telepon tidak valid");
        assertNull(new DatabaseHelper(context()).getNama());
    }

    private register openRegister() {
        MainActivity activity = loginForm();
        activity.findViewById(R.id.text1).performClick();
        register screen = open(register.class, shadowOf(activity).getNextStartedActivity());
        DialogFragment privacy = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        // The privacy dialog only appears while it has not been agreed to, so it is handled only
        // when present. Its close button is disabled until the checkbox is ticked, and settle lets
        // the dismissal finish.
        if (privacy != null) {
            View dialog = privacy.getView();
            assertFalse(dialog.findViewById(R.id.buttonClose).isEnabled());
            ((CheckBox) dialog.findViewById(R.id.checkBoxAgree)).setChecked(true);
            dialog.findViewById(R.id.buttonClose).performClick();
            settle();
        }
        return screen;
    }

    @Test
    public void privacyDialogShowsUntilAgreedTo() {
        register first = openRegister();
        // Agreeing is recorded in DatabaseHelper2 as status 1, so a second register screen opens
        // without the dialog.
        assertEquals(1, new DatabaseHelper2(context()).getCurrentStatus());
        assertNull(first.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));

        register again = open(register.class, null);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
    }

    @Test
    public void registerByEmailCreatesAMemberWhoCanLogIn() {
        register screen = openRegister();
        type(screen, R.id.usernameEditText23, "Rina Putri");
        type(screen, R.id.usernameEditText, "rina@kkb.test");
        screen.findViewById(R.id.button).performClick();
        // Requesting the OTP makes the backend keep it in backend.otps under the email. While the
        // countdown shows, the send button is disabled.
        waitFor("OTP", () -> backend.otps.containsKey("rina@kkb.test"));
        waitFor("countdown", () -> screen.findViewById(R.id.countdownTextView).getVisibility() == View.VISIBLE);
        assertFalse(screen.findViewById(R.id.button).isEnabled());

        // Picks a code that differs from the issued one even when the random six digits happen to
        // be 000000, so the wrong-OTP path is certain.
        type(screen, R.id.usernameEditText4, "000000".equals(backend.otps.get("rina@kkb.test")) ? "111111" : "000000");
        screen.findViewById(R.id.button2).performClick();
        waitForToast("otp yang anda masukan tidak sesuai");
        // A wrong OTP keeps the password section hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.usernameTextFiel5d).getVisibility());

        type(screen, R.id.usernameEditText4, backend.otps.get("rina@kkb.test"));
        screen.findViewById(R.id.button2).performClick();
        // The right code reveals the password fields. The backend only accepts the final password
        // after an OTP check for the same key.
        waitFor("password fields", () -> screen.findViewById(R.id.button22).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.usernameTextFiel5d).getVisibility());

        type(screen, R.id.usernameEditText22, "baru123");
        type(screen, R.id.usernameEditText232, "beda123");
        screen.findViewById(R.id.button22).performClick();
        // The backend receives a single password, so the mismatch with the confirmation is caught
        // by the app and shown as a toast.
        waitForToast("Password tidak cocok");

        type(screen, R.id.usernameEditText232, "baru123");
        screen.findViewById(R.id.button22).performClick();
        // peekNextStartedActivity leaves the intent queued, so assertStarted can still read it.
        waitFor("back to the app", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertStarted(screen, MainActivity.class);

        // Logging in with the new credentials proves the backend kept the member, and the name
        // typed at registration comes back as the stored name.
        login("rina@kkb.test", "baru123");
        assertEquals("Rina Putri", new DatabaseHelper(context()).getNama());
    }

    @Test
    public void registerByPhone() {
        register screen = openRegister();
        type(screen, R.id.usernameEditText23, "Dodi");
        type(screen, R.id.usernameEditTextnohp, "085700001111");
        screen.findViewById(R.id.button).performClick();
        // Here the OTP is filed under the phone number instead of an email.
        waitFor("OTP", () -> backend.otps.containsKey("085700001111"));
        type(screen, R.id.usernameEditText4, backend.otps.get("085700001111"));
        screen.findViewById(R.id.button2).performClick();
        waitFor("password fields", () -> screen.findViewById(R.id.button22).getVisibility() == View.VISIBLE);
        type(screen, R.id.usernameEditText22, "hp12345");
        type(screen, R.id.usernameEditText232, "hp12345");
        screen.findViewById(R.id.button22).performClick();
        waitFor("back to the app", () -> shadowOf(screen).peekNextStartedActivity() != null);

        login("085700001111", "hp12345");
        assertEquals("Dodi", new DatabaseHelper(context()).getNama());
    }

    @Test
    public void registerNeedsANameAndANewEmail() {
        register screen = openRegister();
        type(screen, R.id.usernameEditText, "budi@kkb.test");
        screen.findViewById(R.id.button).performClick();
        // Without a name, the error is set on the name field and the form goes no further.
        assertEquals("Nama harus diisi", ((TextInputLayout) screen.findViewById(R.id.usernameTextField23)).getError());

        type(screen, R.id.usernameEditText23, "Budi Lagi");
        screen.findViewById(R.id.button).performClick();
        // With a name, the already registered email is refused with a toast and the name error is
        // cleared. An empty backend.otps shows that no OTP was issued.
        waitForToast("Email budi@kkb.test ditemukan.");
        assertNull(((TextInputLayout) screen.findViewById(R.id.usernameTextField23)).getError());
        assertTrue(backend.otps.isEmpty());
    }

    /**
     * Runs the forgot-password flow from the login form's text2 link and submits the new password
     * without waiting for the result, so callers choose what to wait for.
     */
    private lupapassword resetPassword(String login, String password) {
        MainActivity activity = loginForm();
        activity.findViewById(R.id.text2).performClick();
        lupapassword screen = open(lupapassword.class, shadowOf(activity).getNextStartedActivity());
        type(screen, R.id.usernameEditText, login);
        screen.findViewById(R.id.button).performClick();
        waitFor("OTP", () -> backend.otps.containsKey(login));
        type(screen, R.id.usernameEditText4, backend.otps.get(login));
        screen.findViewById(R.id.button2).performClick();
        waitFor("password fields", () -> screen.findViewById(R.id.button22).getVisibility() == View.VISIBLE);
        type(screen, R.id.usernameEditText22, password);
        type(screen, R.id.usernameEditText232, password);
        screen.findViewById(R.id.button22).performClick();
        return screen;
    }

    private void resetPassword(String login) {
        // A successful reset is seen as the lupapassword screen finishing.
        waitFor("password changed", resetPassword(login, "ganti99")::isFinishing);
    }

    @Test
    public void refusedNewPasswordKeepsTheScreenOpen() {
        // The backend refuses an empty password with status 400, so the failure toast shows and
        // the screen stays open.
        lupapassword screen = resetPassword("budi@kkb.test", "");
        waitForToast("Gagal mengubah password");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordByEmailSetsANewPassword() {
        resetPassword("budi@kkb.test");
        // After the reset, the old password must no longer log in.
        tryLogin("budi@kkb.test", "rahasia");
        waitForToast("Email atau Password yang anda masukan Salah");
        login("budi@kkb.test", "ganti99");
        assertNotNull(new DatabaseHelper(context()).getNama());
    }

    @Test
    public void forgotPasswordByPhoneSetsANewPassword() {
        resetPassword("081298765432");
        login("081298765432", "ganti99");
        assertEquals("Sari Dewi", new DatabaseHelper(context()).getNama());
    }

    @Test
    public void forgotPasswordRefusesUnknownEmailsAndWrongOtps() {
        MainActivity activity = loginForm();
        activity.findViewById(R.id.text2).performClick();
        lupapassword screen = open(lupapassword.class, shadowOf(activity).getNextStartedActivity());
        type(screen, R.id.usernameEditText, "siapa@kkb.test");
        screen.findViewById(R.id.button).performClick();
        // The backend answers 404 for an email that no member has, and the app shows its not-found
        // toast.
        waitForToast("Email tidak ditemukan.");

        type(screen, R.id.usernameEditText, "sari@kkb.test");
        screen.findViewById(R.id.button).performClick();
        waitFor("OTP", () -> backend.otps.containsKey("sari@kkb.test"));
        // Uses the same trick as in registration: a code guaranteed to differ from the issued OTP.
        type(screen, R.id.usernameEditText4, "000000".equals(backend.otps.get("sari@kkb.test")) ? "111111" : "000000");
        screen.findViewById(R.id.button2).performClick();
        waitForToast("OTP yang anda masukan tidak sesuai");
        // After a wrong OTP, the new-password button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.button22).getVisibility());
    }

    @Test
    public void leavingBeforeTheLoginAnswerKeepsTheAppRunning() {
        MainActivity activity = loginForm();
        type(activity, R.id.usernameEditText, "budi@kkb.test");
        type(activity, R.id.passwordEditText, "rahasia");
        // The login click and the switch to home happen back to back inside beforeTheAnswer.
        // Whatever the login does afterwards must leave HomeFragment shown and the activity
        // running.
        beforeTheAnswer(() -> {
            activity.findViewById(R.id.button).performClick();
            activity.findViewById(R.id.navhome).performClick();
        });
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }
}
