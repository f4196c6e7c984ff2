package com.renvovia.plugins.pdf;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plugin para mostrar PDF utilizando un Intent
 * 
 */
public class PDFIntent extends CordovaPlugin{	

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = false;	
		
		if(action.equals("mostrar")) {
			String path = args.getString(0);
			final String tipoIntent = getIntentType(path);

			// When no installed app handles the MIME type, a dialog is shown instead and the call
			// ends in error. PDFs get an install prompt, and other types get a plain notice. The
			// action still returns true either way.
			if (isIntentAvailable(tipoIntent)==true){
				mostrar(callbackContext, path, tipoIntent);

			}else{			
				// The dialogs are built and shown on the UI thread, not on the plugin's thread.
				this.cordova.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (tipoIntent.equals("application/pdf")){
							showPdfWarning();  			    	 
						}else{
							showFileNotSupportedWarning();
						}    			    	
					}
				});
				callbackContext.error("No hay aplicacion para abrir " + tipoIntent);

			}

			result = true;
			
		}
		
		return result;
	}

	/**
	 * Muestra el documento solicitado.
	 * @param callbackContext CallbackContext de la invocacion del plugin.
	 * @param uriString URL con la URL del documento.
	 * @param intentType String con tipo de mimetype.
	 */
	private void mostrar(CallbackContext callbackContext, String uriString, String intentType) {
		Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(uriString);
        // setDataAndType is needed because setData alone clears the type and setType alone clears
        // the data.
        intent.setDataAndType(uri, intentType);
        this.cordova.getActivity().startActivity(intent);        
        callbackContext.success();
	}
	
	 /**
     * Comprueba si el tipo de intent esta definido.
     * @param intentType String con tipo de intent
     * @return boolean indicando si el tipo de intent esta definido.
     */
    private boolean isIntentAvailable(String intentType) {
        final PackageManager packageManager = this.cordova.getActivity().getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(intentType);
        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit ACTION_VIEW intent,
        // the same kind that mostrar starts.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

	// Instalación del visor PDF necesario
	private void showPdfWarning(){
		//Create alert windows's builder
	    AlertDialog.Builder builder = new AlertDialog.Builder(this.cordova.getActivity());

	    builder.setMessage("Por favor, instale una aplicación para visualizar PDF");

	    // The dialog cannot be cancelled, so the user must choose Instalar or Cancelar. Cancelar
	    // has no listener and only dismisses the dialog.
	    builder.setCancelable(false);        
	    builder.setPositiveButton("Instalar", getButtonListener());
	    builder.setNegativeButton("Cancelar", null);
	    builder.setTitle("Visor PDF");

	    //create the AlertDialog using builder and then show it.
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	private void showFileNotSupportedWarning() {
        //Create alert windows's builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this.cordova.getActivity());

        builder.setMessage("No dispone de una aplicación para abrir este tipo de archivos");
        
        builder.setCancelable(false);
        builder.setNegativeButton("Ok", null);
        builder.setTitle("Visor Documentos");

        //create the AlertDialog using builder and then show it.
        AlertDialog alert = builder.create();
        alert.show();

	}
	
	private DialogInterface.OnClickListener getButtonListener(){
	    DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialogInterface, int i) {
	            goToGooglePlayStoreEntry();
	        }
	    };
	    return o;
	}

	private void goToGooglePlayStoreEntry(){
	    try {              
	    	// The market: scheme is tried first. If no app handles it, ActivityNotFoundException
	    	// falls back to the web store URL.
	    	this.cordova.getActivity().startActivity(getAppListingIntent("market"));
	    } catch (ActivityNotFoundException e) {
	    	this.cordova.getActivity().startActivity(getAppListingIntent("play"));
	    }
	}

	private Intent getAppListingIntent(String marketType){
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    String pdfAppPackageName = "com.adobe.reader";

	    if (marketType.equals("market"))
	        intent.setData(Uri.parse("market://details?id=" + pdfAppPackageName));
	    else
	        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + pdfAppPackageName));

	    // NEW_TASK opens the store listing in its own task.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    return intent;
	}
	
	/**
     * Extrae el tipo de intent asociado a un nombre de fichero segun su extension.
     * 
     * @param urlFichero nombre o URL del fichero.
     * @return El string con el tipo de intent, en caso por defecto "*&#47;*".
     */
    private static String getIntentType(String urlFichero) {
    	String intentType = "*/*";
        String urlFicheroLower = urlFichero.toLowerCase();
        if (urlFicheroLower.contains(".doc") || urlFicheroLower.contains(".docx") ) {
            // Word document
            intentType = "application/msword";
        } else if (urlFicheroLower.contains(".pdf")) {
            // PDF file
            intentType = "application/pdf";
        } else if (urlFicheroLower.contains(".ppt") || urlFicheroLower.contains(".pptx")) {
            // Powerpoint file
            intentType = "application/vnd.ms-powerpoint";
        } else if (urlFicheroLower.contains(".xls") || urlFicheroLower.contains(".xlsx")) {
            // Excel file
            intentType = "application/vnd.ms-excel";
        } else if (urlFicheroLower.contains(".rtf")) {
            // RTF file
            intentType = "application/rtf";
        } else if (urlFicheroLower.contains(".wav")) {
            // WAV audio file
            intentType = "audio/x-wav";
        } else if (urlFicheroLower.contains(".gif")) {
            // GIF file
            intentType = "image/gif";
        } else if (urlFicheroLower.contains(".jpg") || urlFicheroLower.contains(".jpeg")) {
            // JPG file
            intentType = "image/jpeg";
        } else if (urlFicheroLower.contains(".png")) {
            // PNG file
            intentType = "image/png";
        } else if (urlFicheroLower.contains(".tiff") || urlFicheroLower.contains(".tif")) {
            // TIFF file
            intentType = "image/tiff";
        } else if (urlFicheroLower.contains(".txt")) {
            // Text file
            intentType = "text/plain";
        } else if (urlFicheroLower.contains(".mpg") || urlFicheroLower.contains(".mpeg")
                    || urlFicheroLower.contains(".mpe") || urlFicheroLower.contains(".mp4") 
                    || urlFicheroLower.contains(".avi")) {
            // Video files
            intentType = "video/*";
        } else if (urlFicheroLower.contains(".html") || urlFicheroLower.contains(".htm") 
        			|| urlFicheroLower.contains(".php") || urlFicheroLower.contains(".xhtml") 
        			|| urlFicheroLower.contains(".shtml")) {
            // Html file
            intentType = "text/html";
        }
        return intentType;
    }
    
    /**
     * Obtiene el tipo de Intent a partir del nombre de fichero de una URL.
     * 
     * @param url del fichero.
     * @return El String con el tipo de Intent.
     */
    public static String getIntentTypeFromUrl(String url) {
    	// Only the text after the last "/" is checked, so directory names do not affect the type.
    	// With no "/", lastIndexOf gives -1 and the whole string is used. A query string stays in
    	// the name: "a/b.php?f=x.pdf" gives application/pdf, because ".pdf" is tested before
    	// ".php".
    	String filename = url.substring(url.lastIndexOf("/") + 1);
        return getIntentType(filename);
    }
    
    /**
        * Extrae obtiene la extension de fichero asociado a un tipo MIME.
        * 
        * @param contentType de tipo MIME.
        * @return El string con la extension de fichero, en caso de no 
     * 			diferenciar el tipo, se retorna una cadena vacia.
        */
    public static String getFileExtension (String contentType) {
    	String fileExtension = "";
    	
    	// Any type containing "text" maps to "txt", including "text/html". Otherwise the part
    	// after the first "/" is used, e.g. "image/png" gives "png". A value with no "/" gives "".
    	if(contentType.indexOf("text") > -1) {
    		// Text file
    		fileExtension = "txt";
    	} else {
    		//Obtenemos la extension del fichero a partir del contentType de la carga
	    	String[] partesContent = contentType.split("/");
	        if (partesContent.length >= 2 ) {
	            fileExtension = partesContent[1];
	        }   
    	}
        
        // These two subtypes differ from their usual file extensions, so they are mapped
        // explicitly. "application/msword" gives "doc".
        if (fileExtension.equals("msword")) {
        	fileExtension = "doc";
        } else if(fileExtension.equals("vnd.ms-excel")) {
        	fileExtension ="xls";
        }
        
        return fileExtension;
    }
    
}
