/*
 * Answers device and app queries from the web layer through one execute switch on the action name.
 * obtenerInformacion builds a JSON object from package info, locale, OS release and a device
 * identifier. Two notification actions read the texts stored by NotificacionDao and register or
 * unregister a local broadcast receiver. setValorNativo and getValorNativo share one private
 * SharedPreferences file, named by PREFS_NAME, and run on Cordova's thread pool.
 * initNotificaciones, observarNotificaciones and dejarDeObservarNotificaciones return true without
 * sending any result to the callback.
 */
package com.renvovia.plugins.informacion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import es.selbezo.notificaciones.Notificacion;
import es.selbezo.notificaciones.db.NotificacionDao;

import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin para obtencion de informacion del dispositivo.
 * Proporciona:
 * - obtenerInformacion
 * - obtenerListaNotificacionesPush
 * - observarNotificaciones
 * - dejarDeObservarNotificaciones
 * - initNotificaciones
 * - setValorNativo
 * - getValorNativo
 * - comprobarEstadoPush
 */
public class InformacionDispositivo extends CordovaPlugin{
	/**
	 * Used as version_app only when the package manager cannot find this app's own package.
	 */
	private static final String VERSION_APP_NUMBER = "1.1.0";
	/**
	 * Reported as aplicacion only when the package lookup fails; otherwise pInfo.packageName
	 * replaces it.
	 */
	private static final String NOMBRE_PAQUETE = "es.selbezo.dgc.mobile";
	private static final String PREFS_NAME = "Preferencias";

	/**
	 * Realiza el tratamiento de los nombres de acciones definidos.
	 */
	@Override
	public boolean execute(String action, JSONArray args,	CallbackContext callbackContext) throws JSONException {

		if (action.equals("obtenerInformacion")) {
			JSONObject informacion = new JSONObject();
			String aplicacion = NOMBRE_PAQUETE;
			String versionApp;

			try {
				PackageInfo pInfo = this.cordova.getActivity().getPackageManager().getPackageInfo(this.cordova.getActivity().getPackageName(), 0);	
				versionApp = pInfo.versionName;
				aplicacion = pInfo.packageName;

			} catch (PackageManager.NameNotFoundException e) {
				versionApp = VERSION_APP_NUMBER;
			}

			// Fixed value, sent unchanged on every call.
			informacion.put("sistema_operativo", "A");
			informacion.put("idioma", getIdioma());			
			informacion.put("aplicacion", aplicacion);
			informacion.put("version_app", versionApp);
			informacion.put("version_os", Build.VERSION.RELEASE);
			informacion.put("id_app", getIdApp());

			callbackContext.success(informacion);	
		} else if (action.equals("initNotificaciones")) {			

		} else if (action.equals("obtenerListaNotificacionesPush")) {
			System.out.println("obtenerListaNotificacionesPush");
			callbackContext.success(obtenerNotificaciones());				

		} else if (action.equals("observarNotificaciones")) {
			System.out.println("observando notificaciones");
			// The receiver listens on the application context for the "notificacionGuardada"
			// action. Calling this twice registers the same receiver twice.
			LocalBroadcastManager.getInstance(
					this.cordova.getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, new IntentFilter("notificacionGuardada"));	

		} else if (action.equals("dejarDeObservarNotificaciones")) {
			System.out.println("dejando de observar notificaciones");
			LocalBroadcastManager.getInstance(
					this.cordova.getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);	

		} else if(action.equals("setValorNativo")) {
			final String key = (String) args.get(0);
			final String value = (String) args.get(1);
			// The preferences object is fetched on the calling thread, and only the write runs in
			// the pool.
			final SharedPreferences preferencias = this.cordova.getActivity().getSharedPreferences(PREFS_NAME , Context.MODE_PRIVATE);	
			
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					SharedPreferences.Editor editor = preferencias.edit();
					editor.putString(key, value);
					// commit writes synchronously, so success is sent only after the value is
					// stored.
					editor.commit();
					callbackContext.success();					
				}
			});			
			

		} else if(action.equals("getValorNativo")) {
			final String key = (String) args.get(0);		
			final SharedPreferences preferencias = this.cordova.getActivity().getSharedPreferences(PREFS_NAME , Context.MODE_PRIVATE);			
			
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					// A missing key yields an empty string, not an error.
					String value = preferencias.getString(key, "");
					callbackContext.success(value);					
				}
			});
			

		} else if (action.equals("comprobarEstadoPush")) {	
			//Ha de estar siempre activo
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, true));
			
		} else {
			// Returning false tells Cordova the action is unknown.
			return false;
		}
		
		return true;
	}

	/**
	 * Obtiene el idioma del dispositivo.
	 * @return String con idioma del dispositivo de 2 caracteres
	 */
	private String getIdioma() {
		Locale locale = this.cordova.getActivity().getResources().getConfiguration().locale;
		// The language is upper-cased with the device's own locale. If the code is longer than two
		// letters, only the last two are kept, so "fil" becomes "FIL" and then "IL".
		String idioma = locale.getLanguage().toUpperCase(locale);
        if (idioma.length() > 2) {
            idioma = idioma.substring(idioma.length() - 2);
        }
        return idioma;
	}

	/**
	 * Obtiene el identificador del dispositivo. 
	 * (IMEI i.e)
	 * @return String con IMEI.
	 */
	private String getIdApp() {
		TelephonyManager telMgr = (TelephonyManager) this.cordova.getActivity().getSystemService(Context.TELEPHONY_SERVICE);	
		// Falls back to Build.SERIAL when the telephony service reports no device id.
		String idApp = telMgr.getDeviceId();

		if (idApp == null){
			idApp = Build.SERIAL;
		}

		return idApp;
	}

	// Handler for received Intents for the "notificacionGuardada" event 
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Extract data included in the Intent
			String message = intent.getStringExtra("message");
			// The receiver only logs the extra; nothing is forwarded to the web layer.
			System.out.println("receiver Got message: " + message);
		}
	};		
	
	/**
	 * Obtiene las notificaciones recibidas y registradas en la BD.
	 * @return JSONArray con los textos de las notificaciones.
	 */
	private JSONArray obtenerNotificaciones() {
		// A new DAO is built on every call. The texts are added in the order selectAll returns
		// them, and an empty table yields an empty array.
		NotificacionDao dao = new NotificacionDao(this.cordova.getActivity().getApplicationContext());
		JSONArray notificaciones = new JSONArray();
		
		for (Notificacion no : dao.selectAll()) {
			System.out.println("notifiacion " + no.getTexto());
			notificaciones.put(no.getTexto());
			
		}
		
		return notificaciones; 
	}	
}
