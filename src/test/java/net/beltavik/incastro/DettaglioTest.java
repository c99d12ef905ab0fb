/*
 * Robolectric tests of CategorieDettaglioHomeActivity, reached as a user would. A mangiare row is
 * tapped, the detail is built from the started intent, and one of its tabs (0 article, 1 contacts,
 * 2 map) is selected before the main looper idles. They check the article HTML in the WebView, the
 * intent each contact row starts, the post's marker and info window, and that empty fields drop
 * rows and markers.
 */
package net.beltavik.incastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DettaglioTest extends Feed {
    /**
     * Row positions in the mangiare list, which is ordered by title.
     */
    private static final int PIZZERIA = 1, TRATTORIA = 2;

    /** Opens the detail of a row of the mangiare list, as a tap on it does, on the given tab. */
    private static CategorieDettaglioHomeActivity detail(int row, int tab) throws Exception {
        CategorieHomeActivity screen = Feed.open("mangiare");
        Feed.list(screen).performItemClick(null, row, 0);
        // The tap sets Global.ART, so the detail is built afterwards from exactly the intent that
        // tap started.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        CategorieDettaglioHomeActivity detail =
                Robolectric.buildActivity(CategorieDettaglioHomeActivity.class, intent).setup().get();
        ActionBar bar = detail.getActionBar();
        bar.selectTab(bar.getTabAt(tab));
        // Idling lets the selected tab's fragment attach and bind its content.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String contacts(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++)
            rows.append(CategorieTest.text(list.getAdapter().getView(i, null, list), R.id.TextTitolo)).append(';');
        return rows.toString();
    }

    private static GoogleMap map(CategorieDettaglioHomeActivity detail) {
        return ((MapFragment) detail.getFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
    }

    @Test
    public void articleTabLoadsTheArticleHtml() throws Exception {
        CategorieDettaglioHomeActivity detail = detail(TRATTORIA, 0);
        assertEquals(3, detail.getActionBar().getTabCount());
        assertEquals("InCastro - Trattoria Da Mario", detail.getActionBar().getTitle());

        // The article is loaded as an HTML string with the site root as base URL. It holds the
        // title, the medium image with its width and height, and the body paragraph.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) detail.findViewById(R.id.WV)).getLastLoadDataWithBaseURL();
        assertEquals("http://127.0.0.1:8089/", page.baseUrl);
        assertEquals("text/html", page.mimeType);
        assertTrue(page.data, page.data.contains("<h1>Trattoria Da Mario</h1>"));
        assertTrue(page.data, page.data.contains("<img src=\"http://127.0.0.1:8089/wp-content/uploads/mangiare-300x200.png\""
                + " alt=\"Trattoria Da Mario\" width=\"300\" height=\"200\"/>"));
        assertTrue(page.data, page.data.contains("<p>Pesce fresco e cucina salentina.</p>"));
    }

    @Test
    public void contactRowsStartWhatTheyShow() throws Exception {
        CategorieDettaglioHomeActivity detail = detail(TRATTORIA, 1);
        ListView list = (ListView) detail.findViewById(R.id.listView);
        // The trattoria fills all ten contact rows, in this fixed order.
        assertEquals("Indirizzo;Telefono;Telefono 2;Fax;E-mail;Sito web;Condividi;Facebook;Twitter;Instagram;", contacts(list));

        // Expected action and data per row, in the same order. The share row sends text with no
        // data URI, so its data string prints as "null".
        String[] started = {
                Intent.ACTION_VIEW + " geo:0,0?q=Via Roma 12, Castro",
                Intent.ACTION_DIAL + " tel:0836 123456",
                Intent.ACTION_DIAL + " tel:333 1234567",
                Intent.ACTION_DIAL + " tel:0836 654321",
                Intent.ACTION_VIEW + " mailto:info@damario.example",
                Intent.ACTION_VIEW + " http://www.damario.example",
                Intent.ACTION_SEND + " null",
                Intent.ACTION_VIEW + " http://www.facebook.com/damario.example",
                Intent.ACTION_VIEW + " http://twitter.com/damario_example",
                Intent.ACTION_VIEW + " http://instagram.com/damario.example"};
        for (int i = 0; i < started.length; i++) {
            list.performItemClick(null, i, 0);
            Intent intent = shadowOf(detail).getNextStartedActivity();
            assertEquals(started[i], intent.getAction() + " " + intent.getDataString());
        }
        // The loop consumed the share intent, so row 6, Condividi, is tapped again to check its
        // plain-text payload, the post URL.
        list.performItemClick(null, 6, 0);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertEquals("http://127.0.0.1:8089/?p=101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mapTabMarksThePostWithItsInfoWindow() throws Exception {
        GoogleMap map = map(detail(TRATTORIA, 2));
        // The detail map marks only its own post: one marker at the coordinates held in
        // Global.ART.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(40.005120, marker.getPosition().latitude, 1e-9);
        assertEquals(18.425310, marker.getPosition().longitude, 1e-9);

        View window = map.showInfoWindow(marker);
        assertEquals("Trattoria Da Mario", CategorieTest.text(window, R.id.TextTitolo));
        assertEquals("Via Roma 12, Castro", CategorieTest.text(window, R.id.TextDSubTitolo));
        // The window also carries the post id in TextID.
        assertEquals("101", CategorieTest.text(window, R.id.TextID));

        // The thumbnail is fetched once, off the UI thread, and every later window shows that one.
        Drawable thumbnail = null;
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the looper so the background
        // fetch's result can post back.
        for (int i = 0; i < 200 && thumbnail == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            thumbnail = ((ImageView) map.showInfoWindow(marker).findViewById(R.id.img)).getDrawable();
        }
        assertEquals(150, ((BitmapDrawable) thumbnail).getBitmap().getWidth());
        assertSame(thumbnail, ((ImageView) map.showInfoWindow(marker).findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void emptyOrMissingFieldsGiveNoRowsAndNoCoordinatesNoMarker() throws Exception {
        // The pizzeria's post has no twitter, google+ or instagram field; the café's before it has google+.
        CategorieDettaglioHomeActivity detail = detail(PIZZERIA, 1);
        // Only address, phone and share rows remain. With no coordinates, the map tab then adds no
        // marker.
        assertEquals("Indirizzo;Telefono;Condividi;", contacts((ListView) detail.findViewById(R.id.listView)));
        detail.getActionBar().selectTab(detail.getActionBar().getTabAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, map(detail).getMarkers().size());
    }
}
