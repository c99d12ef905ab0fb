/*
 * Shows a map at a fixed center and places a marker for every entry of Global.lista_ that has
 * non-empty LAT and LNG values. Each marker's snippet stores the entry's ID; a custom info window
 * looks the entry up by that ID, and a tap on the window opens CategorieDettaglioHomeActivity with
 * the ID, title and ".type". The field map is shared state: the marker loop, render and the click
 * handler all assign or read it. Before starting the detail screen, the click handler copies the
 * fields of whatever entry map holds at that moment into Global.ART.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import java.util.HashMap;

public class CategorieMapsFRAGMENT extends Fragment {
	
	private GoogleMap mMap;
    /**
     * This instance's view, kept because the layout holds a map fragment that cannot be inflated
     * twice.
     */
    private View view;
    public Activity AC;
    private String type;
    
    // Elemento corrente della lista
	HashMap<String,Object> map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from its old container
        // before being reused.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // A second inflate of this layout throws InflateException. The catch then returns the kept
        // view unchanged and createDettaglio does not run again.
        try {
            view = inflater.inflate(
                    R.layout.fragment_categorie_maps, container, false);
            createDettaglio(view);
        } catch (InflateException e) {
            /* map is already there, just return view as it is  */
        }
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    private void createDettaglio(View view){
       	// AC is kept so the info window adapter and the click listener, which run later, can reach
       	// the activity.
       	AC = getActivity();
       	
       	// The type is not used here; it is passed on to the detail activity when an info window is
       	// tapped.
       	type = AC.getIntent().getStringExtra(".type");

        this.CaricaMappa();

        
    }

    private void CaricaMappa(){
   	 	// The center string uses the same "lat,lng" form as the markers, so it goes through the
   	 	// same split-and-parse path.
   	 	String GEO = "40.000821,18.426287";
   	
   	 	// The camera first jumps to zoom 15 at the center, then animates out to this zoom over
   	 	// 2000 ms.
   	 	float zoom_map = 11;
   	 	String []Point;
        
   	 	Point = GEO.split(",");
        double lat_geo_center = Double.parseDouble(Point[0]);
        double long_geo_center = Double.parseDouble(Point[1]);
        
   	 	// Get a handle to the Map Fragment
   	 	if (mMap==null){
   	 		// The map is fetched once and cached in mMap, so later calls skip the fragment lookup.
   	 		mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
   	 	}

   		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
   		mMap.getUiSettings().setZoomControlsEnabled(true);
   		// This second call overrides the first, so zoom buttons end up hidden while pinch zoom
   		// stays enabled.
   		mMap.getUiSettings().setZoomControlsEnabled(false);
   		mMap.getUiSettings().setZoomGesturesEnabled(true);
   		mMap.getUiSettings().setRotateGesturesEnabled(false);
   		mMap.setMyLocationEnabled(true);
   		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat_geo_center, long_geo_center), 15));
		
   		mMap.animateCamera( CameraUpdateFactory.zoomTo( zoom_map ) , 2000, null);
   		
		// The bound i <= size-1 visits every index, the same as i < size; an empty list adds no
		// markers.
		for ( int i = 0; i <= (Global.lista_.size()-1); i++ ){
			map = Global.lista_.get(i);
			
			if (map!=null){
				
				String Title = map.get("TITOLO").toString();
				String ID_ = map.get("ID").toString();
           	
				// GEO is reused and rebuilt as "LAT,LNG" for each entry, then split again below.
				GEO = map.get("LAT").toString() + "," + map.get("LNG").toString();
           	
				// An entry is skipped unless both coordinates are non-empty; LAT "40.1" with LNG
				// "" places no marker.
				if ((map.get("LAT").toString().length()>0) && (map.get("LNG").toString().length()>0)){
					Point = GEO.split(",");
					double latitudine = Double.parseDouble(Point[0]);
					double longitudine = Double.parseDouble(Point[1]);
				
					LatLng PIN = new LatLng(latitudine, longitudine);
				
					// The snippet carries the item ID, which render and the click handler use to
					// identify the item.
					mMap.addMarker(new MarkerOptions().position(PIN).title(Title).snippet(ID_).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
				}
			}
		}  
		
   		// The adapter is built here, after createDettaglio has set AC, which its constructor needs
   		// for inflation.
   		mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
           	
   		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			public void onInfoWindowClick(Marker marker) {
				// The snippet holds the entry ID that was set when the marker was added.
				String ID = marker.getSnippet();
				String Title =  marker.getTitle();
           	
				Intent LDintent = new Intent(AC, CategorieDettaglioHomeActivity.class);
				LDintent.putExtra(".id_post", ID);
				LDintent.putExtra(".title", Title);
				LDintent.putExtra(".type", type );
           		
           		// Prendo il post singolo
           		Global.ART = new Articolo();
           		// These values come from the map field, which holds the entry render last looked
           		// up, not from the marker.
           		Global.ART.setID(map.get("ID").toString());
				Global.ART.setTITOLO(map.get("TITOLO").toString());
				Global.ART.setDATA(map.get("DATA").toString());
				Global.ART.setCONTENUTO(map.get("CONTENUTO").toString());
				Global.ART.setURL(map.get("URL").toString());
           		
				Global.ART.setIMG_THUMBNAIL(map.get("IMG_THUMBNAIL_STRING").toString());
				
				Global.ART.setIMG_MEDIUM(map.get("IMG_MEDIUM").toString()); 
				Global.ART.setIMG_MEDIUM_W(map.get("IMG_MEDIUM_W").toString());
				Global.ART.setIMG_MEDIUM_H(map.get("IMG_MEDIUM_H").toString());
           		
				Global.ART.setINDIRIZZO(map.get("INDIRIZZO").toString());
				Global.ART.setLAT(map.get("LAT").toString());
				Global.ART.setLNG(map.get("LNG").toString());
				Global.ART.setTELEFONO(map.get("TELEFONO").toString());
				Global.ART.setTELEFONO1(map.get("TELEFONO1").toString());
				Global.ART.setTELEFONO2(map.get("TELEFONO2").toString());
				Global.ART.setFAX(map.get("FAX").toString());
				Global.ART.setEMAIL(map.get("EMAIL").toString());
				Global.ART.setSITOWEB(map.get("SITOWEB").toString());
				Global.ART.setFACEBOOK(map.get("FACEBOOK").toString());
				Global.ART.setTWITTER(map.get("TWITTER").toString());
				Global.ART.setGOOGLEPLUS(map.get("GOOGLEPLUS").toString());
				Global.ART.setINDIRIZZO1(map.get("INDIRIZZO1").toString());
				Global.ART.setDATA_EVENTO(map.get("DATA_EVENTO").toString());
				Global.ART.setINSTAGRAM(map.get("INSTAGRAM").toString());
           		
           		
           		// Global.ART is filled before the activity starts, so the detail screen can read
           		// it as soon as it opens.
           		AC.startActivity(LDintent);
           	}});
	}
    
    
    /**
     * Draws the whole info window from one layout that is inflated once and refilled for each
     * marker.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    	private final View mContents;

        CustomInfoWindowAdapter() {
            mContents = AC.getLayoutInflater().inflate(R.layout.lista_personalizzata_map, null);
        }

		/**
		 * The Maps API asks for contents only when getInfoWindow returns null, and getInfoWindow
		 * never does here, so this method is not used.
		 */
		public View getInfoContents(Marker marker) {
			return null;
		}

		public View getInfoWindow(Marker marker) {
			render(marker, mContents);
            return mContents;
		}
		
        private void render(Marker marker, View view) {
            String ID = marker.getSnippet();
            String Titolo = marker.getTitle();
            
            // This is a linear search by ID, ignoring case, that stops at the first match; if no
            // ID matches, map is left at the last entry.
            for (int i=0; i<Global.lista_.size(); i++){
            	
            	map = Global.lista_.get(i);
            	String ID_ = map.get("ID").toString();
            	if (ID_.equalsIgnoreCase(ID)){
            		break;
            	}
            }
            
            // Puntatore oggetto a json corrente
            String Descrizione = map.get("INDIRIZZO1").toString();
            
            TextView ID_ = ((TextView) view.findViewById(R.id.TextID));
            TextView Title = ((TextView) view.findViewById(R.id.TextTitolo));
            ImageView image = ((ImageView) view.findViewById(R.id.img));
            TextView Description = ((TextView) view.findViewById(R.id.TextDSubTitolo));
            
            Title.setText(Titolo);
            Description.setText(Descrizione);
            ID_.setText(ID);
            // IMG_THUMBNAIL holds a Drawable object, unlike the IMG_THUMBNAIL_STRING value that
            // the click handler copies into Global.ART.
            image.setImageDrawable((Drawable) map.get("IMG_THUMBNAIL"));
        }
    }
}
