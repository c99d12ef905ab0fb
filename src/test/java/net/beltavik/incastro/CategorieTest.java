package net.beltavik.incastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategorieTest extends Feed {

    /**
     * The expected rows() output for mangiare, one "title|address;" entry per post, in title
     * order.
     */
    private static final String MANGIARE = "Caffè del Porto|Lungomare 5, Castro Marina;"
            + "Pizzeria Al Faro|Piazza Dante 3, Castro;Trattoria Da Mario|Via Roma 12, Castro;";

    /**
     * Shared with DettaglioTest; it fails with an exception if id is absent under row or is not a
     * TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each row's title and subtitle as the list shows them, "title|subtitle". */
    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter with no convert view, so it reads what the
            // adapter would draw whether or not the row is on screen.
            View row = list.getAdapter().getView(i, null, list);
            shown.append(text(row, R.id.TextTitolo)).append('|').append(text(row, R.id.TextDSubTitolo)).append(';');
        }
        return shown.toString();
    }

    /**
     * Checks both halves of opening a detail: the started intent's component and extras, and
     * Global.ART, which the detail screen reads.
     */
    private static void assertOpensDetail(Intent detail, String id, String title) {
        assertEquals(CategorieDettaglioHomeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra(".id_post"));
        assertEquals(title, detail.getStringExtra(".title"));
        assertEquals("mangiare", detail.getStringExtra(".type"));
        assertEquals(id, Global.ART.getID());
        assertEquals(title, Global.ART.getTITOLO());
    }

    @Test
    public void tabCategoryListsPostsByTitleAndATapOpensTheDetail() throws Exception {
        CategorieHomeActivity screen = Feed.open("mangiare");
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, screen.getActionBar().getNavigationMode());
        assertEquals(2, screen.getActionBar().getTabCount());
        ListView list = Feed.list(screen);
        assertEquals(MANGIARE, rows(list));
        // The first row's thumbnail is expected at 150 by 150 pixels.
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals(150, thumbnail.getWidth());
        assertEquals(150, thumbnail.getHeight());

        // Position 2 is the third row, Trattoria Da Mario with id 101. The asserts after it show
        // that the tap copied that post's contact, link, image and coordinate fields into
        // Global.ART.
        list.performItemClick(null, 2, 0);
        assertOpensDetail(shadowOf(screen).getNextStartedActivity(), "101", "Trattoria Da Mario");
        assertEquals("0836 123456", Global.ART.getTELEFONO());
        assertEquals("info@damario.example", Global.ART.getEMAIL());
        assertEquals("http://127.0.0.1:8089/?p=101", Global.ART.getURL());
        assertEquals("http://127.0.0.1:8089/wp-content/uploads/mangiare-300x200.png", Global.ART.getIMG_MEDIUM());
        assertEquals("300", Global.ART.getIMG_MEDIUM_W());
        assertEquals("40.005120", Global.ART.getLAT());
        assertEquals("18.425310", Global.ART.getLNG());
    }

    @Test
    public void rotationOnTheMapTabKeepsItAndTheListFilledMeanwhileShowsOnReturn() throws Exception {
        // The controller is kept, not just the activity, so that recreate() can replay a
        // configuration change.
        ActivityController<CategorieHomeActivity> controller = Feed.start("mangiare");
        Feed.list(controller.get());
        // Selecting tab 1 detaches the list fragment before the recreation.
        controller.get().getActionBar().setSelectedNavigationItem(1);
        CategorieHomeActivity screen = controller.recreate().get();
        CategorieFRAGMENT detached = (CategorieFRAGMENT) screen.getFragmentManager()
                .findFragmentByTag(screen.getString(R.string.CATEGORIE));
        // The detached fragment, found by its CATEGORIE tag, must still fill its list, so
        // Feed.list searches under its own view, which is not in the window.
        Feed.list(detached.view);
        assertEquals(1, screen.getActionBar().getSelectedNavigationIndex());

        screen.getActionBar().setSelectedNavigationItem(0);
        // Back on tab 0, the reattached list shows the same three rows.
        assertEquals(MANGIARE, rows(Feed.list(screen)));
    }

    @Test
    public void newsIsAListAloneByDateWithThePostDates() throws Exception {
        CategorieHomeActivity screen = Feed.open("news");
        // news has no tabs: standard navigation, LL holding one child, and post dates as subtitles
        // in ascending order, 21/03 before 20/05.
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, screen.getActionBar().getNavigationMode());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.LL)).getChildCount());
        assertEquals("Festa del mare|21/03/2015;Apre la stagione balneare|20/05/2015;", rows(Feed.list(screen)));
    }

    @Test
    public void eventsComeByEventDateDescendingWithThatDate() throws Exception {
        CategorieHomeActivity screen = Feed.open("eventi");
        // eventi lists by event date, newest first: 10/10, 15/08 and 02/07 of 2015.
        assertEquals("Mostra d'arte|10/10/2015;Sagra del pesce|15/08/2015;Concerto al porto|02/07/2015;",
                rows(Feed.list(screen)));
    }

    @Test
    public void mapTabMarksOnlyPostsWithCoordinatesAndItsInfoWindowOpensTheDetail() throws Exception {
        CategorieHomeActivity screen = Feed.open("mangiare");
        Feed.list(screen);
        // Selecting tab 1 attaches the map fragment. Idling the main looper lets it add its
        // markers before the map is read.
        screen.getActionBar().selectTab(screen.getActionBar().getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap map = ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
        List<Marker> markers = map.getMarkers();
        // Only two of the three posts carry coordinates, and the markers come in list order. The
        // snippet holds the post id, 102 for the first.
        assertEquals(2, markers.size());
        assertEquals("102", markers.get(0).getSnippet());
        assertEquals(40.001870, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(18.428640, markers.get(0).getPosition().longitude, 1e-9);
        Marker mario = markers.get(1);
        assertEquals("Trattoria Da Mario", mario.getTitle());

        // showInfoWindow returns the adapter's view filled with title and address. clickInfoWindow
        // runs the listener, which opens the detail as a list tap does.
        View window = map.showInfoWindow(mario);
        assertEquals("Trattoria Da Mario", text(window, R.id.TextTitolo));
        assertEquals("Via Roma 12, Castro", text(window, R.id.TextDSubTitolo));
        map.clickInfoWindow(mario);
        assertOpensDetail(shadowOf(screen).getNextStartedActivity(), "101", "Trattoria Da Mario");
        assertEquals("0836 123456", Global.ART.getTELEFONO());
    }

    @Test
    public void coordinatesAreReadFromTheSerializedAddressOrLeftEmpty() {
        CategorieFRAGMENT list = new CategorieFRAGMENT();
        // The indirizzo value is a JSON array whose first string is a PHP-serialized array. GETLAT
        // and GETLNG return its lat and lng strings unchanged.
        String fields = "{\"indirizzo\":[\"a:3:{s:7:\\\"address\\\";s:6:\\\"Piazza\\\";s:3:\\\"lat\\\";"
                + "s:9:\\\"40.000821\\\";s:3:\\\"lng\\\";s:9:\\\"18.426287\\\";}\"]}";
        assertEquals("40.000821", list.GETLAT(fields));
        assertEquals("18.426287", list.GETLNG(fields));
        // A missing indirizzo key, an address without lat or lng, and an empty data_evento each
        // yield "" instead of an exception.
        assertEquals("", list.GETLAT("{\"indirizzo1\":[\"Via Roma\"]}"));
        String addressOnly = "{\"indirizzo\":[\"a:1:{s:7:\\\"address\\\";s:6:\\\"Piazza\\\";}\"]}";
        assertEquals("", list.GETLAT(addressOnly));
        assertEquals("", list.GETLNG(addressOnly));
        assertEquals("", list.GETDATAEVENTO("{\"data_evento\":[\"\"]}"));
    }

    @Test
    public void offlineShowsTheMessageAndGoesBackHome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CategorieHomeActivity screen = Feed.open("mangiare");
        // Offline, the screen shows NOT_CONNECT, starts MainActivity, adds no tabs and leaves
        // Global.lista_ null.
        assertEquals(screen.getString(R.string.NOT_CONNECT), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, screen.getActionBar().getTabCount());
        assertNull(Global.lista_);
    }
}
