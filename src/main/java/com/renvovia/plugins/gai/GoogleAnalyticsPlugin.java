/*
 * Sends one analytics event from the web layer: execute accepts only the "trackEvento" action and
 * passes its first argument, a JSON object, with the current activity to GAIUtilidad.
 */
package com.renvovia.plugins.gai;

import es.selbezo.dgc.util.GAIUtilidad;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin para envío de informacion a Google Analytics
 */
public class GoogleAnalyticsPlugin extends CordovaPlugin {

	/**
	 * Realiza el trackeo de un evento
	 */
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;

		if (action.equals("trackEvento")) {

			// Throws a JSONException if args is empty, and fails on the cast if the first element
			// is not a JSON object.
			JSONObject params = (JSONObject) args.get(0);
			trackEvento(params);

			// This reports the action as handled to Cordova, although callbackContext is never
			// called.
			result = true;
		}

		return result;
	}

	private void trackEvento(JSONObject params) {
		GAIUtilidad.enviarTrackEvento(this.cordova.getActivity(), params);		
	}

}
