package net.beltavik.incastro;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.net.Socket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests on the feed: starts its stand-in (stubs/wordpress/feed.py) once, clears the
 * shared Global state before each test, and opens category screens.
 */
public abstract class Feed {

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 8089)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Before
    public void clearGlobal() {
        Global.ART = null;
        Global.lista_ = null;
    }

    @BeforeClass
    public static synchronized void start() throws Exception {
        if (listening())
            return;
        Process server = new ProcessBuilder("python3", "stubs/wordpress/feed.py", "8089")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !listening(); i++)
            Thread.sleep(100);
        assertTrue("feed stand-in did not start", listening());
    }

    /** Starts CategorieHomeActivity for a type, as a home button does. */
    static ActivityController<CategorieHomeActivity> start(String type) {
        Intent intent = new Intent().putExtra(".type", type).putExtra(".title", type);
        return Robolectric.buildActivity(CategorieHomeActivity.class, intent).setup();
    }

    static CategorieHomeActivity open(String type) {
        return start(type).get();
    }

    /** Waits until the fetched posts fill the list. */
    static ListView list(Activity activity) throws InterruptedException {
        return list(activity.getWindow().getDecorView());
    }

    /** Waits until the fetched posts fill the list below root, shown or not. */
    static ListView list(View root) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = (ListView) root.findViewById(R.id.listView);
            if (list != null && list.getAdapter() != null)
                return list;
            Thread.sleep(50);
        }
        fail("the list was not filled");
        return null;
    }
}
