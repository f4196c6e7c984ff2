/*
 * Lets the web layer pick a file through the system chooser and get back either a path or the
 * file's Base64 content. mostrar stores the callback in cbContext and starts an ACTION_GET_CONTENT
 * chooser under ACTIVITY_CODE. onActivityResult answers that callback. For content URIs it tries,
 * in order, FileUtils.getPath, then the MediaStore DATA column, then reading the whole stream on
 * the thread pool. Any other URI scheme returns its path directly. Each success is written into
 * the shared resultObject as "data" plus a "type" of "url" or "file".
 */
package com.renvovia.plugins.nativefilebrowser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import es.selbezo.dgc.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin para la invocacion nativa del explorador de archivos.
 * 
 */
public class NativeFileBrowser extends CordovaPlugin{
	/**
	 * Tags the chooser request; onActivityResult ignores results carrying any other code.
	 */
	private static final int ACTIVITY_CODE = 55555555;
	/**
	 * Set by mostrar. A second call before the chooser returns replaces it, so only the latest
	 * caller receives the result.
	 */
	private CallbackContext cbContext;
	/**
	 * A single object lives as long as the plugin, and each result writes its keys into it. A
	 * "name" added by one Base64 pick therefore stays present in the results of later picks.
	 */
	private JSONObject resultObject = new JSONObject();
	private PluginResult pgResult = null;

	@Override
	public boolean execute(String action, JSONArray args,	CallbackContext callbackContext) throws JSONException {
		boolean result = false;

		// Returns true at once; the actual answer comes later through onActivityResult.
		if(action.equals("mostrar")){
			mostrar(callbackContext);
			result = true;
		}	

		return result;
	}

	private void mostrar(CallbackContext callbackContext) {		
		cbContext = callbackContext;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		// CATEGORY_OPENABLE limits the chooser to content that can be opened as a stream, which
		// the Base64 fallback needs.
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");			
		// Passing this plugin routes the chooser's result back to its onActivityResult.
		cordova.startActivityForResult(this, Intent.createChooser(i,"File Browser"), ACTIVITY_CODE);		
	}	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode == ACTIVITY_CODE) {                   

			if(resultCode == Activity.RESULT_OK){
				// An OK result with no intent or no data leaves result null, which is reported as
				// an error just below.
				Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;

				//error si no hay archivo
				if(result == null){
					cbContext.error("no se selecciono archivo");
				}


				if (result != null) {
					//check again for 3rd party apps                
					if ("content".equals(result.getScheme())) {                

						Uri uri = intent.getData();

						// A null path here leads to the cursor and stream fallbacks below.
						String path = FileUtils.getPath(cordova.getActivity(), uri);                         

						if (path != null) {  
							try {                 
								resultObject.put("data", path);
								resultObject.put("type", "url");
								pgResult = new PluginResult(PluginResult.Status.OK, resultObject);
								cbContext.sendPluginResult(pgResult);

							} catch (JSONException e) {
								System.out.println("excepcion: "+e.toString());                            
							}
						} else{
							//other apps like: google picture, dropbox                   

							Cursor cursor = null;
							// Any query exception is swallowed, which leaves cursor null, so the
							// code moves on to reading the stream.
							try{
								//try the filepath for google app
								cursor = this.cordova.getActivity().getContentResolver().query(result, 
										new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, 
										null, null, null);
							}
							catch (Exception e){
							}

							if (cursor != null) {
								cursor.moveToFirst();
							}

							if(cursor != null && cursor.getString(0) != null){                            
								String filePath = cursor.getString(0);

								try {
									resultObject.put("data", filePath);
									resultObject.put("type", "url");
									pgResult = new PluginResult(PluginResult.Status.OK, resultObject);
									cbContext.sendPluginResult(pgResult);
								} catch (JSONException e) {
									e.printStackTrace();
								} 

							}
							else{
								//retorna el archivo completo codificado 
								Uri originalUriFinal = intent.getData();
								// Copying to a final local ties the background task to this
								// selection's callback, even if mostrar replaces cbContext before
								// the task runs.
								final CallbackContext finalContext = cbContext;

								// The whole file is read off the UI thread.
								cordova.getThreadPool().execute(new Runnable() {

									@Override
									public void run() {
										String js_out = null; 

										//obtengo el nombre original del archivo
										Cursor cursor = NativeFileBrowser.this.cordova.getActivity().getContentResolver().query(originalUriFinal, null, null, null, null, null);                            

										try {
											if (cursor != null && cursor.moveToFirst()) {
												String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
												resultObject.put("name", displayName);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}finally{
											if (cursor != null) {
												cursor.close();
											}
										}

										//obtengo el archivo y lo codifico en base64
										byte[] retorno = null; 

										try {
											InputStream inputStream = NativeFileBrowser.this.cordova.getActivity().getContentResolver().openInputStream(originalUriFinal);
											// Reads in 8192-byte chunks into memory, so the whole
											// file is held at once. NO_WRAP Base64 then grows it
											// by four thirds with no line breaks, so 3000 bytes
											// become 4000 characters.
											byte[] buffer = new byte[8192]; 
											int bytesRead; 
											ByteArrayOutputStream output = new ByteArrayOutputStream(); 
											while ((bytesRead = inputStream.read(buffer)) != -1) { 
												output.write(buffer, 0, bytesRead);
											} 
											retorno = Base64.encode(output.toByteArray(), Base64.NO_WRAP);                                

										} catch (FileNotFoundException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										} 

										// The value stays null when opening or reading the stream
										// threw an exception.
										if (retorno == null) {
											finalContext.error("no se pudo leer el archivo");
											return;
										}

										js_out = new String(retorno);	

										try {
											resultObject.put("data", js_out);
											resultObject.put("type", "file");
										} catch (JSONException e) {
											e.printStackTrace();
										}

										pgResult = new PluginResult(PluginResult.Status.OK, resultObject);
										finalContext.sendPluginResult(pgResult);
									}
								});                                              
							}


							// Closes only the DATA-column cursor; the background task opens and
							// closes its own.
							if (cursor != null) { 
								cursor.close();
							} 
						}


					} else {
						String filePath = result.getPath();

						try {                   
							resultObject.put("data", filePath);
							resultObject.put("type", "url");
							pgResult = new PluginResult(PluginResult.Status.OK, resultObject);
							cbContext.sendPluginResult(pgResult);
						} catch (JSONException e) {
							e.printStackTrace();
						} 


					}


				} 

			} else if (resultCode == Activity.RESULT_CANCELED) {
				cbContext.error("cancelado");

			} else {
				// Reached for any result code other than OK or CANCELED.
				cbContext.error("Invalid Activity");
			}

		}       

	}

}
