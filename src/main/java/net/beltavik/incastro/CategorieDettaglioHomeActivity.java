/*
 * Shows one post's detail under three action-bar tabs: article, contacts and map. Each tab is
 * wired to its fragment class through CategorieHomeActivity.TabListener. The chosen tab index is
 * saved under "tab" in onSaveInstanceState and reselected in onCreate, so the tabs must be added
 * before that restore runs.
 */
package net.beltavik.incastro;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

/**
 * Detail of one post, read from Global.ART: three action bar tabs, the article, the contacts and
 * the map. The ".title" extra gives the title.
 */
public class CategorieDettaglioHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.categorie_home);
        String title = getIntent().getStringExtra(".title");

        ActionBar myActionBar = this.getActionBar();
        // The title joins the app name and the extra, for example "InCastro - Trattoria Da Mario".
        myActionBar.setTitle(this.getString(R.string.app_name) + " - " + title);
        myActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        addTab(myActionBar, R.string.ARTICOLO, CategorieDettaglioFRAGMENT.class);
        addTab(myActionBar, R.string.CONTATTI, CategorieDettaglioDettagliFRAGMENT.class);
        addTab(myActionBar, R.string.MAPPA, CategorieDettaglioMapsFRAGMENT.class);
        // On a first start nothing was saved, so no selection is forced here.
        if (savedInstanceState != null) {
            myActionBar.setSelectedNavigationItem(savedInstanceState.getInt("tab", 0));
        }
    }

    private <T extends android.app.Fragment> void addTab(ActionBar myActionBar, int label, Class<T> clz) {
        ActionBar.Tab tab = myActionBar.newTab();
        tab.setText(this.getString(label));
        tab.setTabListener(new CategorieHomeActivity.TabListener<T>(this, this.getString(label), clz));
        myActionBar.addTab(tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", getActionBar().getSelectedNavigationIndex());
    }
}
