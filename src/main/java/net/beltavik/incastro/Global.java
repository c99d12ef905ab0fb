/*
 * Holds one Articolo and one list of maps in static fields shared process-wide.
 */
package net.beltavik.incastro;

import java.util.ArrayList;
import java.util.HashMap;

public class Global {
	public static Articolo ART;
	public static ArrayList<HashMap<String, Object>> lista_;
}
