/*
 * Registers a device's push token with a remote HTTPS endpoint picked by the fixed environment
 * constant. The constructor gathers the device id, OS release, language and package details, and
 * it refuses to build when no connected network is found. guardarTokenPush then packs those
 * values, the token and an action into a form body via ParametrosUrl, and hands the URL and body
 * to a new SendDataTask. That task POSTs off the main thread, turns the response or any caught
 * failure into a JsonObject, and passes it to the OnDataSent callback on the UI thread.
 */
package es.selbezo.dgc.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import es.selbezo.dgc.mobile.AEATException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class Conector {

    private static final String TAG = "Conector";
	private static final String ID_APP = "id_app";
	private static final String SISTEMA_OPERATIVO = "sistema_operativo";
	private static final String VERSION_OS = "version_os";
	private static final String VERSION_APP = "version_app";
	private static final String IDIOMA = "idioma";
    private static final String APLICACION = "aplicacion";
	private static final String TOKEN_PUSH = "token_push";
	private static final String ACCION = "accion";
    private static final String TOKEN_APP = "token_app";
    private static final String VERSION_APP_NUMBER = "1.1.0";
    /**
     * Chooses which urlServidor entry getUrl returns; since it is a compile-time constant,
     * switching environment needs a rebuild.
     */
    public static final Entorno entorno = Entorno.DESARROLLO;
	
	/**
	 * Holds one URL per Entorno value, and all three values are filled in the static block, so
	 * getUrl never gets null for the current constant.
	 */
	private static final Map<Entorno, String> urlServidor = new HashMap<Entorno, String>();
	static {
		urlServidor.put(Entorno.DESARROLLO, "https://www2.agenciatributaria.gob.aeat/L/inwinvoc/es.selbezo.dit.adu.eeap.push.sv.AltaNotificacionesSv");
		urlServidor.put(Entorno.PREPRODUCCION, "https://prewww2.agenciatributaria.gob.aeat/L/inwinvoc/es.selbezo.dit.adu.eeap.push.sv.AltaNotificacionesSv");
		urlServidor.put(Entorno.PRODUCCION, "https://www2.agenciatributaria.gob.es/L/inwinvoc/es.selbezo.dit.adu.eeap.push.sv.AltaNotificacionesSv");
	}
	
	/**
	 * Replaced on every guardarTokenPush call, so getTask only reflects the most recent send and
	 * is null before the first one.
	 */
	private SendDataTask task;
    private OnDataSent callback;
	private String idApp;
	private String versionOS;
	private String versionApp;
	private String idioma;
	private String aplicacion;
	private ConnectivityManager connMgr;

    public enum Entorno {
		DESARROLLO, PREPRODUCCION, PRODUCCION
	}

	/**
	 * All fields are set before the connectivity check, but when it fails an AEATException with
	 * code 205 is thrown and the caller gets no instance. The device id falls back to Build.SERIAL
	 * when the telephony id is null.
	 */
	public Conector(ConnectivityManager connMgr, TelephonyManager telMgr, OnDataSent callback, Activity activity) throws AEATException {
        this.connMgr = connMgr;
        this.idApp = telMgr.getDeviceId();
		if (idApp == null) {
			idApp = Build.SERIAL;
		}
		
		this.callback = callback;
		
		//Obtengo la versión del sistema operativo
		versionOS = Build.VERSION.RELEASE;
		
		//Obtengo el idioma
		Locale locale = activity.getResources().getConfiguration().locale;
		// Upper-cases with the same locale it came from, so "es" becomes "ES".
		idioma = locale.getLanguage().toUpperCase(locale);
		// Keeps only the last two characters of longer codes, so a three-letter code such as "AST"
		// goes through substring(1) and becomes "ST".
		if (idioma.length() > 2) {
			idioma = idioma.substring(idioma.length()-2);
		}
		
		//Obtengo la versión de la app
		try {
			// Flags 0 asks for no extra data; versionName and packageName later become version_app
			// and aplicacion.
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionApp = pInfo.versionName;
            aplicacion = pInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			// These fallbacks apply only when the package lookup fails, so both parameters are
			// still sent with a value.
			versionApp = VERSION_APP_NUMBER; //Si por algún motivo no se pudiera obtener la versión, se usaría esta.
            aplicacion = "es.selbezo.pin24h"; //Lo mismo con la app.
		}

        if (!hayConexion()) {
            Log.w(TAG, "No hay conexión de datos");
            throw new AEATException(205, "No hay conexión de datos");
        }
	}

    /**
     * Parameters come from values captured in the constructor, so language or version changes made
     * afterwards are not seen. execute returns at once and the result arrives later through
     * callback.onDataSent. An AsyncTask can run only once, which is why a new task is created on
     * each call.
     */
    public void guardarTokenPush(String tokenPush) {
        //Le doy valores a todos los parámetros y acciones generales
        ParametrosUrl parametros = new ParametrosUrl(idApp, aplicacion, versionOS, versionApp, idioma);

        //Acciones específicas
        parametros.setTokenPush(tokenPush);
        parametros.setAccion("registro_push");

        //Envío los datos a AEAT
        task = new SendDataTask();
        // Element 0 is the endpoint and element 1 the form body, the order doInBackground reads
        // them in.
        task.execute(new String[]{parametros.getUrl(), parametros.getParameters()});
    }

    public AsyncTask<String, Void, JsonObject> getTask() {
        return task;
    }
	
	private boolean hayConexion() {
	    // getActiveNetworkInfo returns null when no network is active, hence the null check before
	    // isConnected.
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    return networkInfo != null && networkInfo.isConnected();
	}
	
	/**
	 * Holds the values for one request. Only tokenPush, accion and tokenApp can be set after
	 * construction, and sistemaOperativo is fixed to "A".
	 */
	private class ParametrosUrl {
		private String idApp;
		private String sistemaOperativo = "A";
		private String versionOS;
		private String versionApp;
		private String idioma;
		private String aplicacion;
		private String tokenPush;
		private String accion;
        private String tokenApp;

        private long idPerfil;
        private String apellido;
        private String nif;
        private String perfil;
        private String fechaNif;
        private String iban;

        private String pin;
        private String clave;

        private String perfiles;
		
		public ParametrosUrl(String idApp, String aplicacion, String versionOS, String versionApp, String idioma) {
			this.idApp = idApp;
			this.aplicacion = aplicacion;
			this.versionOS = versionOS;
			this.versionApp = versionApp;
			this.idioma = idioma;
		}

        public String getUrl() {
            return urlServidor.get(entorno);
        }

		/**
		 * The five base pairs are always written, even when a value is null, in which case
		 * StringBuilder appends the text "null". The optional pairs are added only when non-empty.
		 * For token "abc" and action "registro_push", the body ends in
		 * "&id_app=…&token_push=abc&accion=registro_push".
		 */
		public String getParameters() {
			StringBuilder url = new StringBuilder();
			url.append(SISTEMA_OPERATIVO).append("=").append(sistemaOperativo)
				.append("&").append(APLICACION).append("=").append(aplicacion)
				.append("&").append(VERSION_OS).append("=").append(versionOS)
				.append("&").append(VERSION_APP).append("=").append(versionApp)
				.append("&").append(IDIOMA).append("=").append(idioma);
			if (idApp != null && idApp.length() > 0) {
				url.append("&").append(ID_APP).append("=").append(idApp);
			}
			if (tokenPush != null && tokenPush.length() > 0) {
				url.append("&").append(TOKEN_PUSH).append("=").append(tokenPush);
			}

            if (accion != null && accion.length() > 0) {
				url.append("&").append(ACCION).append("=").append(accion);
			}

            if (tokenApp != null && tokenApp.length() > 0) {
                url.append("&").append(TOKEN_APP).append("=").append(tokenApp);
            }

			//Los tokens no se escriben en el log
			Log.d(TAG, "Se envían los parámetros: " + url.toString().replaceAll("(token_(?:push|app)=)[^&]*", "$1***"));

			return url.toString();
		}

        public void setTokenApp(String tokenApp) {
            this.tokenApp = tokenApp;
        }

		public void setTokenPush(String tokenPush) {
			this.tokenPush = tokenPush;
		}

		public void setAccion(String accion) {
			this.accion = accion;
		}
	}
	
	//Implementación de AsyncTask para el envío asíncrono de información.
	private class SendDataTask extends AsyncTask<String, Void, JsonObject> {
        private static final String TAG = "SendDataTask";

        protected JsonObject doInBackground(String... urls) {
			String urlParameters = null;
			
			// With a single argument, urlParameters stays null and sendData writes no body.
			// Otherwise the second element is the body.
			if (urls.length == 1) {
				//El segundo parámetro puede ser nulo si no hay ninguno
			} else {
				urlParameters = urls[1];
			}
			
			JsonObject respuesta = sendData(urls[0], urlParameters);
			
			return respuesta;
	     }
	     
	     protected void onPostExecute(JsonObject response) {
	    	 // Runs on the UI thread. The object is either the server's JSON or one built by
	    	 // AEATException.toJson from a caught failure.
	    	 callback.onDataSent(response);
	     }
	     
	     /**
	      * Failures come back as data instead of exceptions: code 202 for a malformed URL, 203 for
	      * I/O or TLS setup errors, and 204 for a response that is not JSON.
	      */
	     private JsonObject sendData(String txtUrl, String urlParameters) {
	    	 JsonObject respuesta;
	    	 
			try {
				URL url = new URL(txtUrl);
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

                //Si entorno != PRODUCCION se hacen caso omiso de los errores de certificados.
                if (entorno != Entorno.PRODUCCION) {
                    SSLContext sc = SSLContext .getInstance("TLS");
                    sc.init(null, new TrustManager[] {new AeatTrustManager()}, null);
                    conn.setSSLSocketFactory(sc.getSocketFactory());
                }

                // Both limits are 15 seconds. A timeout raises a SocketTimeoutException, which is
                // an IOException, so it ends as code 203.
                conn.setReadTimeout(15000 /* milliseconds */);
				conn.setConnectTimeout(15000);

				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Output must be enabled before getOutputStream can be used to send the body.
				conn.setDoOutput(true);
				
				if (urlParameters != null ) {
					DataOutputStream wr = new DataOutputStream(conn.getOutputStream ());
					wr.writeBytes(urlParameters);
					wr.flush();
					wr.close();
				}
				
				// The status code is only logged. The content type alone decides which branch
				// builds the result.
				int responseCode = conn.getResponseCode();
				Log.d(TAG, "La respuesta de la conexión es: " + responseCode);

				String contentType = conn.getContentType();
				Log.d(TAG, "El content-type es: " + contentType);
							
				InputStream is = (InputStream) conn.getContent();
				
				// A missing content type, or one without "application/json", logs the raw body and
				// returns code 204. "application/json;charset=UTF-8" still takes the JSON branch
				// because contains is used.
				if ((contentType == null) || (!contentType.contains("application/json"))) {
                    Log.e(TAG, "Respuesta: " + readIS(is));
					respuesta = new AEATException(204, "En estos momentos su petición no puede ser atendida. Por favor, inténtelo más tarde.").toJson();
				} else {
					// readObject expects a JSON object at the top level of the body.
					JsonReader rdr = Json.createReader(is);
					respuesta = rdr.readObject();
                    Log.e(TAG, "Respuesta: " + respuesta.toString());

				}

				conn.disconnect();
			} catch (MalformedURLException e) {
				respuesta = new AEATException(202, e.getLocalizedMessage()).toJson();
			} catch (IOException e) {
				respuesta = new AEATException(203, e.getLocalizedMessage()).toJson();
			} catch (NoSuchAlgorithmException e) {
                respuesta = new AEATException(203, e.getLocalizedMessage()).toJson();
            } catch (KeyManagementException e) {
                respuesta = new AEATException(203, e.getLocalizedMessage()).toJson();
            }
			
			return respuesta;
	     }

        //Leo el InputStream y lo paso a string.
        private String readIS(InputStream is) throws IOException {
            StringBuilder inputStringBuilder = new StringBuilder();
            // ISO-8859-1 maps every byte to one character, so decoding never fails on arbitrary
            // bytes. readLine drops line endings, and a '\n' is appended after each line,
            // including the last.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
            String line = bufferedReader.readLine();
            while(line != null){
                inputStringBuilder.append(line);
                inputStringBuilder.append('\n');
                line = bufferedReader.readLine();
            }

            return inputStringBuilder.toString();
        }
	}

    /****************************************************************************************
    *********************** INTERFACES QUE GENERO PARA PODER CONECTARME *********************
    *****************************************************************************************/
    private class AeatTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
