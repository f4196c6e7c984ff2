/*
 * Receives the JSON object that Conector's task produces, on the main thread.
 */
package es.selbezo.dgc.util;

import javax.json.JsonObject;

public interface OnDataSent {
	public void onDataSent(JsonObject respuesta);
}
