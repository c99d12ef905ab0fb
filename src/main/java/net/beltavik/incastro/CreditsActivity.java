/*
 * Shows the credits layout and turns three text views into links: one opens an email app with a
 * mailto address, and the other two open websites through ACTION_VIEW intents.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.creditsactivity);
		// The generic ids textView3 and textView6 are the two website links.
		final TextView email = (TextView) findViewById(R.id.user_name);
		final TextView sito = (TextView) findViewById(R.id.textView3);
		final TextView sitocastro = (TextView) findViewById(R.id.textView6);
		
		// The click handlers call CreditsActivity.this because a bare this inside the anonymous
		// listener would be the listener, not the activity.
		email.setOnClickListener(new View.OnClickListener() {             
	        @Override             
	        public void onClick(View v) {  
                      
	        	// ACTION_VIEW on a mailto: URI opens an email app; without one, the tap does nothing.
	        	try {
	        		CreditsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@developer.example")));
	        	} catch (ActivityNotFoundException e) {
	        	}
	        }                
	    });  
		
		sito.setOnClickListener(new View.OnClickListener() {             
	        @Override             
	        public void onClick(View v) {  
                      
	        	// ACTION_VIEW on an http URI is handled by whichever installed app claims web
	        	// links, usually a browser.
	        	CreditsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example")));
	        }                
	    });  
		
		sitocastro.setOnClickListener(new View.OnClickListener() {             
	        @Override             
	        public void onClick(View v) {  
                      
	        	// Same pattern as the site link above, pointing at a second address.
	        	CreditsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tourism.example")));
	        }                
	    });
	}
	
}
