/*
 * Sets up the screen for one category, chosen by the ".type" and ".title" intent extras, and shows
 * it only when a network is up; otherwise it shows a toast and starts MainActivity. For the "news"
 * and "numeri" types (any letter case) it puts a single CategorieFRAGMENT list into R.id.LL. Every
 * other type gets two action-bar tabs, a list and a map, each driven by a TabListener that
 * attaches or detaches its fragment. The selected tab index is saved under "tab" and restored when
 * the activity is recreated, for example after rotation.
 */
package net.beltavik.incastro;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class CategorieHomeActivity extends Activity  {
	private boolean DialogYesNo;
	private String type;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.categorie_home);
        
        Intent Dintent = this.getIntent();
    	// StartTab calls equalsIgnoreCase on this value, so the launching intent must carry the
    	// ".type" extra.
    	type = Dintent.getStringExtra(".type");
        String title = Dintent.getStringExtra(".title");
       
        this.getActionBar().setTitle(this.getString(R.string.app_name) + " - " + title);
        
        // With no network no fragment or tab is created, so the layout stays empty behind the
        // toast.
        if (isConnected()){
        	this.StartTab(savedInstanceState);
            }
        else {
        	Toast.makeText(getBaseContext(), getString(R.string.NOT_CONNECT), Toast.LENGTH_LONG).show();
        	Intent LDintent = new Intent(this,MainActivity.class);
			this.startActivity(LDintent);
        }
        	
    }
    
    private void StartTab(Bundle savedInstanceState){
    	if (type.equalsIgnoreCase("news") || type.equalsIgnoreCase("numeri")){
    		
    		// On recreation the fragment manager restores the existing list fragment, so adding
    		// another one here would show two lists.
    		if (savedInstanceState == null) {
    		    // During initial setup, plug in the list fragment.
    		    CategorieFRAGMENT lista = new  CategorieFRAGMENT();
    		    getFragmentManager().beginTransaction().add(R.id.LL, lista).commit();
    		}
    		
        }else{
        	//Modalita tabulata
        	ActionBar myActionBar = this.getActionBar();

    		myActionBar.setDisplayHomeAsUpEnabled(true);
    		// Tab mode must be set before addTab; each addTab hands the listener a transaction for
    		// the first tab it selects.
    		myActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
    		
			ActionBar.Tab tab1 = myActionBar.newTab();
       		tab1.setText(this.getString(R.string.CATEGORIE));
       		// The tag is the localized tab label, and TabListener uses it to find a fragment the
       		// manager already restored.
       		TabListener<CategorieFRAGMENT> tl = new TabListener<CategorieFRAGMENT>(this, this.getString(R.string.CATEGORIE), CategorieFRAGMENT.class);
       		tab1.setTabListener(tl);
       		myActionBar.addTab(tab1);
    			
    		ActionBar.Tab tab2 = myActionBar.newTab();
       		tab2.setText(this.getString(R.string.MAPPA));
       		TabListener<CategorieMapsFRAGMENT> tl2 = new TabListener<CategorieMapsFRAGMENT>(this, this.getString(R.string.MAPPA), CategorieMapsFRAGMENT.class);
       		tab2.setTabListener(tl2);
       		myActionBar.addTab(tab2);
            // Rotazione Schermo
            if (savedInstanceState != null) {
            	// The index comes from onSaveInstanceState; 0 picks the list tab when nothing was
            	// stored.
            	myActionBar.setSelectedNavigationItem(
                        savedInstanceState.getInt("tab", 0));
            }
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.v("Demo", "onConfigurationChange");
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState); 
        // Only the tab branch reads this value back; in single-list mode it is stored but never
        // used.
        outState.putInt("tab", getActionBar().getSelectedNavigationIndex());
    }
    
    /**
     * Lazily creates one fragment of the given class per tab and swaps it in and out of the
     * activity's content root with attach and detach, so a tab keeps its fragment instance while
     * hidden.
     */
    static class TabListener<T extends Fragment> implements ActionBar.TabListener {
    	
        private final Activity mActivity;
        private final String mTag;
        private final Class<T> mClass;
        private final Bundle mArgs;
        /**
         * Stays null until the tab is first selected, unless the constructor finds a restored
         * fragment with the same tag.
         */
        private Fragment mFragment;

        public TabListener(Activity activity, String tag, Class<T> clz) {
            this(activity, tag, clz, null);
        }

        public TabListener(Activity activity, String tag, Class<T> clz, Bundle args) {
            mActivity = activity;
            mTag = tag;
            mClass = clz;
            mArgs = args;

            // Check to see if we already have a fragment for this tab, probably
            // from a previously saved state.  If so, deactivate it, because our
            // initial state is that a tab isn't shown.
            mFragment = mActivity.getFragmentManager().findFragmentByTag(mTag);
            if (mFragment != null && !mFragment.isDetached()) {
                FragmentTransaction ft = mActivity.getFragmentManager().beginTransaction();
                ft.detach(mFragment);
                ft.commit();
            }
        }

		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
		/**
		 * The first selection creates the fragment and adds it under mTag; later selections
		 * reattach that same instance rather than building a new one.
		 */
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			 if (mFragment == null) {
	                mFragment = Fragment.instantiate(mActivity, mClass.getName(), mArgs);
	                // android.R.id.content is the activity's root content view, not the R.id.LL
	                // container that the single-list mode uses.
	                ft.add(android.R.id.content, mFragment, mTag);
	            } else {
	                ft.attach(mFragment);
	            }
		}
    	
		/**
		 * Detach keeps the fragment in the manager, so the next onTabSelected can reattach it with
		 * its state.
		 */
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            if (mFragment != null) {
                ft.detach(mFragment);
            }
		}
    }

	/**
	 * Returns false when there is no active network, because getActiveNetworkInfo then gives null,
	 * and also when the active network is still connecting.
	 */
	public boolean isConnected(){
	 	ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE); 
	 	NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	 	    if (networkInfo != null && networkInfo.isConnected()) {
	 	        return true;
	 	    } else {
	 	    	return false;
	 	    }
	}

}
