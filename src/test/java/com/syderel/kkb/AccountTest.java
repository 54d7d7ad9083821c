/*
 * Drives the account tab under Robolectric against the test backend. Each test logs in with
 * accountPage, which calls AppTest's login and then opens the Akun tab, and then checks what the
 * screens show. Three seeded members with different card types and point balances cover the card
 * looks and the redeem rule. profile opens the change profile screen for the first member, so
 * edits can be read back from backend.data.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account page, redeem code and change profile. */
public class AccountTest extends AppTest {

    private MainActivity accountPage(String user, String password) {
        MainActivity activity = login(user, password);
        // After a login, navaccount must show Account2Fragment. Without a stored login, the same
        // tab shows AccountFragment, the login form.
        activity.findViewById(R.id.navaccount).performClick();
        waitFor("account page", () -> shown(activity) instanceof Account2Fragment);
        return activity;
    }

    private static int cardColor(MainActivity activity) {
        return ((CardView) activity.findViewById(R.id.kartu1)).getCardBackgroundColor().getDefaultColor();
    }

    private static int memberCard(MainActivity activity) {
        // Robolectric's shadow records the resource a Drawable was loaded from, so it can be
        // compared with R.drawable ids. It needs a non-null background, hence the waits before
        // each call.
        return shadowOf(activity.findViewById(R.id.myImageViewku).getBackground()).getCreatedFromResId();
    }

