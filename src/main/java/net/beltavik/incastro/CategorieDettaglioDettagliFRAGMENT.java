/*
 * Shows the current item's contact details as a list and turns a tap on a row into an external
 * action. onCreateView inflates the layout once and keeps the view for reuse; on the first
 * inflation it calls createDettaglio. createDettaglio relaxes the thread policy, saves the hosting
 * activity in AC and hands off to CaricoLaLista. CaricoLaLista reads Global.ART, builds one map
 * per non-empty field plus an always-present share row, and binds them through a SimpleAdapter. It
 * also installs a click listener that picks an intent by comparing the row's TIPO label with the
 * localised strings, so the label text serves as both displayed title and type key.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorieDettaglioDettagliFRAGMENT extends Fragment {
	
	/**
	 * AC is assigned in createDettaglio and is null until then; CaricoLaLista depends on it for
	 * every row's drawable and for the adapter context.
	 */
	public Activity AC;
	/**
	 * This cached root view survives repeated onCreateView calls, so the list is built only once
	 * per fragment instance.
	 */
	public View view;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// A reused view may still be attached to its previous container, and Android allows only
    	// one parent per view. It is detached first, because adding it again while attached throws
    	// IllegalStateException.
    	if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            // If inflation fails, the exception is swallowed, view stays null and null is
            // returned, so nothing is shown and the next onCreateView call tries to inflate again.
            try {
                view = inflater.inflate(R.layout.fragment_categorie, container, false);
                createDettaglio(view);
            } catch (InflateException e) {
            }
        }
    	
    return view;
    }
    

	
    protected void createDettaglio(View view) {
    	
    	// Consento Connessione a WebSevices
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // The relaxed policy applies to the whole calling thread, here the UI thread, and stays in
        // effect after this fragment is gone.
        StrictMode.setThreadPolicy(policy);

        // AC must be set before CaricoLaLista runs, since every row calls AC.getResources().
        AC = getActivity();
        
        CaricoLaLista(view);
    }
 
	
	/**
	 * Rows are added in a fixed order: address, phone, phone 1, phone 2, fax, email, website,
	 * share, then Facebook, Twitter, Google+ and Instagram. Each map carries ID (always empty),
	 * TIPO (the label), VALORE (the shown text and action target) and IMG (a Drawable). For
	 * example, an item with only a phone and an email yields three rows: phone, email, share.
	 */
	private void CaricoLaLista(View view){
		
		// Inizio Caricamento Risultati
		ArrayList<HashMap<String, Object>> lista2 = new ArrayList<HashMap<String, Object>>();
		
		// Calling length() on each getter relies on Articolo's empty-string defaults; a field set
		// to null would throw here. The address row takes INDIRIZZO1 but is labelled with the
		// INDIRIZZO string.
		if ( Global.ART.getINDIRIZZO1().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.INDIRIZZO));			
			map2.put("VALORE",Global.ART.getINDIRIZZO1());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.indirizzo));
			lista2.add(map2);
		}
		if ( Global.ART.getTELEFONO().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.TELEFONO));			
			map2.put("VALORE",Global.ART.getTELEFONO());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.telefono));
			lista2.add(map2);
		}
		if ( Global.ART.getTELEFONO1().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.TELEFONO1));			
			map2.put("VALORE",Global.ART.getTELEFONO1());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.telefono));
			lista2.add(map2);
		}
		if ( Global.ART.getTELEFONO2().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.TELEFONO2));			
			map2.put("VALORE",Global.ART.getTELEFONO2());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.telefono));
			lista2.add(map2);
		}
		if ( Global.ART.getFAX().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.FAX));			
			map2.put("VALORE",Global.ART.getFAX());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.fax));
			lista2.add(map2);
		}
		if ( Global.ART.getEMAIL().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.EMAIL));			
			map2.put("VALORE",Global.ART.getEMAIL());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.email));
			lista2.add(map2);
		}
		if ( Global.ART.getSITOWEB().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.SITO));			
			map2.put("VALORE",Global.ART.getSITOWEB());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.sito));
			lista2.add(map2);
		}
		
		// The share row is added unconditionally, so the list always has at least one row. Its
		// VALORE is only a caption, and the extra URL key holds what is actually shared, even when
		// that URL is empty.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ID","");
		map.put("TIPO",getString(R.string.SHARE));			
		map.put("VALORE",getString(R.string.SHAREWITH));
		map.put("URL",Global.ART.getURL());
		map.put("IMG",AC.getResources().getDrawable(R.drawable.share));
		lista2.add(map);
		
		if ( Global.ART.getFACEBOOK().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.FACEBOOK));			
			map2.put("VALORE",Global.ART.getFACEBOOK());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.facebook_dettagli));
			lista2.add(map2);
		}
		if ( Global.ART.getTWITTER().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.TWITTER));			
			map2.put("VALORE",Global.ART.getTWITTER());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.twitter));
			lista2.add(map2);
		}
		if ( Global.ART.getGOOGLEPLUS().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.GOOGLEPLUS));			
			map2.put("VALORE",Global.ART.getGOOGLEPLUS());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.gplus));
			lista2.add(map2);
		}
		if ( Global.ART.getINSTAGRAM().length()>0)
		{
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ID","");
			map2.put("TIPO",getString(R.string.INSTAGRAM));			
			map2.put("VALORE",Global.ART.getINSTAGRAM());
			map2.put("IMG",AC.getResources().getDrawable(R.drawable.instagram));
			lista2.add(map2);				
		}
		

		// Keys map to view ids by position: IMG to img, TIPO to TextTitolo, VALORE to
		// TextDSubTitolo and ID to TextID.
		SimpleAdapter mSchedule = new SimpleAdapter(AC.getBaseContext(), lista2,
				R.layout.lista_personalizzata_categorie, 
				new String[] {"IMG","TIPO", "VALORE","ID"} , 
		        new int[] {R.id.img, R.id.TextTitolo, R.id.TextDSubTitolo ,R.id.TextID});
		// SimpleAdapter's own binding fills an ImageView only from a resource id or a string, so
		// this binder handles Drawable and Bitmap values itself. Returning false for any other
		// value lets the adapter fall back to its default binding, which puts the strings into the
		// text views.
		mSchedule.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                boolean bound = false;
                if (data instanceof Drawable) {
                        ((ImageView) view).setImageDrawable((Drawable)data);
                        bound = true;                       
                } else if (data instanceof Bitmap) {
                        ((ImageView) view).setImageBitmap((Bitmap)data);
                        bound = true;
                }
                return bound;
            }
        });
		
		// Lista is final so that the click listener can read the tapped row back through
		// getItemAtPosition.
		final ListView Lista = (ListView) view.findViewById(R.id.listView);
		Lista.setTextFilterEnabled(true);
		Lista.setAdapter(mSchedule);		

		Lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
		    @SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    	   // The row map is cast to HashMap<String,String> even though IMG holds a
		    	   // Drawable. Only the String keys TIPO, VALORE and URL are read, so the
		    	   // unchecked cast does not fail at runtime.
		    	   HashMap<String, String> map = (HashMap<String, String>) Lista.getItemAtPosition(position);
		    	   
		    	   // Each check compares TIPO with a localised label, ignoring case. The checks
		    	   // are independent ifs rather than else-if, so every branch whose label matches
		    	   // runs. Phone, phone 1, phone 2 and fax all open the dialler with a tel: URI,
		    	   // which only pre-fills the number and needs no call permission.
		    	   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.TELEFONO)) ) 
	    		   {
	    		   		Intent callIntent = new Intent(Intent.ACTION_DIAL);
	    		   		callIntent.setData(Uri.parse("tel:"+map.get("VALORE").toString()));
	    		   		startActivity(callIntent);
	    		   };
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.TELEFONO1)) ) 
	    		   {
	    		   		Intent callIntent = new Intent(Intent.ACTION_DIAL);
	    		   		callIntent.setData(Uri.parse("tel:"+map.get("VALORE").toString()));
	    		   		startActivity(callIntent);
	    		   };
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.TELEFONO2)) ) 
	    		   {
	    		   		Intent callIntent = new Intent(Intent.ACTION_DIAL);
	    		   		callIntent.setData(Uri.parse("tel:"+map.get("VALORE").toString()));
	    		   		startActivity(callIntent);
	    		   };
	    		   if(map.get("TIPO").equalsIgnoreCase(getString(R.string.FAX)) ) 
	    		   {
	    			    Intent callIntent = new Intent(Intent.ACTION_DIAL);
	    		   		callIntent.setData(Uri.parse("tel:"+map.get("VALORE").toString()));
	    		   		startActivity(callIntent);
	    		   };
	    		   if(map.get("TIPO").equalsIgnoreCase(getString(R.string.EMAIL)) ) 
	    		   {
	    			    Intent callIntent = new Intent(Intent.ACTION_VIEW);   
	    		   		callIntent.setData(Uri.parse("mailto:"+ map.get("VALORE").toString()));
	    		   		// without an email app the tap does nothing
	    		   		try {
	    		   			startActivity(callIntent);
	    		   		} catch (ActivityNotFoundException e) {
	    		   		}
	    		   };
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.SITO)) ) 
	    		   {
	    			    Intent callIntent = new Intent(Intent.ACTION_VIEW);
	    		   		callIntent.setData(Uri.parse("http://" + map.get("VALORE").toString()));
	    		   		startActivity(callIntent);
	    		   };
	    		   // The 0,0 coordinates combined with a q= query ask a maps app to search for the
	    		   // address text rather than show a fixed point.
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.INDIRIZZO)) ) 
	    		   {
	    			   Intent callIntent = new Intent(Intent.ACTION_VIEW);
			           callIntent.setData(Uri.parse("geo:0,0?q=" + map.get("VALORE").toString()));
			           startActivity(callIntent);
			       }
	    		   // ACTION_SEND goes out as plain text with the item URL as EXTRA_TEXT and is
	    		   // started directly, without a chooser.
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.SHARE)) ) 
	    		   {
			        	Intent sendIntent = new Intent();
			            sendIntent.setAction(Intent.ACTION_SEND);
			            sendIntent.putExtra(Intent.EXTRA_TEXT, map.get("URL").toString());
			            sendIntent.setType("text/plain");
			            startActivity(sendIntent);		        	
			       }

	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.FACEBOOK)) ) 
	    		   {
	    			   Intent callIntent = new Intent(Intent.ACTION_VIEW);
			           callIntent.setData(Uri.parse("http://" + map.get("VALORE").toString()));
			           startActivity(callIntent);
			       }	    		   
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.TWITTER)) ) 
	    		   {
	    			   Intent callIntent = new Intent(Intent.ACTION_VIEW);
			           callIntent.setData(Uri.parse("http://" + map.get("VALORE").toString()));
			           startActivity(callIntent);
			       }	    		   
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.GOOGLEPLUS)) ) 
	    		   {
	    			   Intent callIntent = new Intent(Intent.ACTION_VIEW);
			           callIntent.setData(Uri.parse("http://" + map.get("VALORE").toString()));
			           startActivity(callIntent);
			       }	    		   
	    		   if (map.get("TIPO").equalsIgnoreCase(getString(R.string.INSTAGRAM)) ) 
	    		   {
	    			   Intent callIntent = new Intent(Intent.ACTION_VIEW);
			           callIntent.setData(Uri.parse("http://" + map.get("VALORE").toString()));
			           startActivity(callIntent);
			       }		    		   
		    }
		  });
		
		
	}
	
}
