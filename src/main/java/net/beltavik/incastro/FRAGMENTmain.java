/*
 * Builds a grid of twelve image buttons from the fragment_main layout, and each button opens
 * CategorieHomeActivity with two string extras, ".type" and ".title", both taken from string
 * resources. A click builds the Intent first and then starts it only if isConnected finds an
 * active, connected network. When the check fails, isConnected shows a long toast and the Intent
 * is dropped. isConnected reaches the system through the host activity stored in AC during
 * onCreateView. The listeners can only fire on views created there, so AC is already set whenever
 * they run.
 */
package net.beltavik.incastro;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

public class FRAGMENTmain extends Fragment {

    /**
     * Host activity, set in onCreateView and read by isConnected for the connectivity service and
     * the toast context; it stays null until onCreateView runs.
     */
    public Activity AC;

    /**
     * The fragment framework re-creates fragments through this public no-argument constructor when
     * it restores them, so it must stay public and empty; data goes through setArguments instead.
     */
    public FRAGMENTmain() {
    }

    /**
     * Puts text under the key "msg" in the argument Bundle; arguments set this way survive
     * re-creation, which constructor parameters would not.
     */
    public static FRAGMENTmain newInstance(String text) {

        FRAGMENTmain f = new FRAGMENTmain();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager; the container only supplies
        // layout parameters here.
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        AC  = getActivity();

        // findViewById returns null for an id that is missing from fragment_main, and the
        // setOnClickListener call for it would then throw, so every id below must exist in that
        // layout.
        ImageButton BAgenzie = (ImageButton) v.findViewById(R.id.imageButtonAgenzie);
        ImageButton BShopping = (ImageButton) v.findViewById(R.id.imageButtonShopping);
        ImageButton BDormire = (ImageButton) v.findViewById(R.id.imageButtonDormire);
        ImageButton BMangiare = (ImageButton) v.findViewById(R.id.imageButtonMangiare);
        ImageButton BBeauty = (ImageButton) v.findViewById(R.id.imageButtonBeauty);
        ImageButton BLidi = (ImageButton) v.findViewById(R.id.imageButtonLidi);
        ImageButton BBarche = (ImageButton) v.findViewById(R.id.imageButtonBarche);
        ImageButton BNightDay = (ImageButton) v.findViewById(R.id.imageButtonNightDay);
        ImageButton BMacchine = (ImageButton) v.findViewById(R.id.imageButtonMacchine);
        ImageButton BEventi = (ImageButton) v.findViewById(R.id.imageButtonEventi);
        ImageButton BPromozioni = (ImageButton) v.findViewById(R.id.imageButtonPromozioni);
        ImageButton BEscursioni = (ImageButton) v.findViewById(R.id.imageButtonEscursioni);

        // All twelve listeners share one pattern and differ only in their resource pair; for
        // example, tapping Agenzie sends ".type" = agenzie and ".title" = agenzie_title.
        BAgenzie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Here v is the clicked button, which shadows the inflated layout v of the
                // enclosing method.
                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.agenzie));
                D.putExtra(".title", getString(R.string.agenzie_title));
                // On false, isConnected has already shown the toast, so the listener simply does
                // nothing more.
                if(isConnected())
                    startActivity(D);
            }
        });

        BShopping.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.shopping));
                D.putExtra(".title", getString(R.string.shopping_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BDormire.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.dormire));
                D.putExtra(".title", getString(R.string.dormire_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BMangiare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.mangiare));
                D.putExtra(".title", getString(R.string.mangiare_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BBeauty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                // This button uses the health_beauty resources, not ones named after Beauty.
                D.putExtra(".type", getString(R.string.health_beauty));
                D.putExtra(".title", getString(R.string.health_beauty_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BLidi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.lidi));
                D.putExtra(".title", getString(R.string.lidi_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BBarche.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.barche));
                D.putExtra(".title", getString(R.string.barche_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BNightDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.night_day));
                D.putExtra(".title", getString(R.string.night_day_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BMacchine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                // The Macchine button maps to the auto resources.
                D.putExtra(".type", getString(R.string.auto));
                D.putExtra(".title", getString(R.string.auto_title));
                if(isConnected())
                    startActivity(D);
            }
        });


        BEventi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.eventi));
                D.putExtra(".title", getString(R.string.eventi_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BPromozioni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.promozioni));
                D.putExtra(".title", getString(R.string.promozioni_title));
                if(isConnected())
                    startActivity(D);
            }
        });

        BEscursioni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent D = new Intent(v.getContext(), CategorieHomeActivity.class);
                D.putExtra(".type", getString(R.string.escursioni));
                D.putExtra(".title", getString(R.string.escursioni_title));
                if(isConnected())
                    startActivity(D);
            }
        });


        return v;
    }

    /**
     * Returns true only when getActiveNetworkInfo gives a network that reports itself connected. A
     * null result (no default network) or a network still connecting counts as offline, and every
     * false result also shows NOT_CONNECT as a long toast.
     */
    public boolean isConnected(){
        // CONNECTIVITY_SERVICE is Context's static constant, reached here through the activity
        // instance.
        ConnectivityManager connMgr = (ConnectivityManager)AC.getSystemService(AC.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // The toast uses the activity's base context and is shown before false is returned.
            Toast.makeText(AC.getBaseContext(), getString(R.string.NOT_CONNECT), Toast.LENGTH_LONG).show();
            return false;
        }
        else
            return true;
    }
}
