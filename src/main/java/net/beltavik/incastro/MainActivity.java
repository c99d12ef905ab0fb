/*
 * Sets up the home screen. It loads the background into main_layout through ClassSfondo, then
 * fills a ViewPager with two pages of category buttons. The options menu's credits item opens
 * CreditsActivity.
 */
package net.beltavik.incastro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

/**
 * Home screen: the two pages of category buttons in a ViewPager, and Credits in the options menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new ClassSfondo().CaricaSfondoLinearLayout(this, (LinearLayout) findViewById(R.id.main_layout));

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount fixes two pages, so position is 0 or 1. Position 0 gets FRAGMENTmain
                // and any other position gets FRAGMENTmain2, each given its page label through
                // newInstance.
                if (position == 0)
                    return FRAGMENTmain.newInstance("1");
                return FRAGMENTmain2.newInstance("2");
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.credits) {
            startActivity(new Intent(this, CreditsActivity.class));
            return true;
        }
        // Any other item falls through to the platform handling, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
