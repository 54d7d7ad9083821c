/*
 * Drives the cart, checkout, orders tab and order table screens of the app under Robolectric and
 * checks what they show and what reaches the test backend. Cart lines are put in through the app's
 * own Retrofit API before the screen opens. Each test then finds views, clicks them and waits for
 * the screen or the backend data to match. The backend's carts and orders lists are read after
 * each action to confirm the request arrived. A few tests act before the backend answers, or
 * rebind recycled rows, to check that late answers do not break the screen or land on the wrong
 * row.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/** The cart, checkout, the orders tab, the order table and its detail. */
public class CartTest extends AppTest {

    /** Puts goods in a member's cart through the app's own API, as the cart sheet does. */
    private static void inCart(String member, String kode, int qty) {
        // execute() runs the call synchronously, so the line is in the backend before the test
        // goes on.
        try {
            RetrofitClient.getRetrofitInstance().create(API.class)
                    .tambahkekeranjang2(kode, member, "", String.valueOf(qty), "").execute();
        } catch (IOException e) {
            // An IOException is wrapped in an AssertionError, so the test fails here without the
            // helper declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Budi orders his cart through the app's own API, as checkout does. */
    private static void budiOrders() {
        try {
            // The cart of member C0001 becomes one order, whatever goods inCart put there first.
            RetrofitClient.getRetrofitInstance().create(API.class).order("C0001", "", "0", "Surabaya", "C", "0").execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity cart(String user, String password) {
        // Opens the cart tab after logging in and returns only once the shown fragment is a
        // PembelianFragment, so callers can look up cart views at once.
        MainActivity activity = login(user, password);
        activity.findViewById(R.id.navkeranjang).performClick();
        waitFor("cart", () -> shown(activity) instanceof PembelianFragment);
        return activity;
    }

    private static RecyclerView lines(MainActivity activity, int count) {
        RecyclerView lines = activity.findViewById(R.id.keranjangRecyclerView);
        // The view's child count and the adapter's item count must both equal count. The first
        // means the rows are laid out and the second that the data arrived, so a stale layout
        // cannot pass.
        waitFor(count + " cart lines", () -> lines.getAdapter() != null && lines.getChildCount() == count
                && lines.getAdapter().getItemCount() == count);
        return lines;
    }

    private BackendServer.Order lastOrder() {
        // The newest order is the one appended last; with no orders, get(-1) throws
        // IndexOutOfBoundsException.
        return backend.data.orders.get(backend.data.orders.size() - 1);
    }

    private static AlertDialog dialog() {
        // Each click that opens a dialog replaces the latest one, so this always reads the most
        // recently shown dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that checks the root itself first, then each child in order. It returns
     * the first view of the type, or null if the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cartShowsLinesTotalsAndSavings() {
        inCart("C0001", "B001", 12);
        inCart("C0001", "B007", 6);
        MainActivity activity = cart("budi@kkb.test", "rahasia");
        RecyclerView lines = lines(activity, 2);
        assertEquals("Anda Membeli 2 Item Produk", text(activity, R.id.barangmilikText));
        View tea = lines.getChildAt(0);
        assertEquals("Teh Botol 350ml", text(tea, R.id.textViewName));
        assertEquals("   12   ", text(tea, R.id.textViewQty));
        assertEquals("4500 / per pcs", text(tea, R.id.textViewPrice));
        // The line total 42240 for 12 pieces is 3520 a piece, not the 4500 list price shown above
        // it.
        assertEquals("42240", text(tea, R.id.textViewTotalPrice));
        waitFor("totals", () -> text(activity, R.id.PriceText).equals("142200"));
        // Currency formatting may put a non-breaking or a plain space after Rp, so either text is
        // accepted.
        waitFor("savings", () -> text(activity, R.id.TotalText).equals("Anda hemat hingga Rp\u00a07.800")
                || text(activity, R.id.TotalText).equals("Anda hemat hingga Rp 7.800"));

        tea.findViewById(R.id.cardViewItem).performClick();
        // The detail fragment is added asynchronously, so the wait needs both the fragment and its
        // view to exist before texts are read.
        waitFor("detail", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof barangdtlfkeranjangFragment && f.getView() != null));
        barangdtlfkeranjangFragment detail = (barangdtlfkeranjangFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof barangdtlfkeranjangFragment).findFirst().get();
        assertEquals("Nama Barang: Teh Botol 350ml", text(detail.getView(), R.id.textViewName));
        assertEquals("Harga:  4500", text(detail.getView(), R.id.textViewPrice));
    }

    @Test
    public void plusAndMinusStepByABox() {
        inCart("C0001", "B001", 12);
        MainActivity activity = cart("budi@kkb.test", "rahasia");
        // Each press moves the quantity by 6 pieces. From 12 a plus gives 18, and 18 × 3520 =
        // 63360 for the total.
        lines(activity, 1).getChildAt(0).findViewById(R.id.buttonPlus).performClick();
        waitFor("18 pieces", () -> text(lines(activity, 1).getChildAt(0), R.id.textViewQty).equals("   18   "));
        waitFor("new total", () -> text(activity, R.id.PriceText).equals("63360"));
        lines(activity, 1).getChildAt(0).findViewById(R.id.buttonMinus).performClick();
        // This step is checked on the backend cart line rather than the row text, so the minus
        // request itself is proven to arrive.
        waitFor("12 pieces", () -> backend.data.carts.get(0).nQty == 12);
        lines(activity, 1).getChildAt(0).findViewById(R.id.buttonMinus).performClick();
        waitFor("6 pieces", () -> text(lines(activity, 1).getChildAt(0), R.id.textViewQty).equals("   6   "));
        // At 6 pieces a further minus is pressed, but the backend line stays at 6, so the quantity
        // never drops below one step.
        lines(activity, 1).getChildAt(0).findViewById(R.id.buttonMinus).performClick();
        settle();
        assertEquals(6, backend.data.carts.get(0).nQty);
    }

    @Test
    public void deleteOneLineAfterConfirming() {
        inCart("C0001", "B001", 6);
        inCart("C0001", "B004", 10);
        MainActivity activity = cart("budi@kkb.test", "rahasia");
        lines(activity, 2).getChildAt(1).findViewById(R.id.buttonAction).performClick();
        // The negative button dismisses the confirmation, and both cart lines must still be in the
        // backend.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, backend.data.carts.size());

        lines(activity, 2).getChildAt(1).findViewById(R.id.buttonAction).performClick();
        // Confirming with the positive button removes the second line (B004), leaving only B001.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("one line left", () -> text(activity, R.id.barangmilikText).equals("Anda Membeli 1 Item Produk"));
        assertEquals("B001", backend.data.carts.get(0).cKodeBrg);
    }

    @Test
    public void selectAllAndDelete() {
        inCart("C0001", "B001", 6);
        inCart("C0001", "B004", 10);
        MainActivity activity = cart("budi@kkb.test", "rahasia");
        lines(activity, 2);
        activity.findViewById(R.id.valueText).performClick();
        // With nothing ticked the delete action only shows this toast and opens no dialog.
        waitForToast("Tidak ada item yang dicentang");

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        settle();
        // Ticking the select-all box must tick the per-row boxes too; the second row is checked.
        assertTrue(((CheckBox) lines(activity, 2).getChildAt(1).findViewById(R.id.checkBoxSelect)).isChecked());
        activity.findViewById(R.id.valueText).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("empty cart", () -> text(activity, R.id.barangmilikText).equals("Anda Membeli 0 Item Produk"));
        assertTrue(backend.data.carts.isEmpty());
    }

    /** Sari, a cash customer, checks out one cart line. */
    private MainActivity cashCheckout() {
        inCart("C0002", "B005", 12);
        MainActivity activity = cart("sari@kkb.test", "rahasia2");
        lines(activity, 1);
        activity.findViewById(R.id.keranjangCardView).performClick();
        return activity;
    }

    /** Types the note into the Keterangan dialog and continues. */
    private static void note(String text) {
        // The note dialog holds an EditText somewhere in its view tree, so the wait needs the
        // dialog showing and the field found before it is filled.
        waitFor("note dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing()
                && find(dialog().getWindow().getDecorView(), EditText.class) != null);
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cashCustomerOrdersAfterTheNote() {
        MainActivity activity = cashCheckout();
        note("Kirim pagi");
        // Checkout ends by starting the order table activity; the wait is on that start intent.
        waitFor("order table", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertStarted(activity, order.class);
        // The cart activity finishes itself after starting the order table.
        assertTrue(activity.isFinishing());

        BackendServer.Order placed = lastOrder();
        assertEquals("Kirim pagi", placed.cKet);
        assertEquals("C", placed.cJenisBayar);
        assertEquals("0", placed.nTerm);
        assertEquals("Malang", placed.cKota);
        // 12 pieces of B005 give a grand total of 55440, which is 4620 a piece.
        assertEquals(55440, placed.nGTotal);
        // The ordered lines are removed from the backend cart.
        assertTrue(backend.data.carts.isEmpty());
    }

    @Test
    public void leavingTheCartBeforeTheOrderAnswerKeepsTheAppRunning() {
        MainActivity activity = cashCheckout();
        waitFor("note dialog", () -> dialog() != null && dialog().isShowing());
        // The note is confirmed and the user goes home before the order answer comes back.
        beforeTheAnswer(() -> {
            note("");
            activity.findViewById(R.id.navhome).performClick();
        });
        // A late answer must not finish the activity, yet the order still went through, since the
        // cart is empty.
        assertFalse(activity.isFinishing());
        assertTrue(backend.data.carts.isEmpty());
    }

    @Test
    public void termCustomerChoosesCashOrTermin() {
        inCart("C0001", "B006", 2);
        MainActivity activity = cart("budi@kkb.test", "rahasia");
        lines(activity, 1);
        activity.findViewById(R.id.keranjangCardView).performClick();
        waitFor("payment choice", () -> ShadowDialog.getLatestDialog() != null && dialog().getListView() != null);
        // Item 1 of the payment choice list is termin, as the T payment type asserted below shows.
        dialog().getListView().performItemClick(null, 1, 1);
        note("Termin 30 hari");
        waitFor("order table", () -> shadowOf(activity).peekNextStartedActivity() != null);
        BackendServer.Order termin = lastOrder();
        assertEquals("T", termin.cJenisBayar);
        assertEquals("30", termin.nTerm);
        assertEquals(137200, termin.nSTotal);
        // The grand total 134456 is 98% of the subtotal 137200.
        assertEquals(134456, termin.nGTotal);

        inCart("C0001", "B006", 2);
        // A fresh activity is opened for the second checkout, since the first one started the
        // order table.
        MainActivity again = openApp();
        again.findViewById(R.id.navkeranjang).performClick();
        waitFor("cart", () -> shown(again) instanceof PembelianFragment);
        lines(again, 1);
        again.findViewById(R.id.keranjangCardView).performClick();
        waitFor("payment choice", () -> dialog().getListView() != null && dialog().isShowing());
        // Item 0 of the same list is cash: type C with term 0.
        dialog().getListView().performItemClick(null, 0, 0);
        note("");
        // Compares by identity, so the wait ends only when a new order object is appended after
        // the termin one.
        waitFor("second order", () -> lastOrder() != termin);
        BackendServer.Order cash = lastOrder();
        assertEquals("C", cash.cJenisBayar);
        assertEquals("0", cash.nTerm);
    }

    @Test
    public void noteTakesFiftyCharactersAtMost() {
        MainActivity activity = cashCheckout();
        waitFor("note dialog", () -> ShadowDialog.getLatestDialog() != null
                && find(dialog().getWindow().getDecorView(), EditText.class) != null);
        EditText input = find(dialog().getWindow().getDecorView(), EditText.class);
        String fifty = "12345678901234567890123456789012345678901234567890";
        input.setText(fifty + "X");
        // Setting 51 characters at once is expected to leave the field empty, not cut to 50.
        assertEquals("", input.getText().toString());
        input.setText(fifty);
        // Appending to a full 50-character note leaves the 50 characters unchanged.
        input.append("X");
        assertEquals(fifty, input.getText().toString());
        // The counter under the field shows the current length against the limit of 50.
        assertTrue(shows(dialog().getWindow().getDecorView(), "50/50"));
    }

    @Test
    public void emptyCartCannotBeOrdered() {
        MainActivity activity = cart("sari@kkb.test", "rahasia2");
        lines(activity, 0);
        activity.findViewById(R.id.keranjangCardView).performClick();
        // An empty cart still asks for the note; the rejection comes only after confirming, as a
        // toast.
        note("");
        waitForToast("Barang yang anda inputkan Tidak ada");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ordersTabFiltersByStatus() {
        inCart("C0001", "B002", 24);
        MainActivity activity = login("budi@kkb.test", "rahasia");
        // The order is placed after login, so the orders tab loads it when it is opened.
        budiOrders();
        activity.findViewById(R.id.navkatalog).performClick();
        waitFor("orders tab", () -> shown(activity) instanceof NotifFragment);
        RecyclerView orders = activity.findViewById(R.id.recyclerView);
        waitFor("new order", () -> shows(orders, "Pesanan Belum Diproses") && shows(orders, "Air Mineral 600ml"));
        // Only the one unprocessed order matches the default status, so it is the only card.
        assertEquals(1, orders.getChildCount());
        assertTrue(shows(orders, "1 Dos  Kecil"));

        activity.findViewById(R.id.cardDikirim).performClick();
        waitFor("sent orders", () -> shows(orders, "Pesanan Dikirim") && shows(orders, "Beras Pandan 5kg"));
        assertFalse(shows(orders, "Pesanan Belum Diproses"));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 1 hides the waiting status card and lists finished orders; tab 0 brings the card
        // back.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, activity.findViewById(R.id.cardMenunggu).getVisibility());
        waitFor("finished orders", () -> shows(orders, "Pesanan Diterima") && shows(orders, "Keripik Kentang"));
        assertFalse(shows(orders, "Pesanan Dikirim"));
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardMenunggu).getVisibility());
        waitFor("sent orders again", () -> shows(orders, "Pesanan Dikirim") && !shows(orders, "Pesanan Diterima"));
        activity.findViewById(R.id.cardDiterima).performClick();
        waitFor("received orders", () -> shows(orders, "Pesanan Diterima") && shows(orders, "Keripik Kentang"));
    }

    @Test
    public void orderCardShowsOnlyTheGoodsOfItsOrder() {
        inCart("C0001", "B002", 24);
        budiOrders();
        inCart("C0001", "B004", 12);
        inCart("C0001", "B005", 12);
        budiOrders();
        MainActivity activity = login("budi@kkb.test", "rahasia");
        activity.findViewById(R.id.navkatalog).performClick();
        waitFor("orders tab", () -> shown(activity) instanceof NotifFragment);
        RecyclerView orders = activity.findViewById(R.id.recyclerView);
        waitFor("two orders", () -> orders.getChildCount() == 2);
        // The first order holds B002 alone, the second B004 and B005. Row 0 rebound to item 1 must
        // show the second order's goods.
        RecyclerView goods = rebound(orders, 0, 1).findViewById(R.id.produkRecyclerView);
        // Right after rebinding, the nested goods list has no adapter, so goods from the earlier
        // binding are not shown.
        assertNull(goods.getAdapter());
        // Once its own goods load, the list holds exactly the 2 goods of the second order.
        waitFor("its own goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
    }

    @Test
    public void orderTableOpensTheOrderDetail() {
        login("budi@kkb.test", "rahasia");
        order table = open(order.class, null);
        TableLayout rows = table.findViewById(R.id.tableLayout);
        // Children 1 and 2 carry the two order numbers checked below; the table has 3 children in
        // all.
        waitFor("order rows", () -> rows.getChildCount() == 3);
        assertTrue(shows(rows.getChildAt(1), "SO-0901"));
        assertTrue(shows(rows.getChildAt(2), "SO-0902"));

        rows.getChildAt(2).performClick();
        // Clicking a row opens a dialog naming that order; the positive button opens its detail.
        assertTrue(shows(dialog().getWindow().getDecorView(), "SO-0902"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("detail", () -> shadowOf(table).peekNextStartedActivity() != null);
        orderdtl detail = open(orderdtl.class, shadowOf(table).getNextStartedActivity());
        TableLayout lines = detail.findViewById(R.id.tableLayout);
        waitFor("detail rows", () -> lines.getChildCount() == 3);
        List<String> beras = texts(lines.getChildAt(2));
        // The row cells read in order: 2, Beras Pandan 5kg, Maknyus, 2, 72000, 137200.
        assertEquals(List.of("2", "Beras Pandan 5kg", "Maknyus", "2", "72000", "137200"), beras);
    }
}
