/*
 * Checks the points screens of a logged-in member: the promo tab's greeting, reward rows and
 * progress bars, the points snackbar and its repeat limit, the history and shopping cards, the
 * redeem page reached from home, and the member-level list. reward finds a row by its text among
 * the RecyclerView's attached children. snackbar reads the Material snackbar's text view.
 * redeemPage waits for the 750-point balance before any test touches the quantity.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The promo tab, rewards and their redeem page, member benefits. */
public class PointsTest extends AppTest {

    private MainActivity promoTab() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        activity.findViewById(R.id.navpromo).performClick();
        waitFor("promo tab", () -> shown(activity) instanceof PromoFragment);
        return activity;
    }

    private static View reward(MainActivity activity, String name) {
        RecyclerView rewards = activity.findViewById(R.id.rewardRecyclerView);
        // Waits until all three rewards are attached, then matches a row by any text inside it. A
        // name that is on no attached row fails the test with AssertionError.
        waitFor(name + " listed", () -> rewards.getChildCount() == 3);
        for (int i = 0; i < rewards.getChildCount(); i++) {
            if (texts(rewards.getChildAt(i)).contains(name)) return rewards.getChildAt(i);
        }
        throw new AssertionError(name + " not listed");
    }

    private static boolean snackbar(MainActivity activity, String text) {
        View bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar view can outlive its display, so it must be both shown and hold exactly
        // this text; an older snackbar then never counts.
        return bar != null && bar.isShown() && text.equals(text(activity, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void promoTabShowsTheMemberRewardsAndProgress() {
        MainActivity activity = promoTab();
        assertEquals("Hello, Budi!", text(activity, R.id.textViewHiUser));
        assertEquals("BS", text(activity, R.id.textViewCenter));
        View tumbler = reward(activity, "Tumbler");
        assertEquals("300 Poin", text(tumbler, R.id.poinproduk));
        // The progress text is the member's points over the reward's cost, capped at the cost: 750
        // points against the 300-point Tumbler shows 300/300, while the 1000-point voucher shows
        // 750/1000 on a bar with max 1000 and progress 750.
        assertEquals("300/300", text(tumbler, R.id.poinproduk3));
        View voucher = reward(activity, "Voucher Belanja 50rb");
        assertEquals("750/1000", text(voucher, R.id.poinproduk3));
        ProgressBar progress = voucher.findViewById(R.id.progressBar);
        assertEquals(1000, progress.getMax());
        assertEquals(750, progress.getProgress());
    }

    @Test
    public void pointsShowOnceInFiveSeconds() {
        MainActivity activity = promoTab();
        View points = activity.findViewById(R.id.cardView22);
        points.performClick();
        // The first click shows the sum of the member's point records, 750, and the test waits
        // until that snackbar has gone.
        waitFor("points", () -> snackbar(activity, "Poin Anda: 750"));
        waitFor("snackbar gone", () -> !snackbar(activity, "Poin Anda: 750"));

        // Raising the first point record to 600 makes the sum 850, so that record held 500 of the
        // 750.
        backend.data.points.get(0).npoin = 600;
        points.performClick();
        settle();
        // A click right after the first snackbar must not show the new total yet.
        assertFalse(snackbar(activity, "Poin Anda: 850"));
        // The click is repeated on every poll, so the first click after the app's waiting time has
        // passed brings up 850.
        waitFor("five seconds", () -> {
            points.performClick();
            return snackbar(activity, "Poin Anda: 850");
        });
    }

    @Test
    public void historyAndShoppingCardsOpenTheirScreens() {
        MainActivity activity = promoTab();
        activity.findViewById(R.id.cardView2).performClick();
        // The card only queues an intent, and the history screen is opened from it here.
        historytransaksi history = open(historytransaksi.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Two history rows are expected for this member, each showing one point record's number,
        // points and time.
        waitFor("history", () -> list.getChildCount() == 2);
        assertEquals("Belanja SO-0901", text(list.getChildAt(0), R.id.judul));
        assertEquals("Point : 500", text(list.getChildAt(0), R.id.pesan));
        assertEquals("2026-11-12 14:30:00", text(list.getChildAt(1), R.id.pesan2));

        // The shopping card stays inside MainActivity and swaps in barangdtlFragment instead of
        // starting an activity.
        activity.findViewById(R.id.cardView255).performClick();
        waitFor("goods screen", () -> shown(activity) instanceof barangdtlFragment);
    }

    /** Opens a reward's redeem page from the home screen's Tukar Poin card. */
    private MainActivity redeemPage(String name) {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        // On the home screen cardView2 opens the rewards list, while on the promo tab the same id
        // opens the history screen.
        waitFor("home", () -> activity.findViewById(R.id.cardView2) != null);
        activity.findViewById(R.id.cardView2).performClick();
        waitFor("rewards", () -> shown(activity) instanceof tukarpointkuasliFragment);
        reward(activity, name).performClick();
        waitFor("redeem page", () -> shown(activity) instanceof tukarpoinFragment);
        // Waiting for the balance keeps later quantity checks from running before the member's
        // points have loaded.
        waitFor("balance", () -> text(activity, R.id.poinuser2).equals("750 Point"));
        return activity;
    }

    @Test
    public void quantityRisesWhileThePointsCoverIt() {
        MainActivity activity = redeemPage("Tumbler");
        assertEquals("Tumbler", text(activity, R.id.txtNamaProduk));
        assertEquals("300 Point", text(activity, R.id.poinproduk));
        assertEquals("Jl. Merdeka 10", text(activity, R.id.alamatdtl));
        assertEquals("1", text(activity, R.id.tv_quantity));

        activity.findViewById(R.id.card_plus).performClick();
        waitFor("two", () -> text(activity, R.id.tv_quantity).equals("2"));
        // Each step adds the reward's cost: 2 × 300 = 600 of the 750 points.
        waitFor("points to redeem", () -> text(activity, R.id.poinuserditukar2).equals("600 Point"));
        activity.findViewById(R.id.card_plus).performClick();
        // A third Tumbler would need 900 points, more than 750, so the step is refused and the
        // quantity stays 2.
        waitForToast("Poin Tidak Cukup");
        assertEquals("2", text(activity, R.id.tv_quantity));

        activity.findViewById(R.id.card_minus).performClick();
        activity.findViewById(R.id.card_minus).performClick();
        // Minus stops at 1: two clicks from 2 leave 1.
        assertEquals("1", text(activity, R.id.tv_quantity));
    }

    @Test
    public void rewardAboveThePointsCannotBeRaised() {
        MainActivity activity = redeemPage("Voucher Belanja 50rb");
        // The 1000-point voucher already exceeds 750 points at quantity 1, so the page warns on
        // load and disables plus.
        waitForToast("Tidak cukup poin untuk menambah quantity.");
        assertFalse(activity.findViewById(R.id.card_plus).isEnabled());
    }

    @Test
    public void addressEditAndSections() {
        MainActivity activity = redeemPage("Payung");
        activity.findViewById(R.id.ubahalamat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The address EditText is the first child of AppCompat's custom-view frame, which holds
        // the view given to the dialog.
        EditText input = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("Jl. Merdeka 10", input.getText().toString());
        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty address is refused with a toast, and the shown address stays unchanged.
        waitForToast("Address cannot be empty");
        assertEquals("Jl. Merdeka 10", text(activity, R.id.alamatdtl));

        activity.findViewById(R.id.ubahalamat).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Jl. Baru 7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("new address", () -> text(activity, R.id.alamatdtl).equals("Jl. Baru 7"));

        View detail = activity.findViewById(R.id.constraintLayout3);
        activity.findViewById(R.id.imageButton5).performClick();
        // imageButton5 toggles the constraintLayout3 section open and shut, and imageButton6 opens
        // constraintLayout5.
        assertEquals(View.VISIBLE, detail.getVisibility());
        activity.findViewById(R.id.imageButton5).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        activity.findViewById(R.id.imageButton6).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout5).getVisibility());
    }

    @Test
    public void benefitsShowTheFourMemberLevels() {
        // The benefits card works without a login, so the app is opened without one.
        MainActivity activity = openApp();
        activity.findViewById(R.id.cardView22).performClick();
        cekbenefit screen = open(cekbenefit.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView levels = screen.findViewById(R.id.recyclerView);
        // The adapter holds four levels even though only the first rows are attached. The first
        // row is Silver, and its card image arrives later, hence the wait.
        assertEquals(4, levels.getAdapter().getItemCount());
        waitFor("first level", () -> levels.getChildCount() > 0);
        assertTrue(text(levels.getChildAt(0), R.id.textKategori).startsWith("Silver\n\n"));
        waitFor("its card", () -> ((ImageView) levels.getChildAt(0).findViewById(R.id.imageKategori)).getDrawable() != null);
        // Scrolling to the last position attaches its row, which must show Diamond and have a view
        // holder.
        levels.scrollToPosition(3);
        waitForText(screen, "Diamond");
        assertNotNull(levels.findViewHolderForAdapterPosition(3));
    }

    @Test
    public void leavingTheRedeemPageBeforeTheBalanceKeepsTheAppRunning() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        waitFor("home", () -> activity.findViewById(R.id.cardView2) != null);
        activity.findViewById(R.id.cardView2).performClick();
        waitFor("rewards", () -> shown(activity) instanceof tukarpointkuasliFragment);
        View voucher = reward(activity, "Voucher Belanja 50rb");
        beforeTheAnswer(() -> {
            voucher.performClick();
            // idle between the click and the switch to home lets the redeem page start before it
            // is left. The app must still end on HomeFragment.
            idle();
            activity.findViewById(R.id.navhome).performClick();
        });
        assertTrue(shown(activity) instanceof HomeFragment);
    }
}
