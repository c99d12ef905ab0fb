package net.beltavik.incastro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplahscreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splahscreen);
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                // Waits 3000 ms as 30 sleeps of 100 ms, so an interrupt can end the wait early.
                int waited = 0;
                try {
                    while (waited < 3000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // interrupted: go on to the login screen right away
                } finally {
                    // Runs after the full wait or after an interrupt. finish removes the splash
                    // from the back stack, so Back does not return to it; the login screen then
                    // starts, unless Back has already finished the splash.
                    if (!isFinishing()) {
                        finish();
                        Intent i = new Intent();
                        i.setClass(SplahscreenActivity.this, FacebookLoginActivity.class);
                        startActivity(i);
                    }
                }
            }
        };
        splashThread.start();
    }
}
