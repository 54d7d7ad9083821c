/*
 * Drives MainActivity in Robolectric with helpers from AppTest: each test opens the app, clicks
 * views by id and checks the shown fragment, a toast or the intent that was started. Tab switches
 * are awaited with waitFor instead of being asserted right after the click.
 */
package com.syderel.kkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app opens on the home tab and the bottom navigation swaps the screens. */
public class MainActivityTest extends AppTest {

    @Test
    public void bottomNavigationSwapsTheTabs() {
        MainActivity activity = openApp();
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.findViewById(R.id.navpromo).performClick();
        waitFor("promo tab", () -> shown(activity) instanceof PromoFragment);
        activity.findViewById(R.id.navkatalog).performClick();
        waitFor("orders tab", () -> shown(activity) instanceof NotifFragment);
        activity.findViewById(R.id.navaccount).performClick();
        waitFor("login form", () -> shown(activity) instanceof AccountFragment);
        activity.findViewById(R.id.navhome).performClick();
        waitFor("home tab", () -> shown(activity) instanceof HomeFragment);
    }

    @Test
    public void cartTabNeedsALogin() {
        MainActivity activity = openApp();
        activity.findViewById(R.id.navkeranjang).performClick();
        waitForToast("Silahkan lakukan login terlebih dahulu");
        // The cart tab is refused without a login, so home must still be the shown tab after the
        // toast.
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void updateButtonOpensTheDownloadLink() {
        MainActivity activity = openApp();
        activity.findViewById(R.id.imageButton22).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity is read once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://updates.example/app/v1.apk", intent.getDataString());
    }

    @Test
    public void whatsAppButtonOpensWhatsAppOrSaysItIsMissing() {
        MainActivity activity = openApp();
        View whatsApp = activity.findViewById(R.id.imageButton);
        // The WhatsApp button is hidden on the home tab and becomes visible after switching to the
        // promo tab.
        assertEquals(View.GONE, whatsApp.getVisibility());
        activity.findViewById(R.id.navpromo).performClick();
        assertEquals(View.VISIBLE, whatsApp.getVisibility());

        whatsApp.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", intent.getPackage());
        assertTrue(intent.getDataString().startsWith("https://api.whatsapp.com/send?phone="));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so this click takes the app's not-installed path and its
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        whatsApp.performClick();
        waitForToast("WhatsApp tidak terpasang.");
    }
}
