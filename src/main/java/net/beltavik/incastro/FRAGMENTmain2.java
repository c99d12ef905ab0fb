/*
 * Builds a second grid of twelve buttons from fragment_main2. Eleven of them open
 * CategorieHomeActivity with ".type" and ".title" string extras, after the same connectivity check
 * as the first grid. The twelfth opens the FACEBOOK_PAGE address with ACTION_VIEW and skips the
 * check. All lookups and listener setup sit in one try block. If an exception is thrown there, it
 * is logged, the view is still returned, and every button after the failing one stays without a
 * listener.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

public class FRAGMENTmain2 extends Fragment {

	/**
	 * Host activity captured in onCreateView; isConnected needs it for the connectivity service
	 * and the toast.
	 */
	public Activity AC;

	/**
	 * Kept public and without arguments so the fragment framework can re-create this fragment on
	 * restore.
	 */
	public FRAGMENTmain2() {
	}

	/**
	 * Stores text under "msg" in the arguments, which persist when the fragment is re-created.
	 */
	public static FRAGMENTmain2 newInstance(String text) {
		FRAGMENTmain2 f = new FRAGMENTmain2();
		Bundle b = new Bundle();
		b.putString("msg", text);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Passing false lets the fragment manager add the returned view to the container itself.
		View v = inflater.inflate(R.layout.fragment_main2, container, false);

		AC = getActivity();

		// An id that is missing from fragment_main2 gives null, and the NullPointerException at
		// its setOnClickListener jumps to the catch, which stops wiring at that point.
		try {
			ImageButton BBaby = (ImageButton) v.findViewById(R.id.imageButtonBaby);
			ImageButton BCatsDogs = (ImageButton) v.findViewById(R.id.imageButtonCatsDogs);
			ImageButton BSOS = (ImageButton) v.findViewById(R.id.imageButtonSOS);
			ImageButton BUtility = (ImageButton) v.findViewById(R.id.imageButtonUtility);
			ImageButton BSport = (ImageButton) v.findViewById(R.id.imageButtonSport);
			ImageButton BServiziSanitari = (ImageButton) v.findViewById(R.id.imageButtonServiziSanitari);
			ImageButton BWifi = (ImageButton) v.findViewById(R.id.imageButtonWifi);
			// Unlike its neighbours, this id is imageTerritorio, and the layout must use exactly
			// that name.
			ImageButton BTerritorio = (ImageButton) v.findViewById(R.id.imageTerritorio);
			ImageButton BNews = (ImageButton) v.findViewById(R.id.imageButtonNews);
			ImageButton BPartners = (ImageButton) v.findViewById(R.id.imageButtonPartners);
			ImageButton BNumeriUtili = (ImageButton) v.findViewById(R.id.imageButtonNumeri);
			ImageButton BFacebook = (ImageButton) v.findViewById(R.id.imageButtonFacebook);

			// Each category listener follows one pattern; for example, Baby sends ".type" = baby
			// and ".title" = baby_title, and starts only if isConnected returns true.
			BBaby.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.baby));
					D.putExtra(".title", getString(R.string.baby_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BCatsDogs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.cats_dogs));
					D.putExtra(".title", getString(R.string.cats_dogs_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BSOS.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.sos));
					D.putExtra(".title", getString(R.string.sos_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BUtility.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.utility));
					D.putExtra(".title", getString(R.string.utility_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BSport.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.sport));
					D.putExtra(".title", getString(R.string.sport_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BServiziSanitari.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					// The ServiziSanitari button maps to the servizi resources.
					D.putExtra(".type", getString(R.string.servizi));
					D.putExtra(".title", getString(R.string.servizi_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BWifi.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.wifi));
					D.putExtra(".title", getString(R.string.wifi_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BTerritorio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.territorio));
					D.putExtra(".title", getString(R.string.territorio_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BNews.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.news));
					D.putExtra(".title", getString(R.string.news_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BPartners.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.partners));
					D.putExtra(".title", getString(R.string.partners_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BNumeriUtili.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
					D.putExtra(".type", getString(R.string.numeri));
					D.putExtra(".title", getString(R.string.numeri_title));
					if(isConnected())
						startActivity(D);
				}
			});

			BFacebook.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Android picks an app that can view the parsed URI; if none can,
					// startActivity throws ActivityNotFoundException at click time, outside the
					// try block around setup.
					Intent viewIntent =
							new Intent(Intent.ACTION_VIEW,
									Uri.parse(getString(R.string.FACEBOOK_PAGE)));
					startActivity(viewIntent);
				}
			});

		} catch (Exception e) {
			// Logs under the tag "ERRORE" with the exception's message.
			Log.e("ERRORE", e.getMessage());
		}

		return v;
	}

	/**
	 * Returns true only for an active network that reports connected; otherwise it shows
	 * NOT_CONNECT as a long toast and returns false.
	 */
	public boolean isConnected(){
		ConnectivityManager connMgr = (ConnectivityManager)AC.getSystemService(AC.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			Toast.makeText(AC.getBaseContext(), getString(R.string.NOT_CONNECT), Toast.LENGTH_LONG).show();
			return false;
		}
		else
			return true;
	}

}
