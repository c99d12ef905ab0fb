/*
 * Shows the current item as an HTML page in a WebView. onCreateView inflates once and reuses the
 * view, like the contact fragment. createDettaglio configures the WebView and loads the page that
 * CreaHtml builds from Global.ART's title, medium image, image size and content. BASE_URL is
 * passed as the base, so relative links and image paths in the content resolve against it.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class CategorieDettaglioFRAGMENT extends Fragment {
		
	public Activity AC;
	public View view;
	private boolean DialogYesNo;
	private WebView WV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        } else {
            try {
                view = inflater.inflate(R.layout.fragment_categorie_dettaglio, container, false);
                createDettaglio(view);
            } catch (InflateException e) {
            }
        }
        return view;
    }

    protected void createDettaglio(View view) {
    	
    	// Consento Connessione a WebSevices
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        AC = getActivity();
        
        WV = (WebView) view.findViewById(R.id.WV);
        	
        // JavaScript is enabled for everything in the loaded page, including any script inside the
        // item content.
        WV.getSettings().setJavaScriptEnabled(true);
        WV.getSettings().setSupportZoom(false);
        WV.getSettings().setBuiltInZoomControls(true);
        WV.setHorizontalScrollBarEnabled(false);

        // Carico le informazioni
        WV.loadDataWithBaseURL(getString(R.string.BASE_URL), CreaHtml(Global.ART.getTITOLO(), Global.ART.getIMG_MEDIUM(), Global.ART.getIMG_MEDIUM_W() ,Global.ART.getIMG_MEDIUM_H(),Global.ART.getCONTENUTO()), "text/html", "UTF-8", "");
    }

    public String CreaHtml(String titolo, String immagine,String img_w, String img_h, String testo) {
		String html = "";
		
		html += "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
		html += "<head>";
		html += "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
		// The Ubuntu web font is fetched when the page renders; if it cannot load, the body falls
		// back to the generic serif family named in the style.
		html += "<link href='http://fonts.googleapis.com/css?family=Ubuntu' rel='stylesheet' type='text/css'>";
		html +=  "<style>\n"
	   			+ "      body {\n"
	   			+ "        font-family: 'Ubuntu', serif;\n"
	   			+ "      }\n"
	   			+ "      h1 { color: rgb(2, 56, 81); }\n"
	   			+ "    </style>";
		html += "<title>@titolo@</title>";
		html += "</head>";
		html += "<body>";
		html += "<div style=\"text-align:center;\"><h1>@titolo@</h1></div>";
		html += "<p style=\"text-align:center;\"><img src=\"@immagine@\" alt=\"@titolo@\" width=\"@img_w@\" height=\"@img_h@\"/></p>";
		html += "<div style=\"text-align: justify;\">@testo@</div>";
		html += "</body>";
		html += "</html>";
		
		html =  html.replace("%", "%25");
		html =  html.replace("#", "%23");
		html =  html.replace("\\", "%5c");
		html = html.replace("@titolo@", titolo);
		html = html.replace("@immagine@", immagine);
		html = html.replace("@testo@", testo);
		html = html.replace("@img_w@", img_w); 
		html = html.replace("@img_h@", img_h); 
		
		return html;

	}

}
