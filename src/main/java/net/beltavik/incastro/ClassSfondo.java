/*
 * Applies the R.drawable.sfondo drawable as the background of a ScrollView, LinearLayout or
 * RelativeLayout. Each setter picks setBackgroundDrawable below API 16 (Jelly Bean), because
 * setBackground exists only from that level on.
 */
package net.beltavik.incastro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ClassSfondo {
	
	public void CaricaSfondoScrollView(Context MyC, ScrollView SV){
		
	     if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	    	 SV.setBackgroundDrawable(CaricaSfondo(MyC));
	     } else {
	    	 SV.setBackground(CaricaSfondo(MyC));
	     }
	}
	
	public void CaricaSfondoLinearLayout(Context MyC, LinearLayout LL){
		 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	    	 LL.setBackgroundDrawable(CaricaSfondo(MyC));
	     } else {
	    	 LL.setBackground(CaricaSfondo(MyC));
	     }
	}
	
	public void CaricaSfondoRelativeLayout(Context MyC, RelativeLayout RL){
		
		 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	    	 RL.setBackgroundDrawable(CaricaSfondo(MyC));
	     } else {
	    	 RL.setBackground(CaricaSfondo(MyC));
	     }
	}
	
	public Drawable CaricaSfondo(Context MyC){
		 
		// All three setters call this, so replacing the drawable here changes the background
		// everywhere.
		return MyC.getResources().getDrawable(R.drawable.sfondo);
	}

}
