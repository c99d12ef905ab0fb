/*
 * Shows one article on a map: it centres the camera on a fixed point, then drops a single azure
 * marker at the latitude and longitude held in Global.ART. The marker's info window shows that
 * article's title, ID, second address line and a thumbnail. The layout is inflated again on every
 * onCreateView, and createDettaglio then configures the map. CustomInfoWindowAdapter starts a
 * background download of the thumbnail when it is built and reads Global.ART again at each render,
 * so that shared object must be filled before this fragment is shown.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class CategorieDettaglioMapsFRAGMENT extends Fragment{
	/**
	 * This instance's view; each new onCreateView first detaches the view held from the previous
	 * call before inflating again.
	 */
	private View view;
	public Activity AC;
	private GoogleMap mMap;
	private ArrayList<HashMap<String,Object>> lista_;
	HashMap<String, Object> map;
	private boolean DialogYesNo;

	/**
	 * Runs createDettaglio after each new inflation; if inflation throws InflateException, the
	 * view held from the last call (null the first time) is returned unchanged.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_categorie_maps,container, false);
            createDettaglio(view);
        } catch (InflateException e) {

        }
        

		return view;
	}

	
	public void onDestroy(){
		super.onDestroy();
	}
	
	private void createDettaglio(View view){
		
		// AC must be set here before CustomInfoWindowAdapter is built, because the adapter's
		// constructor inflates through it and its download falls back to it.
		AC = this.getActivity();
		

		String GEO = "40.000821,18.426287";
		float zoom_map = 13;
		
		// Splitting "40.000821,18.426287" on the comma gives latitude 40.000821 and longitude
		// 18.426287, the camera centre.
		String[] Point = GEO.split(",");
		double lat_geo_center = Double.parseDouble(Point[0]);
		double long_geo_center = Double.parseDouble(Point[1]);		
		// The map is taken from the MapFragment with id mapFragment only while mMap is null, so
		// later calls on this instance reuse the same GoogleMap.
		if (mMap == null){
			MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapFragment);
			mMap = mapFragment.getMap();
		}
    	mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    	// The second call wins, so zoom buttons end up hidden; zooming stays possible by gesture.
    	mMap.getUiSettings().setZoomControlsEnabled(true);
    	mMap.getUiSettings().setZoomControlsEnabled(false);	
    	mMap.getUiSettings().setZoomGesturesEnabled(true);
    	mMap.getUiSettings().setRotateGesturesEnabled(false);
    	mMap.setMyLocationEnabled(true);
    	
 
		
    	// The camera jumps to the centre at zoom 15, then animates out to zoom_map (13) over 2000
    	// ms.
    	mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
    			new LatLng(lat_geo_center,long_geo_center), 15));
    	mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom_map), 2000, null);

		
		//
		// aggiunge i marker sulla mappa
		//

		String Title = Global.ART.getTITOLO();
		String ID_ = Global.ART.getID();
		GEO = Global.ART.getLAT() + "," +Global.ART.getLNG();
		
		// Both coordinates must be non-empty. GETLAT and GETLNG in CategorieFRAGMENT return an
		// empty string when an address lacks them, so such articles get no marker. Joining and
		// splitting is a round trip: "1.5" and "2.5" become "1.5,2.5", then 1.5 and 2.5.
		if(Global.ART.getLAT().length() > 0 && Global.ART.getLNG().length() > 0 ){
			Point = GEO.split(",");
			double Latitudine_ = Double.parseDouble(Point[0]);
			double Longitudine_ = Double.parseDouble(Point[1]);
			LatLng PIN = new LatLng(Latitudine_, Longitudine_);
			
			// The snippet carries the post id so the click listener can read it back.
			mMap.addMarker(new MarkerOptions()
			.position(PIN)
			.title(Title)
			.snippet(ID_)
			.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
			mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
			
			mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {
					String ID_POST_ = marker.getSnippet();
					String TITOLO_ = marker.getTitle();
				}

			});
		}
	}

	/**
	 * Supplies the whole info window as one reused view. render fills it from Global.ART rather
	 * than from the marker, which matches here because only one marker is added.
	 */
	class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
			private final View mContents;
			/** Fetched once, off the UI thread; null until it has come. */
			private Drawable mThumbnail;
		
			CustomInfoWindowAdapter() {
				mContents = AC.getLayoutInflater().inflate(R.layout.lista_personalizzata_map, null);
				new AsyncTask<String, Void, Drawable>() {
					// Runs off the UI thread; url[0] is the thumbnail URL passed to execute below,
					// and a download that throws yields the launcher icon instead.
					protected Drawable doInBackground(String... url) {
						return LoadImageFromWebOperations(url[0], AC);
					}
					protected void onPostExecute(Drawable d) {
						mThumbnail = d;
					}
				}.execute(Global.ART.getIMG_THUMBNAIL());
		}
		
		@Override
		public View getInfoWindow(Marker marker) {
			render(marker, mContents);
			return mContents;
		}
		
		@Override
		public View getInfoContents(Marker marker) {
		    return null;
		}
		
		private void render(Marker marker, View view) {
			String ID = Global.ART.getID();
			String Titolo = Global.ART.getTITOLO();
			String Descrizione = Global.ART.getINDIRIZZO1();
			
			
			TextView ID_ =(TextView) view.findViewById(R.id.TextID);
			TextView Title =(TextView) view.findViewById(R.id.TextTitolo);
			ImageView image =(ImageView) view.findViewById(R.id.img);
			TextView Description =(TextView) view.findViewById(R.id.TextDSubTitolo);

			Title.setText(Titolo);
			Description.setText(Descrizione);
			ID_.setText(ID);
			image.setImageDrawable(mThumbnail);
			
		    
		}


	}
	
    /**
     * Reads the URL's content as a stream and decodes it into a Drawable; any exception, such as a
     * malformed or unreachable URL, returns the launcher icon from AC's resources. It does network
     * I/O, so it is called here from an AsyncTask background thread.
     */
    public static Drawable LoadImageFromWebOperations(String url, Activity AC) {
    	Drawable d;
    	try{
    		InputStream is = (InputStream) new URL(url).getContent();
    	    d = Drawable.createFromStream(is, "src name");
    	    is.close();
    	    return d;
    	
    	}catch (Exception e) {
    		e.printStackTrace();
    
    		d = AC.getResources().getDrawable(R.drawable.ic_launcher);
    		return d;
    		}
	}
	

}
