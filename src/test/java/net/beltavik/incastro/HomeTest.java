/*
 * Robolectric tests of the path from the splash screen to MainActivity, and of the home screen's
 * category buttons, Facebook button and Credits menu. Each step reads the next intent an activity
 * started, without running it, and builds the following screen from that intent.
 */
package net.beltavik.incastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * getNextStartedActivity consumes the intent, so each call returns the next one, or null when
     * nothing more was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the ViewPager create its page fragments, whose buttons the
        // tests click.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void splashLeadsThroughLoginToBothHomePages() throws Exception {
        // At setup the splash has started nothing; after 3.5 s of wall time it is expected to have
        // started FacebookLoginActivity.
        Activity splash = Robolectric.buildActivity(SplahscreenActivity.class).setup().get();
        assertNull(next(splash));
        Thread.sleep(3500);
        Intent login = next(splash);
        assertEquals(FacebookLoginActivity.class.getName(), login.getComponent().getClassName());

        Activity facebook = Robolectric.buildActivity(FacebookLoginActivity.class, login).setup().get();
        Intent main = next(facebook);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two pages, with a button from each found in the view hierarchy.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
        assertNotNull(home.findViewById(R.id.imageButtonAgenzie));
        assertNotNull(home.findViewById(R.id.imageTerritorio));
    }

    @Test
    public void categoryButtonsOpenTheirCategoryOnlyWhileOnline() {
        MainActivity home = home();
        home.findViewById(R.id.imageButtonMangiare).performClick();
        Intent mangiare = next(home);
        assertEquals(CategorieHomeActivity.class.getName(), mangiare.getComponent().getClassName());
        assertEquals("mangiare", mangiare.getStringExtra(".type"));
        // .title carries the readable label, which differs from .type ("Numeri utili" for
        // "numeri").
        assertEquals("Mangiare", mangiare.getStringExtra(".title"));

        home.findViewById(R.id.imageButtonNumeri).performClick();
        Intent numeri = next(home);
        assertEquals("numeri", numeri.getStringExtra(".type"));
        assertEquals("Numeri utili", numeri.getStringExtra(".title"));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network removed, later category buttons start nothing and show
        // NOT_CONNECT.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.imageButtonEventi).performClick();
        assertNull(next(home));
        assertEquals(home.getString(R.string.NOT_CONNECT), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.imageButtonNews).performClick();
        assertNull(next(home));
    }

    @Test
    public void facebookButtonOpensThePage() {
        MainActivity home = home();
        home.findViewById(R.id.imageButtonFacebook).performClick();
        Intent page = next(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The Facebook button views the FACEBOOK_PAGE string as a URI.
        assertEquals(home.getString(R.string.FACEBOOK_PAGE), page.getDataString());
    }

    @Test
    public void creditsOpenFromTheMenuWithTheirLinks() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.credits);
        Intent credits = next(home);
        assertEquals(CreditsActivity.class.getName(), credits.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CreditsActivity.class, credits).setup().get();
        // Parallel arrays: each credits link view and the URI its click must view.
        int[] links = {R.id.user_name, R.id.textView3, R.id.textView6};
        String[] targets = {"mailto:info@developer.example", "http://www.developer.example", "http://www.tourism.example"};
        for (int i = 0; i < links.length; i++) {
            screen.findViewById(links[i]).performClick();
            Intent link = next(screen);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(targets[i], link.getDataString());
        }
    }
}