    @Test
    public void accountPageShowsTheMemberTheirCardAndPoints() {
        MainActivity activity = accountPage("budi@kkb.test", "rahasia");
        // The point balance fills in after the page opens, so the test waits for it instead of
        // asserting at once.
        waitFor("points", () -> text(activity, R.id.textView4).equals("750"));
        assertEquals("Hello, Budi!", text(activity, R.id.textViewHiUser));
        assertEquals("BS", text(activity, R.id.textViewCenter));
        assertEquals("Jl. Merdeka 10", text(activity, R.id.initekslokasi));
        assertEquals("081234567890", text(activity, R.id.initekstelpon));
        waitFor("gold card", () -> activity.findViewById(R.id.myImageViewku).getBackground() != null);
        assertEquals(R.drawable.membergold, memberCard(activity));
        ImageView barcode = activity.findViewById(R.id.imageView2);
        assertTrue(barcode.getDrawable() instanceof BitmapDrawable);
        // The barcode must be a BitmapDrawable exactly 600 pixels wide, so changing its size
        // breaks this check.
        assertEquals(600, ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cardLooksFollowTheMemberType() {
        MainActivity silver = accountPage("sari@kkb.test", "rahasia2");
        waitFor("silver card", () -> silver.findViewById(R.id.myImageViewku).getBackground() != null);
        assertEquals(R.drawable.membersilver, memberCard(silver));
        assertEquals(Color.parseColor("#d9d9d9"), cardColor(silver));

        // card_logout clears the stored login, which lets accountPage log a second member in
        // within the same test.
        silver.findViewById(R.id.card_logout).performClick();
        MainActivity other = accountPage("andi@kkb.test", "rahasia3");
        // A member with neither card type gets a white card, black point text and no card image.
        waitFor("plain card", () -> cardColor(other) == Color.WHITE);
        assertEquals(Color.BLACK, ((TextView) other.findViewById(R.id.textView4)).getCurrentTextColor());
        assertNull(other.findViewById(R.id.myImageViewku).getBackground());
    }

    @Test
    public void logoutForgetsTheUser() {
        MainActivity activity = accountPage("budi@kkb.test", "rahasia");
        activity.findViewById(R.id.card_logout).performClick();
        // Logout finishes the activity, empties the DatabaseHelper name and drops the email key
        // from login_pref. The next started activity is a fresh MainActivity, whose Akun tab must
        // fall back to the login form.
        assertTrue(activity.isFinishing());
        assertNull(new DatabaseHelper(activity).getNama());
        assertFalse(activity.getSharedPreferences("login_pref", 0).contains("email"));

        MainActivity again = open(MainActivity.class, shadowOf(activity).getNextStartedActivity());
        again.findViewById(R.id.navaccount).performClick();
        waitFor("login form", () -> shown(again) instanceof AccountFragment);
    }

    @Test
    public void aboutShowsThePrivacyPolicy() {
        MainActivity activity = accountPage("budi@kkb.test", "rahasia");
        activity.findViewById(R.id.card_about).performClick();
        waitFor("privacy dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog") != null);
    }

    private static void redeem(MainActivity activity) {
        View card = activity.findViewById(R.id.card_redeem);
        // A click listener on card_redeem is taken as the sign that points have loaded. A click
        // before then could reach no listener.
        waitFor("points loaded", card::hasOnClickListeners);
        card.performClick();
    }

    @Test
    public void redeemCodeShowsWhenThePointsSuffice() {
        MainActivity activity = accountPage("budi@kkb.test", "rahasia");
        redeem(activity);
        waitFor("redeem screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        reedemkode screen = open(reedemkode.class, shadowOf(activity).getNextStartedActivity());
        waitFor("code", () -> text(screen, R.id.barcodeTextView).equals("RDM-C0001"));
        assertNotNull(((ImageView) screen.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void redeemIsRefusedWithTooFewPoints() {
        MainActivity activity = accountPage("sari@kkb.test", "rahasia2");
        redeem(activity);
        waitForToast("Saldo Anda tidak mencukupi");
        // The silver member's balance is too low, so the app must refuse with a toast and start no
        // activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** Budi's change profile screen, opened from the account page, with his data loaded. */
    private changeprofile profile() {
        MainActivity activity = accountPage("budi@kkb.test", "rahasia");
        activity.findViewById(R.id.card_daftaralamat).performClick();
        changeprofile screen = open(changeprofile.class, shadowOf(activity).getNextStartedActivity());
        waitFor("member data", () -> text(screen, R.id.editTextName).equals("Budi Santoso"));
        return screen;
    }

    @Test
    public void changeProfileLoadsAndSavesTheMember() {
        changeprofile screen = profile();
        assertEquals("budi@kkb.test", text(screen, R.id.editTextEmail));
        assertEquals("1990/5/17", text(screen, R.id.editTextBirthday));
        Spinner gender = screen.findViewById(R.id.spinnerGender);
        assertEquals("Pria", gender.getSelectedItem());

        screen.findViewById(R.id.editTextBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month 0 is January. The field shows 1991/1/2
        // (year, month plus one, day, no zero padding), the same form as the loaded 1990/5/17.
        picker.updateDate(1991, 0, 2);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor("date", () -> text(screen, R.id.editTextBirthday).equals("1991/1/2"));
        type(screen, R.id.editTextName, "Budi S.");
        type(screen, R.id.editTextPhone, "081200000000");
        // Spinner position 1 is saved as "W", while the loaded value showed as "Pria".
        gender.setSelection(1);
        screen.findViewById(R.id.button).performClick();
        waitFor("saved", screen::isFinishing);

        // The first member in the backend's data is the one logged in, so its fields show what the
        // save request sent.
        BackendServer.Member budi = backend.data.members.get(0);
        assertEquals("Budi S.", budi.cnama);
        assertEquals("081200000000", budi.cnohp);
        assertEquals("1991/1/2", budi.dtgllahir);
        assertEquals("W", budi.ckelamin);

        screen.findViewById(R.id.card1).performClick();
        assertStarted(screen, lupapassword.class);
    }

    @Test
    public void changeProfileStaysOpenWhenTheSaveFails() {
        changeprofile screen = profile();
        // Stopping the backend makes the save request fail. The screen must then stay open with
        // the error toast instead of finishing.
        backend.stop();
        screen.findViewById(R.id.button).performClick();
        waitForToast("Gagal menyimpan profil");
        assertFalse(screen.isFinishing());
    }
}
