/*
 * Exercises browsing under Robolectric with the test backend. Helpers open the goods screen from
 * home, pick a spinner category, find an attached list row by its exact text and open the
 * add-to-cart sheet, and each test waits for the asynchronous answers before asserting. Some tests
 * use beforeTheAnswer or rebound to close a screen, or recycle a row onto another item, while
 * answers are still pending. These check that late answers neither crash the app nor land on the
 * wrong row.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browse and search goods, the catalog, add to cart, likes. */
public class BrowseTest extends AppTest {

    /** Opens the goods screen from the home screen's Belanja button. */
    private MainActivity goods(MainActivity activity) {
        // Home must be laid out before its Belanja button exists. The closing settle lets the
        // answers that follow the category load arrive before the caller acts.
        waitFor("home", () -> activity.findViewById(R.id.imageButton2) != null);
        activity.findViewById(R.id.imageButton2).performClick();
        waitFor("goods screen", () -> shown(activity) instanceof barangdtlFragment);
        waitFor("categories", () -> ((Spinner) activity.findViewById(R.id.spinnerKategori)).getCount() > 0);
        settle();
        return activity;
    }

    /**
     * Every matching position is selected, so the last match wins and an unknown name leaves the
     * selection unchanged. The settle then lets the answers triggered by the selection arrive.
     */
    private static void choose(FragmentActivity activity, String category) {
        Spinner spinner = activity.findViewById(R.id.spinnerKategori);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Dtohalamanjenis) spinner.getItemAtPosition(i)).getCnama().equals(category)) spinner.setSelection(i);
        }
        settle();
    }

    /** The goods row showing this name. */
    private static View row(FragmentActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(name + " listed", () -> rowOf(list, name) != null);
        return rowOf(list, name);
    }

    /**
     * Only rows attached as children are searched, so an item scrolled out of view is never found.
     * texts(...).contains compares whole TextView texts, so the name must match one exactly,
     * unlike shows, which matches substrings.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void categoryListsItsGoodsWithPricesAndTiers() {
        MainActivity activity = goods(login("budi@kkb.test", "rahasia"));
        Spinner spinner = activity.findViewById(R.id.spinnerKategori);
        assertEquals("Semua Kategori", ((Dtohalamanjenis) spinner.getItemAtPosition(0)).getCnama());
        // The "Semua Kategori" entry comes first, followed by four more.
        assertEquals(5, spinner.getCount());

        choose(activity, "Sembako");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Also waiting for the other category's row to vanish proves the list was reloaded for
        // Sembako, not left over from before.
        waitFor("Sembako goods", () -> rowOf(list, "Minyak Goreng 1L") != null && rowOf(list, "Teh Botol 350ml") == null);
        View row = row(activity, "Minyak Goreng 1L");
        // The member price fills in after binding, so it is waited for. 17640 is the list price
        // Rp18.000 less 2%.
        waitFor("member price", () -> shows(row, "17640 / PCS"));
        assertTrue(shows(row, "Rp18.000"));

        // imageView77 toggles the tier panel: the first click shows constriantluaxdas and the
        // second sets it GONE. The tier text loads separately and is waited for.
        row.findViewById(R.id.imageView77).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.constriantluaxdas).getVisibility());
        // Each tier is one line ending in a newline, the last included, giving price, unit and
        // pieces per unit.
        waitFor("tiers", () -> text(row, R.id.textViewName5).equals("Rp16.500 / CTN (12 PCS)\nRp17.000 / BOX (6 PCS)\n"));
        row.findViewById(R.id.imageView77).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.constriantluaxdas).getVisibility());
    }

    @Test
    public void searchWithoutHitsRecommendsAndSwitchesCategory() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        waitFor("categories", () -> categories.getChildCount() > 1);
        // The home category list uses the same recyclerView id as the goods list. After this click
        // opens the goods screen, that id finds the goods list.
        categories.getChildAt(1).performClick();
        waitFor("goods screen", () -> shown(activity) instanceof barangdtlFragment);
        row(activity, "Teh Botol 350ml");
        settle();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("keripik", true);
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        // A search with no hits sets the goods list GONE and fills recyclerView3 with a
        // recommendation naming the item and its category.
        waitFor("no hits", () -> goods.getVisibility() == View.GONE);
        RecyclerView recommended = activity.findViewById(R.id.recyclerView3);
        waitFor("recommendation", () -> shows(recommended, "Keripik Kentang In Makanan Ringan"));

        // Tapping cardtekan must switch the spinner to the recommended category and list only the
        // one matching item, which the child count of 1 checks.
        recommended.getChildAt(0).findViewById(R.id.cardtekan).performClick();
        waitFor("switched", () -> goods.getVisibility() == View.VISIBLE && rowOf(goods, "Keripik Kentang") != null
                && goods.getChildCount() == 1);
        Spinner spinner = activity.findViewById(R.id.spinnerKategori);
        assertEquals("Makanan Ringan", ((Dtohalamanjenis) spinner.getSelectedItem()).getCnama());
    }

    @Test
    public void departmentScreenStartsFromItsIntent() {
        // kategori_terpilih preselects the category and query starts a search at once, shown in
        // the header as Pencarian with the query in quotes.
        Intent intent = new Intent().putExtra("kategori_terpilih", "Makanan Ringan").putExtra("query", "biskuit");
        bararngdepartement screen = open(bararngdepartement.class,
                intent.setClassName("com.syderel.kkb", bararngdepartement.class.getName()));
        assertEquals("Pencarian \"biskuit\"", text(screen, R.id.textViewSearchResult));
        row(screen, "Biskuit Kelapa");
        settle();

        ((SearchView) screen.findViewById(R.id.searchView)).setQuery("sabun", true);
        waitForToast("Data tidak ditemukan.");
        waitFor("recommendation", () -> shows(screen.findViewById(R.id.recyclerView3), "Sabun Cuci Piring In Kebersihan"));
    }

    private static final Intent CATALOG = new Intent().setClassName("com.syderel.kkb", katalog.class.getName())
            .putExtra("cnama", "Semua Kategori");

    @Test
    public void catalogHasATabPerCategoryWithItsGoods() {
        katalog screen = open(katalog.class, CATALOG);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // There are four tabs, one per category, with no "Semua Kategori" tab. Tab 0 is Minuman
        // and tab 3 Kebersihan, whose page shows its goods once selected.
        waitFor("tabs", () -> tabs.getTabCount() == 4);
        assertEquals("Minuman", tabs.getTabAt(0).getText().toString());
        assertEquals("Kebersihan", tabs.getTabAt(3).getText().toString());
        waitForText(screen, "Air Mineral 600ml");

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
        waitForText(screen, "Sabun Cuci Piring");
    }

    @Test
    public void closingTheCatalogBeforeItsPageAnswersKeepsTheAppRunning() {
        ActivityController<katalog> controller = Robolectric.buildActivity(katalog.class, CATALOG).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tabLayout);
        waitFor("tabs", () -> tabs.getTabCount() == 4);
        // Inside beforeTheAnswer the backend is held, so page 3's request gets no answer until the
        // activity is paused, stopped and destroyed. The test passes only if the late answer
        // throws nothing.
        beforeTheAnswer(() -> {
            ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(3);
            idle();
            controller.pause().stop().destroy();
        });
        assertTrue(controller.get().isDestroyed());
    }

    private addkeranjangbotFragment addToCart(MainActivity activity, String name) {
        // The sheet is a child fragment of the goods fragment, tagged add_keranjang, so it is
        // looked up in getChildFragmentManager, not the activity's manager.
        row(activity, name).findViewById(R.id.imageViewButton).performClick();
        barangdtlFragment goods = (barangdtlFragment) shown(activity);
        waitFor("cart sheet", () -> goods.getChildFragmentManager().findFragmentByTag("add_keranjang") != null);
        addkeranjangbotFragment sheet = (addkeranjangbotFragment) goods.getChildFragmentManager().findFragmentByTag("add_keranjang");
        // getView is null until the sheet builds its view. A non-empty total shows that a price
        // answer has arrived.
        waitFor("sheet prices", () -> sheet.getView() != null && !text(sheet.getView(), R.id.tv_total_harga).isEmpty());
        return sheet;
    }

    /** Waits for all three price answers for the quantity shown: they may arrive in any order. */
    private static void prices(View sheet, String units, String total, String afterDiscount) {
        waitFor("prices " + units, () -> text(sheet, R.id.tv_info_harga).equals(units)
                && text(sheet, R.id.tv_info_harga2).equals(total) && text(sheet, R.id.tv_total_harga).equals(afterDiscount));
    }

    @Test
    public void cartSheetStepsByBoxAndAddsTheLine() {
        MainActivity activity = goods(login("budi@kkb.test", "rahasia"));
        addkeranjangbotFragment sheet = addToCart(activity, "Teh Botol 350ml");
        View view = sheet.getView();
        // The sheet opens at one BOX, which is 6 pieces for this item. Each plus or minus moves by
        // one box: 6, 12, 18, then back to 12.
        assertEquals("6", text(view, R.id.tv_quantity));
        // One box at Rp24.000 less the 12% member discount gives 24000 × 0.88 = 21120. Two boxes
        // give 42240 and three give 63360.
        prices(view, "1 BOX || 1 BOX X Rp24.000\n", "Rp24.000", "21120");
        assertEquals(" \uD83C\uDF81 Extra diskon member : 12%", text(view, R.id.tv_diskon));

        view.findViewById(R.id.btn_plus).performClick();
        assertEquals("12", text(view, R.id.tv_quantity));
        prices(view, "2 BOX || 1 BOX X Rp24.000\n", "Rp48.000", "42240");
        view.findViewById(R.id.btn_plus).performClick();
        prices(view, "3 BOX || 1 BOX X Rp24.000\n", "Rp72.000", "63360");
        assertEquals("18", text(view, R.id.tv_quantity));
        view.findViewById(R.id.btn_minus).performClick();
        assertEquals("12", text(view, R.id.tv_quantity));
        prices(view, "2 BOX || 1 BOX X Rp24.000\n", "Rp48.000", "42240");
        // The saving is the list total less the discounted total: 48000 − 42240 = 5760, shown
        // negated in tv_diskon2.
        assertEquals("Anda hemat hingga : 5760 !", text(view, R.id.tv_hemat));
        assertEquals("-5760", text(view, R.id.tv_diskon2));

        view.findViewById(R.id.card_masuk_keranjang).performClick();
        waitForToast("Teh Botol 350ml masuk keranjang");
        // The cart line stores pieces (12), not the two boxes shown.
        assertEquals(12, backend.data.carts.get(0).nQty);
    }

    @Test
    public void cartSheetCountsFromOneBoxAndNeverBelow() {
        MainActivity activity = goods(login("sari@kkb.test", "rahasia2"));
        addkeranjangbotFragment sheet = addToCart(activity, "Beras Pandan 5kg");
        View view = sheet.getView();
        // A minus at the start leaves 2 on screen. The settle lets its price answers finish before
        // the next step.
        view.findViewById(R.id.btn_minus).performClick();
        assertEquals("2", text(view, R.id.tv_quantity));
        settle();
        view.findViewById(R.id.btn_plus).performClick();
        // The next step is priced as one CTN alone: 272000 less 1% is 269280. One more step
        // reaches 6 pieces, split into one CTN and one BOX: 272000 + 140000 = 412000, and 407880
        // after the same 1%.
        prices(view, "1 CTN || 1 CTN X Rp272.000\n", "Rp272.000", "269280");
        view.findViewById(R.id.btn_plus).performClick();
        assertEquals("6", text(view, R.id.tv_quantity));
        prices(view, "1 CTN || 1 CTN X Rp272.000\n1 BOX || 1 BOX X Rp140.000\n", "Rp412.000", "407880");
    }

    private static int icon(View row) {
        // The heart's state is read from the drawable resource it was loaded from: simpan when not
        // liked, simpan2 when liked.
        return shadowOf(((ImageButton) row.findViewById(R.id.imageView79)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartLikesAndUnlikesGoods() {
        MainActivity activity = goods(login("budi@kkb.test", "rahasia"));
        choose(activity, "Minuman");
        View row = row(activity, "Air Mineral 600ml");
        View heart = row.findViewById(R.id.imageView79);
        waitFor("like state", heart::hasOnClickListeners);
        assertEquals(R.drawable.simpan, icon(row));

        // The listener is kept so the wait can tell the state was reloaded. A like must swap the
        // icon and install a different listener, after which the backend holds the like for B002.
        View.OnClickListener notLiked = shadowOf(heart).getOnClickListener();
        heart.performClick();
        waitFor("liked", () -> shadowOf(heart).getOnClickListener() != notLiked && icon(row) == R.drawable.simpan2);
        assertEquals("B002", backend.data.likes.get(0).ckode);
        heart.performClick();
        waitFor("unliked", () -> backend.data.likes.isEmpty() && icon(row) == R.drawable.simpan);
    }

    @Test
    public void likedGoodsOpenFromHomeAndCanBeRemoved() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        waitFor("home", () -> activity.findViewById(R.id.imageButton) != null);
        // The button is looked up inside framelayout, the container shown() reads, so the home
        // fragment's imageButton is the one clicked.
        activity.findViewById(R.id.framelayout).findViewById(R.id.imageButton).performClick();
        // With no likes yet, this button only shows a toast. After the first discount item is
        // liked, the same button opens likeuser.
        waitForToast("You haven't liked any items yet.");

        RecyclerView discounts = activity.findViewById(R.id.recyclerView5);
        waitFor("discounts", () -> discounts.getChildCount() > 0 && discounts.getChildAt(0).findViewById(R.id.imageView79).hasOnClickListeners());
        discounts.getChildAt(0).findViewById(R.id.imageView79).performClick();
        waitFor("liked", () -> backend.data.likes.size() == 1);

        activity.findViewById(R.id.framelayout).findViewById(R.id.imageButton).performClick();
        waitFor("liked list", () -> shadowOf(activity).peekNextStartedActivity() != null);
        likeuser screen = open(likeuser.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView liked = screen.findViewById(R.id.recyclerView);
        waitFor("liked goods", () -> shows(liked, "Teh Botol 350ml"));
        // Removing a liked item asks for confirmation in an AlertDialog, and its positive button
        // sends the delete. The toast, the emptied backend and the emptied list are then checked.
        liked.getChildAt(0).findViewById(R.id.imageView79).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Item successfully deleted");
        assertTrue(backend.data.likes.isEmpty());
        waitFor("emptied", () -> liked.getChildCount() == 0);
    }

    @Test
    public void searchStaysInTheChosenCategory() {
        MainActivity activity = goods(login("budi@kkb.test", "rahasia"));
        choose(activity, "Sembako");
        row(activity, "Minyak Goreng 1L");
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("kopi", true);
        RecyclerView goods = activity.findViewById(R.id.recyclerView);
        waitFor("no Sembako hits", () -> goods.getVisibility() == View.GONE);
        // Settling and checking again makes sure no later answer brings rows back after the empty
        // search result.
        settle();
        assertEquals(View.GONE, goods.getVisibility());
    }

    @Test
    public void goodsRowShowsOnlyTheGoodsItIsBoundTo() {
        MainActivity activity = goods(login("budi@kkb.test", "rahasia"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 1's member price and both rows' tier texts must be loaded, so the values recorded
        // next are each item's final ones.
        waitFor("prices", () -> list.getChildCount() > 1 && text(list.getChildAt(1), R.id.textViewName2).endsWith("/ PCS")
                && !text(list.getChildAt(1), R.id.textViewName5).isEmpty() && !text(list.getChildAt(0), R.id.textViewName5).isEmpty());
        String firstTiers = text(list.getChildAt(0), R.id.textViewName5);
        String secondListPrice = text(list.getChildAt(1), R.id.textViewName4);
        String secondPrice = text(list.getChildAt(1), R.id.textViewName2);
        // rebound binds a fresh holder to item 0, then rebinds it to item 1 while item 0's answers
        // are still queued, and lets those answers run. The row must then show item 1's list
        // price, none of item 0's tiers, and no heart listener until item 1's own answers arrive.
        View row = rebound(list, 0, 1);
        assertTrue(text(row, R.id.textViewName2).startsWith(secondListPrice));
        assertFalse(text(row, R.id.textViewName5).equals(firstTiers));
        assertFalse(row.findViewById(R.id.imageView79).hasOnClickListeners());
        waitFor("its own price", () -> text(row, R.id.textViewName2).equals(secondPrice));
    }

    @Test
    public void leavingTheGoodsScreenOrTheCartSheetBeforeTheAnswerKeepsTheAppRunning() {
        MainActivity activity = login("budi@kkb.test", "rahasia");
        waitFor("home", () -> activity.findViewById(R.id.imageButton2) != null);
        // While the backend is held, the goods screen opens, a query is typed without being
        // submitted, and the home tab is chosen. Every answer for the goods screen therefore
        // arrives after it is gone, and the app must stay on HomeFragment.
        beforeTheAnswer(() -> {
            activity.findViewById(R.id.imageButton2).performClick();
            idle();
            ((SearchView) activity.findViewById(R.id.searchView)).setQuery("teh", false);
            activity.findViewById(R.id.navhome).performClick();
        });
        settle();
        assertTrue(shown(activity) instanceof HomeFragment);

        goods(activity);
        addkeranjangbotFragment sheet = addToCart(activity, "Teh Botol 350ml");
        // Adding to the cart and dismissing the sheet before the answer must still leave exactly
        // one cart line in the backend.
        beforeTheAnswer(() -> {
            sheet.getView().findViewById(R.id.card_masuk_keranjang).performClick();
            sheet.dismiss();
        });
        assertEquals(1, backend.data.carts.size());
    }

    @Test
    public void likedRowShowsOnlyThePriceOfItsGoods() throws Exception {
        // Calls the API through the shared Retrofit instance, whose base URL AppTest set. This
        // seeds two likes for the logged-in member before likeuser opens.
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        login("budi@kkb.test", "rahasia");
        api.insertLike(new Dtolihatlike("B001", "1", "budi@kkb.test")).execute();
        api.insertLike(new Dtolihatlike("B005", "1", "budi@kkb.test")).execute();
        likeuser screen = open(likeuser.class, null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("prices", () -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.textViewName2).endsWith("/ PCS")
                && text(list.getChildAt(1), R.id.textViewName2).endsWith("/ PCS"));
        String firstPrice = text(list.getChildAt(0), R.id.textViewName2);
        String secondPrice = text(list.getChildAt(1), R.id.textViewName2);
        // The rebinding check from the goods list applies here too: item 0's late price must not
        // stay on the row rebound to item 1.
        View row = rebound(list, 0, 1);
        assertFalse(text(row, R.id.textViewName2).equals(firstPrice));
        waitFor("its own price", () -> text(row, R.id.textViewName2).equals(secondPrice));
    }
}
