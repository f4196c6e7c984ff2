/*
 * Checked exception that carries an integer error code next to its message and can turn both into
 * a JSON object shaped as {"error":{"codigo":n,"mensajes":[message]}}. The constants are the codes
 * callers pass in.
 */
package es.selbezo.dgc.mobile;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * <p>Excepciones gestionadas en la clase {@link AEATException}.</p>
 * 
 */
public class AEATException extends Exception {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when the message-only constructor is used, and toJson reads 0 as "no code".
	 */
	private int errorCode;
	
	public static final int ERROR_GENERICO 					= 200;
	public static final int ERROR_VALIDACION 				= 101;
	public static final int ERROR_REGISTRO_INEXISTENTE 		= 107;

	public static final int BAD_URL 						= 202;
	public static final int ERROR_CONEXION 					= 203;
	public static final int ERROR_SERVLET 					= 204;
	public static final int NO_CONEXION 					= 205;
	
	public AEATException(String msg) {
		super(msg);
	}
	
	public AEATException(int errorCode) {
		this(errorCode,""); 
	}
	
	public AEATException(int errorCode, String message) {
		super(message);   
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public JsonObject toJson() {
		JsonObjectBuilder factory  = Json.createObjectBuilder();
		JsonObjectBuilder error  = Json.createObjectBuilder();
		// A code of 0 leaves out the "codigo" key, so the object then holds only the one-element
		// "mensajes" array.
		if (errorCode != 0)
			error.add("codigo", this.errorCode);
		JsonArrayBuilder mensajes  = Json.createArrayBuilder();
		mensajes.add(getMessage());
		error.add("mensajes", mensajes);
		factory.add("error", error);
		return factory.build();
	}
}
