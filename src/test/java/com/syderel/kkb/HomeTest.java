/*
 * Checks the home screen under Robolectric: member greeting and initials, banners, bestsellers,
 * discounts, categories and the promo countdown, plus what tapping a banner, a category or a
 * search opens. Each test logs in or opens the app, waits for lists to fill, then compares the
 * texts and visibilities they show. Backend data are changed before opening, for an ended promo or
 * a name with a leading space. Two tests rebind a recycled row to another item and check that an
 * answer meant for the earlier binding is not applied to it.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Date;

/** The home screen. */
public class HomeTest extends AppTest {

    private static RecyclerView list(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waits only until the list holds at least one row. The wait is named after the view's
        // resource entry name so a timeout says which list stayed empty.
        waitFor("list " + activity.getResources().getResourceEntryName(id), () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void homeShowsTheMemberBannersPromoBestsellersDiscountsAndCategories() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        waitForText(activity, "Member: GOLD");
        assertEquals("Hello, Budi!", text(activity, R.id.textViewHiUser));
        assertEquals("BS", text(activity, R.id.textViewCenter));

        View banners = list(activity, R.id.recycler_view);
        assertTrue(shows(banners, "Promo Akhir Tahun"));
        View bestsellers = list(activity, R.id.recyclerView3);
        // Bestsellers keep the backend's order, so the tea comes before the coconut biscuit.
        assertTrue(texts(bestsellers).indexOf("Teh Botol 350ml") < texts(bestsellers).indexOf("Biskuit Kelapa"));
        assertTrue(shows(bestsellers, "Rp4.500"));
        // The list price shows first, and the member price 3960 arrives later, so it is waited
        // for.
        waitFor("member price", () -> shows(bestsellers, "3960 / PCS"));
        View discounts = list(activity, R.id.recyclerView5);
        assertTrue(shows(discounts, "15%"));
        assertTrue(shows(discounts, "Beli 1 Gratis 1"));
        assertTrue(shows(list(activity, R.id.recyclerView), "Minuman"));

        // The first two countdown fields are fixed; the last two are any digits, since they keep
        // ticking.
        waitFor("countdown", () -> text(activity, R.id.text_help).matches("06 : 23 : \\d\\d : \\d\\d"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_timer).getVisibility());
    }

    @Test
    public void endedPromoIsHidden() {
        // The promo end is set one minute (60000 ms) in the past before the app opens.
        backend.data.promoEnd = new Date(System.currentTimeMillis() - 60000);
        MainActivity activity = openApp();
        waitFor("promo ended", () -> text(activity, R.id.text_help).equals("00 : 00 : 00 : 00"));
        assertEquals(View.GONE, activity.findViewById(R.id.card_timer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView5).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView7222).getVisibility());
    }

    @Test
    public void bannerOpensItsPromoPage() {
        MainActivity activity = openApp();
        list(activity, R.id.recycler_view).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        halamanutamadtl page = open(halamanutamadtl.class, intent);
        assertEquals("Promo Akhir Tahun", text(page, R.id.keterangan1TextView));
        assertEquals("Diskon hingga 15% untuk minuman dan makanan ringan.", text(page, R.id.keterangan2TextView));
        assertEquals("Berlaku selama persediaan ada.", text(page, R.id.keterangan3TextView));
        // The banner page gets its image as an image_url extra, checked only by its path ending.
        assertTrue(intent.getStringExtra("image_url").endsWith("/img/banner.png"));
    }

    @Test
    public void categoryOpensItsGoodsOnceLoggedIn() {
        MainActivity guest = openApp();
        // A guest tapping category 1 gets only a toast; after login the same tap opens its goods.
        list(guest, R.id.recyclerView).getChildAt(1).performClick();
        waitForToast("anda harus melakukan login terlebih dahulu");

        MainActivity activity = login("budi@kkb.test", "rahasia");
        list(activity, R.id.recyclerView).getChildAt(1).performClick();
        waitFor("goods screen", () -> shown(activity) instanceof barangdtlFragment);
        waitForText(activity, "Air Mineral 600ml");
        assertTrue(shows(activity, "Teh Botol 350ml"));
        // Goods outside the chosen category are not listed.
        assertTrue(!shows(activity, "Keripik Kentang"));
    }

    @Test
    public void searchOpensTheMatchingGoods() {
        MainActivity activity = openApp();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("kopi", true);
        waitFor("goods screen", () -> shown(activity) instanceof barangdtlFragment);
        waitForText(activity, "Pencarian \"kopi\"");
        waitForText(activity, "Kopi Susu Kaleng");
        assertTrue(!shows(activity, "Teh Botol 350ml"));
    }

    @Test
    public void nameWithALeadingSpaceStillGivesInitials() {
        // The leading space must not shift the initials; BS is checked on home, promo and account.
        backend.data.members.get(0).cnama = " Budi Santoso";
        MainActivity activity = login("budi@kkb.test", "rahasia");
        assertEquals("BS", text(activity, R.id.textViewCenter));
        activity.findViewById(R.id.navpromo).performClick();
        waitFor("promo tab", () -> shown(activity) instanceof PromoFragment);
        assertEquals("BS", text(activity, R.id.textViewCenter));
        activity.findViewById(R.id.navaccount).performClick();
        waitFor("account page", () -> shown(activity) instanceof Account2Fragment);
        assertEquals("BS", text(activity, R.id.textViewCenter));
    }

    @Test
    public void leavingHomeBeforeItsAnswersKeepsTheAppRunning() {
        MainActivity activity = openApp();
        // Switches tabs back and forth before the home answers arrive; the late answers must not
        // crash the app or move it off the promo tab.
        beforeTheAnswer(() -> {
            activity.findViewById(R.id.navpromo).performClick();
            idle();
            activity.findViewById(R.id.navhome).performClick();
            idle();
            activity.findViewById(R.id.navpromo).performClick();
        });
        assertTrue(shown(activity) instanceof PromoFragment);
    }

    @Test
    public void bestsellerRowShowsOnlyTheGoodsItIsBoundTo() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        RecyclerView list = list(activity, R.id.recyclerView3);
        // Waits until row 1 shows its member price, so both its prices can be captured for later
        // comparison.
        waitFor("prices", () -> list.getChildCount() > 1 && text(list.getChildAt(1), R.id.textViewName2).endsWith("/ PCS"));
        String secondListPrice = text(list.getChildAt(1), R.id.textViewName4);
        String secondPrice = text(list.getChildAt(1), R.id.textViewName2);
        View row = rebound(list, 0, 1);
        // Rebinding row 0 to item 1 shows that item's list price at once, with no click action on
        // the image yet.
        assertTrue(text(row, R.id.textViewName2).startsWith(secondListPrice));
        assertFalse(row.findViewById(R.id.imageView79).hasOnClickListeners());
        // The member price that arrives later must be item 1's, not the one requested for item 0.
        waitFor("its own price", () -> text(row, R.id.textViewName2).equals(secondPrice));
    }

    @Test
    public void discountRowTakesOnlyTheLikeStateOfItsGoods() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        RecyclerView list = list(activity, R.id.recyclerView5);
        waitFor("two discounts", () -> list.getChildCount() > 1);
        View heart = rebound(list, 0, 1).findViewById(R.id.imageView79);
        // The heart gets its click action only once the like state of the goods now bound has
        // loaded.
        assertFalse(heart.hasOnClickListeners());
        waitFor("its own like state", heart::hasOnClickListeners);
    }
}
