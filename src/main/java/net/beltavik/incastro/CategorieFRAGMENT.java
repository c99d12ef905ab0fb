/*
 * Lists the posts of one category. createDettaglio builds a JSON query URL from the category in
 * the launching intent, HttpAsyncTask downloads and parses it off the UI thread into
 * Global.lista_, and CaricaLista binds that list to the ListView. Each row is a map of post fields
 * plus a downloaded thumbnail Drawable, with address, coordinate and contact fields pulled from
 * the post's custom_fields by the GET* helpers. Tapping a row copies its fields into a fresh
 * Global.ART and opens CategorieDettaglioHomeActivity. AC must be set before isConnected or
 * HttpAsyncTask is used.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategorieFRAGMENT extends Fragment{
	private ListView Lista;
	private String type;
	public Activity AC;
	public View view;

	private boolean DialogYesNo;

	/**
	 * Inflates and loads only once per instance: when a view is already held it is only detached
	 * from its old parent and returned, so the fetch is not repeated. An InflateException leaves
	 * view null.
	 */
	public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        else {
        
	        try {
	        	view = inflater.inflate(R.layout.fragment_categorie, container, false);
	            createDettaglio(view);
	        } catch (InflateException e) {
	        }
        }
	        
		return view;
	}



	protected void createDettaglio(View view) {
		// The relaxed policy lifts StrictMode disk and network checks for the calling thread, here
		// the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);		
	    AC = this.getActivity();
	    
	    if(isConnected() == true){
	    	
			// The launching intent must carry the .type extra; a null here would throw at the
			// equalsIgnoreCase calls below.
			type = AC.getIntent().getStringExtra(".type");
			
			// The default order is by title ascending. The two checks below override it, so
			// "eventi" sorts by data_evento descending and "news" by date ascending.
			String SQL_JSON = getString(R.string.JSON_CATEGORY_POSTS) + "&slug=" + type + "&orderby=title&order=ASC" ;
			if(type.equalsIgnoreCase("eventi")){
				SQL_JSON = getString(R.string.JSON_CATEGORY_POSTS) + "&slug=" + type + "&orderby=data_evento&order=DESC" ;
			}
			
			if(type.equalsIgnoreCase("news")){
				SQL_JSON = getString(R.string.JSON_CATEGORY_POSTS) + "&slug=" + type + "&orderby=date&order=ASC" ;
			}
			
		
			
			// Set before execute so that onPreExecute shows the progress dialog and onPostExecute
			// dismisses it.
			DialogYesNo = true;
			new HttpAsyncTask().execute(SQL_JSON);
	    }
	    else{
			Toast.makeText(AC.getBaseContext(), getString(R.string.NOT_CONNECT),Toast.LENGTH_LONG).show();			    	
	    }		
	}
	
	
	private void CaricaLista(ArrayList<HashMap<String,Object>> listItem) {
		
		// Maps the row keys IMG_THUMBNAIL, TITOLO, INDIRIZZO and ID onto the row layout's image
		// and three text views, in that order.
		SimpleAdapter mSchedule = new SimpleAdapter (AC.getBaseContext(), listItem, R.layout.lista_personalizzata_categorie,
				new String [] {"IMG_THUMBNAIL","TITOLO","INDIRIZZO", "ID"},
				new int [] {R.id.img,R.id.TextTitolo,R.id.TextDSubTitolo,R.id.TextID});


		mSchedule.setViewBinder(new SimpleAdapter.ViewBinder() {
			 
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// Returning false for anything but a Drawable or Bitmap leaves SimpleAdapter to
				// bind the value itself, as text for the three TextViews.
				boolean bind = false;
		 
				if (data instanceof Drawable) {
					ImageView iv = (ImageView)view;
					Drawable d = (Drawable)data;
					iv.setImageDrawable(d);
					bind = true;
				} else if (data instanceof Bitmap) {
		    		ImageView iv = (ImageView)view;
		    		Bitmap bm = (Bitmap)data;
		    		iv.setImageBitmap(bm);

		    		bind = true;
		    	}
		    	return bind;
		    }
		});
 
		// Looked up in the fragment's own view, which holds it whether attached or detached.
		Lista = (ListView) view.findViewById(R.id.listView);
	   
		Lista.setTextFilterEnabled(true);
		Lista.setAdapter(mSchedule);
		Lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row map is read as HashMap<String,String>. IMG_THUMBNAIL, which holds a
				// Drawable, is never read; the thumbnail URL comes from IMG_THUMBNAIL_STRING
				// instead.
				HashMap<String, String> map = (HashMap<String, String>)Lista.getItemAtPosition(position);
				Intent LDintent = new Intent(AC, CategorieDettaglioHomeActivity.class);
				LDintent.putExtra(".id_post",map.get("ID"));
				LDintent.putExtra(".title",map.get("TITOLO"));
				LDintent.putExtra(".type",type);
				
		    	// A fresh Articolo replaces the shared Global.ART before the activity starts, so
		    	// the detail screens, including the map fragment, see the tapped row.
		    	Global.ART = new Articolo();
		    	Global.ART.setID(map.get("ID"));
		    	Global.ART.setTITOLO(map.get("TITOLO"));
		    	Global.ART.setDATA(map.get("DATA"));
		    	Global.ART.setCONTENUTO(map.get("CONTENUTO"));		    	
		    	Global.ART.setURL(map.get("URL"));
		    	Global.ART.setIMG_THUMBNAIL(map.get("IMG_THUMBNAIL_STRING"));
		    	Global.ART.setIMG_MEDIUM(map.get("IMG_MEDIUM"));
		    	Global.ART.setIMG_MEDIUM_W(map.get("IMG_MEDIUM_W"));
		    	Global.ART.setIMG_MEDIUM_H(map.get("IMG_MEDIUM_H"));
		    	Global.ART.setINDIRIZZO(map.get("INDIRIZZO"));
		    	Global.ART.setLAT(map.get("LAT"));
		    	Global.ART.setLNG(map.get("LNG"));
		    	Global.ART.setTELEFONO(map.get("TELEFONO"));
		    	Global.ART.setTELEFONO1(map.get("TELEFONO1"));
		    	Global.ART.setTELEFONO2(map.get("TELEFONO2"));
		    	Global.ART.setFAX(map.get("FAX"));
		    	Global.ART.setEMAIL(map.get("EMAIL"));
		    	Global.ART.setSITOWEB(map.get("SITOWEB"));
		    	Global.ART.setFACEBOOK(map.get("FACEBOOK"));
		    	Global.ART.setTWITTER(map.get("TWITTER"));
		    	Global.ART.setGOOGLEPLUS(map.get("GOOGLEPLUS"));
		    	Global.ART.setINDIRIZZO1(map.get("INDIRIZZO1"));
		    	Global.ART.setDATA_EVENTO(map.get("DATA_EVENTO"));
		    	Global.ART.setINSTAGRAM(map.get("INSTAGRAM"));
				startActivity(LDintent);
			}	
    	});	
	}
	
	//
	//  legge la data di un contenuto da custom_fields
	// 
	public String GETDATAEVENTO(String JS){

		// Returns the first data_evento entry reordered by character position: a value such as
		// "12345678" becomes "78/56/1234", taken from positions 6-8, 4-6 and 0-4. An empty value
		// or a JSONException gives "", and a non-empty value needs at least eight characters.
		String DATA_EVENTO = "";
		try {
			JSONObject jsonObj;
			jsonObj = new JSONObject(JS);
			JSONArray j_data_evento = jsonObj.getJSONArray("data_evento");
			DATA_EVENTO = j_data_evento.getString(0);
			if (DATA_EVENTO.equalsIgnoreCase("")){}
			else{
				DATA_EVENTO = DATA_EVENTO.substring(6, 8)+"/"+DATA_EVENTO.substring(4, 6)+"/"+DATA_EVENTO.substring(0, 4);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
    	}
    	
		return DATA_EVENTO;
	}
	
	//
	//  legge l'indirizzo di un contenuto da custom_fields
	// 
	public String GETINDIRIZZO(String JS){

		// Returns the first element of the indirizzo1 array, or "" when the key is missing or the
		// JSON does not parse.
		String INDIRIZZO = "";
		try {
			JSONObject jsonObj;
			jsonObj = new JSONObject(JS);
			JSONArray j_indirizzo_ = jsonObj.getJSONArray("indirizzo1");
			INDIRIZZO = j_indirizzo_.getString(0);
		} catch (JSONException e) {
			e.printStackTrace();
    	}
    	
		return INDIRIZZO;
	}

	   //
    // legge la latitudine da custom_fields
    //
    public String GETLAT(String JS){
    	// Takes the first indirizzo entry, keeps its fourth ';'-separated piece, then the third
    	// ':'-separated part of that with double quotes removed: a piece a:b:"c" yields c.
    	String INDIRIZZO = "";
    	try {
    		JSONObject jsonObj;
    		jsonObj = new JSONObject(JS);
    		
    		JSONArray j_indirizzo = jsonObj.getJSONArray("indirizzo");
    		INDIRIZZO = j_indirizzo.getString(0);
    		INDIRIZZO = INDIRIZZO.split(";")[3];
    		INDIRIZZO = INDIRIZZO.split(":")[2].replace("\"","");
    	}catch (JSONException e) {
    		e.printStackTrace();
    	}catch (ArrayIndexOutOfBoundsException e) {
    		// an empty address, or one without lat and lng: no coordinates
    		INDIRIZZO = "";
    	}
    	return INDIRIZZO;
    }
    //
    // legge la longitudine da custom_fields
    //
    public String GETLNG(String JS){
    	// Same parsing as GETLAT, but from the sixth ';'-separated piece.
    	String INDIRIZZO = "";
    	try {
    		JSONObject jsonObj;
    		jsonObj = new JSONObject(JS);
    		JSONArray j_indirizzo = jsonObj.getJSONArray("indirizzo");
    		INDIRIZZO = j_indirizzo.getString(0);
    		INDIRIZZO = INDIRIZZO.split(";")[5];
    		INDIRIZZO = INDIRIZZO.split(":")[2].replace("\"","");
    	} catch (JSONException e) {
    		e.printStackTrace();
    	} catch (ArrayIndexOutOfBoundsException e) {
    		// an empty address, or one without lat and lng: no coordinates
    		INDIRIZZO = "";
    	}
    	return INDIRIZZO;
    }    
    
  //
  // lettura da JSON
  public static  String GET(String url){
	  // Returns the response body, "Did not work!" when the entity has no stream, or "" if the
	  // request throws. Neither fallback parses as JSON, so doInBackground ends with an empty
	  // list.
	  InputStream inputStream = null;
	  String result = "";
	  try {

		  HttpClient httpclient = new DefaultHttpClient();
		  HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
		  inputStream = httpResponse.getEntity().getContent();
		  if(inputStream != null) {
			  result = convertInputStreamToString(inputStream);
		  }
		  else {
			  result = "Did not work!";
		  }		
	  }
	  catch (Exception e) {
		  	Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
	  }
	  
	  return result;
  }	
  
  //
  // converte un InputStream in String
  //
  private static String convertInputStreamToString(InputStream inputStream) throws IOException{
	    // readLine drops line terminators, so lines are joined with nothing between them.
	    BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
	    String line = "";
	    String result = "";
	    while((line = bufferedReader.readLine()) != null)
	        result += line;

	    inputStream.close();
	    return result;
  }	
  
  public boolean isConnected(){
	// True only when there is an active network that reports itself connected; AC must already be
	// set.
	ConnectivityManager connMgr = (ConnectivityManager) AC.getSystemService(Activity.CONNECTIVITY_SERVICE);
	NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	
	if (networkInfo != null && networkInfo.isConnected())
		return true;   	
	else
		return false;
  }

    
  // Carica immagini da url
  public static Drawable LoadImageFromWebOperations(String url, Activity AC) {
	  // Same download as in CategorieDettaglioMapsFRAGMENT: any exception returns the launcher
	  // icon instead.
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
  
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

	    /**
	     * Built when the task is constructed, so AC must be set before new HttpAsyncTask().
	     */
	    ProgressDialog dialog = new ProgressDialog(AC);

		@Override
	    protected void onPreExecute() {
	    	if(DialogYesNo == true ){
		        dialog.setMessage("Loading...");
		        dialog.show();	    		
	    	}
	        super.onPreExecute();

	    }
	    @Override
	    protected String doInBackground(String... urls) {
	        String SJ = GET(urls[0]);
	        // A new list replaces Global.lista_ on each run, before parsing, so a failed parse
	        // leaves it empty instead of holding the previous category.
	        Global.lista_ = new ArrayList<HashMap<String,Object>>();
    		
	        JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(SJ);
				JSONArray articles = jsonObj.getJSONArray("posts");
				int NCat = articles.length();
				for (int i = 0; i < NCat; ++i) {
					// A new instance for every post. If parsing throws partway, the row is still
					// added, and the fields not reached stay empty.
					Articolo ART1 = new Articolo();
					try {
					
					   ART1.setID(articles.getJSONObject(i).getString("id"));
					   // Html.fromHtml turns the title's markup and entities into plain text.
					   String TITOLO = Html.fromHtml(articles.getJSONObject(i).getString("title")).toString();				   
					   ART1.setTITOLO(TITOLO);
					   ART1.setDATA(articles.getJSONObject(i).getString("date"));
					   ART1.setURL(articles.getJSONObject(i).getString("url"));
					   ART1.setCONTENUTO(articles.getJSONObject(i).getString("content"));
					   
					   ART1.setIMG_THUMBNAIL(articles.getJSONObject(i).getString("thumbnail"));
					   
					   JSONObject  json_img = new JSONObject(articles.getJSONObject(i).getString("thumbnail_images"));						
					   JSONObject  json_img_m = json_img.getJSONObject("medium");
					   ART1.setIMG_MEDIUM(json_img_m.getString("url"));
					   ART1.setIMG_MEDIUM_W(json_img_m.getString("width"));
					   ART1.setIMG_MEDIUM_H(json_img_m.getString("height"));
					   
					   // legge l'indirizzo
					   ART1.setINDIRIZZO(GETINDIRIZZO(articles.getJSONObject(i).getString("custom_fields")));
					   // INDIRIZZO starts as the indirizzo1 value and may be overwritten below for
					   // news and events, while INDIRIZZO1 keeps the address; the list's subtitle
					   // shows INDIRIZZO.
					   ART1.setINDIRIZZO1(GETINDIRIZZO(articles.getJSONObject(i).getString("custom_fields")));
					   
					   
					   // carica la data per le news
					   if (type.equalsIgnoreCase(getString(R.string.news))){
						   ART1.setINDIRIZZO(articles.getJSONObject(i).getString("date"));
						   ART1.setINDIRIZZO(ART1.getINDIRIZZO().substring(8, 10)+"/"+ART1.getINDIRIZZO().substring(5, 7) +"/"+ART1.getINDIRIZZO().substring(0, 4));
					   }
					   
					   // carica la data per il menu EVENTI
					   if (type.equalsIgnoreCase(getString(R.string.eventi))){
						   // For events the subtitle becomes the formatted data_evento instead.
						   ART1.setINDIRIZZO(GETDATAEVENTO(articles.getJSONObject(i).getString("custom_fields")));
					   }
					   
					   // legge il LATITUDINE e longitudine
					   ART1.setLAT(GETLAT(articles.getJSONObject(i).getString("custom_fields")));
					   ART1.setLNG(GETLNG(articles.getJSONObject(i).getString("custom_fields")));
					   
					   // legge il telefono e telefono 1 e telefono 2
					   
					   JSONObject  jcf = new JSONObject(articles.getJSONObject(i).getString("custom_fields"));
					   
					   JSONArray  j_telefono  = jcf.getJSONArray("telefono");
					   ART1.setTELEFONO(j_telefono.getString(0));

					   JSONArray  j_telefono1  = jcf.getJSONArray("telefono1");
					   ART1.setTELEFONO1(j_telefono1.getString(0));

					   JSONArray  j_telefono2  = jcf.getJSONArray("telefono2");
					   ART1.setTELEFONO2(j_telefono2.getString(0));
					   
					   JSONArray  j_fax   = jcf.getJSONArray("fax");
					   ART1.setFAX(j_fax.getString(0));
					   
					   // legge email
					   JSONArray  j_email   = jcf.getJSONArray("e-mail");
					   ART1.setEMAIL(j_email.getString(0));
					   
					   // legge sito web
					   JSONArray  j_sitoweb   = jcf.getJSONArray("sito_web");
					   ART1.setSITOWEB(j_sitoweb.getString(0));
		
					   // legge facebook
					   JSONArray  j_facebook   = jcf.getJSONArray("facebook");
					   ART1.setFACEBOOK(j_facebook.getString(0));
		
					   // legge twitter
					   JSONArray  j_twitter   = jcf.getJSONArray("twitter");
					   ART1.setTWITTER(j_twitter.getString(0));
					   
					   // legge google+
					   JSONArray  j_gplus   = jcf.getJSONArray("google+");
					   ART1.setGOOGLEPLUS(j_gplus.getString(0));
					   
					   // legge instagram
					   JSONArray  j_instagram   = jcf.getJSONArray("instagram");
					   ART1.setINSTAGRAM(j_instagram.getString(0));
					   
					   
				}catch(JSONException e) {
					e.printStackTrace();
				}	
					// Thumbnails are downloaded one after another inside this loop on the
					// background thread, so load time grows with the number of posts.
					Drawable d = LoadImageFromWebOperations(ART1.getIMG_THUMBNAIL(),AC);					   
					HashMap<String, Object> map;
					map = new HashMap<String,Object>();
				    map.put("ID", ART1.getID());
				    map.put("TITOLO", ART1.getTITOLO());
				    map.put("DATA", ART1.getDATA());
				    map.put("CONTENUTO", ART1.getCONTENUTO());
				    map.put("URL", ART1.getURL());
				    map.put("IMG_THUMBNAIL",d);
				    map.put("IMG_THUMBNAIL_STRING",ART1.getIMG_THUMBNAIL());
				    map.put("IMG_MEDIUM",ART1.getIMG_MEDIUM());
				    map.put("IMG_MEDIUM_W", ART1.getIMG_MEDIUM_W());
				    map.put("IMG_MEDIUM_H", ART1.getIMG_MEDIUM_H());
				    map.put("INDIRIZZO",ART1.getINDIRIZZO());
				    map.put("LAT",ART1.getLAT());
				    map.put("LNG",ART1.getLNG());
				    map.put("TELEFONO", ART1.getTELEFONO());
				    map.put("TELEFONO1", ART1.getTELEFONO1());
				    map.put("TELEFONO2", ART1.getTELEFONO2());
				    map.put("FAX", ART1.getFAX());
				    map.put("EMAIL", ART1.getEMAIL());
				    map.put("SITOWEB", ART1.getSITOWEB());
				    map.put("FACEBOOK", ART1.getFACEBOOK());
				    map.put("TWITTER", ART1.getTWITTER());
				    map.put("GOOGLEPLUS", ART1.getGOOGLEPLUS());
				    map.put("INDIRIZZO1", ART1.getINDIRIZZO1());
				    map.put("DATA_EVENTO", ART1.getDATA_EVENTO());
				    map.put("INSTAGRAM", ART1.getINSTAGRAM());
				    Global.lista_.add(map);
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return SJ;
	    }
	    @Override
	    protected void onPostExecute(String result) {
	    	// Runs on the UI thread and binds whatever rows were parsed, possibly none, before
	    	// closing the dialog.
	    	CaricaLista(Global.lista_);
	    	if(DialogYesNo == true ){
	    		dialog.dismiss();
	    	}
	    }
	}



}
