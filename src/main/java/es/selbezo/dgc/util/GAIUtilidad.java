/*
 * Sends one Google Analytics event through the default tracker of the instance bound to the given
 * Context, taking category, action and label from a JSON object.
 */
package es.selbezo.dgc.util;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

public class GAIUtilidad {

	/**Envía un evento a Google Analytics
	 * 
	 * @param c Un Context, necesario para poder realizar la llamada a getInstance(context)
	 * @param dictTracker Un diccionario con todos los argumentos necesarios para crear el Event Tracker
	 * 
	 */
	public static void enviarTrackEvento(Context c, JSONObject dictTracker) {
		GoogleAnalytics gai = GoogleAnalytics.getInstance(c);
		Tracker tracker = gai.getDefaultTracker();
		
		String category = "";
		String action = "";
		String label = "";

		// getString throws on the first missing key, so the keys read before it keep their values
		// and the rest stay "". If "action" is missing, the event is sent with a category but with
		// empty action and label.
		try {
			category = dictTracker.getString("category");
			action = dictTracker.getString("action");
			label = dictTracker.getString("label");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//Creo el evento según el track que se envía:
		tracker.send(MapBuilder.createEvent(category,   // Event category (required)
				action, // Event action (required)
				label,  // Event label
				null)            // Event value
				.build());
	}
}
