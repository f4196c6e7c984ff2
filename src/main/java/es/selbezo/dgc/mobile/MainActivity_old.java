/*
 * Hosts the app's main Cordova web view, loaded from the bundled index.html, next to a second
 * plain WebView that shows external services over it. Page scripts drive the activity through the
 * "InterfazNativa" bridge, whose methods post their view work to the UI thread. Those methods
 * toggle the loading overlay and open or hide the external view. servicioActivo and
 * servicioIntegrado track whether a service is open and whether the header may be hidden. The back
 * key, the navigation buttons and the external page callbacks read and reset these flags. As the
 * Cordova host, the activity also passes activity results, lifecycle events and messages on to
 * plugins and the page.
 */
package es.selbezo.dgc.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.security.KeyChain;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;

/**
 * Actividad que integra un CordovaWebView como motor de la aplicacion y un
 * WebView propio para la visualizacion de servicios externos, exponiendo
 * a JavaScript la interfaz "InterfazNativa".
 */
public class MainActivity_old extends Activity implements CordovaInterface {
	
	//WebView que va a actuar de Motor
	CordovaWebView cwv;
	/**
	 * Request code that onActivityResult checks to send a result to the pending file-upload
	 * callback instead of the Cordova plugin.
	 */
	private static final int FILECHOOSER_RESULTCODE = 5173;
	private ValueCallback<Uri> mUploadMessage2;
	
	//View contenedora del mensaje de carga
	View loading;

	//WebView propio para la visualizacion de servicios externos
	WebView wvExterno;
	
	/**
	 * Plugin that gets the results of activities started for it, set by startActivityForResult or
	 * setActivityResultCallback.
	 */
	private CordovaPlugin activityResultCallback;
	private Object activityResultKeepRunning;
	private Object keepRunning;
	/**
	 * Handed to Cordova plugins through getThreadPool for background work.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	private boolean mAlternateTitle = false;
	String TAG = "MainActivity-ActionBarTest";
	
	/**
	 * True from abrirAppExterna until the back key, a page error, a blank page or vaciarWebView
	 * closes the service.
	 */
	private boolean servicioActivo = false;
	private boolean loadingActivo = false;
	/**
	 * Set from JavaScript by servicioConCabecera. While it is true, ocultarCabecera leaves the
	 * action bar showing. vaciarWebView clears it.
	 */
	private boolean servicioIntegrado = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_old);
		// Cordova configuration is set up before the CordovaWebView is looked up and loads its
		// first page.
		Config.init(this);
		mostrarLoading1();
		cwv = (CordovaWebView)findViewById(R.id.contenedorWeb);
        // Exposes this activity's @JavascriptInterface methods to page scripts as
        // window.InterfazNativa.
        cwv.addJavascriptInterface(this, "InterfazNativa");
        
        cwv.loadUrl("file:///android_asset/www/index.html");
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
	    switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	        	// If the external view has history, back steps inside it. Otherwise it sends the
	        	// Cordova page to its start, closes the service and blanks the external view.
	        	// Returning true consumes the key, so back never closes the activity.
	        	if (wvExterno != null && wvExterno.canGoBack())
	        		wvExterno.goBack();
	        	else {
	        		cwv.loadUrl("javascript:goInicio();");
	        		servicioActivo = false;
	        		verWebViewExterno(false);
	        		vaciarWebView(wvExterno);
	        	}
	        return true;
	    }
		}
	    return super.onKeyDown(keyCode, event);
	}
	
	public void ocultarCabecera() {		
		// The header is hidden only for services that did not call servicioConCabecera first.
		if (!servicioIntegrado)
			getActionBar().hide();
	}
	public void mostrarCabecera() {
		getActionBar().show();
	}

	public void mostrarLoading1() {
		// The overlay view is looked up once and cached, and bringToFront keeps it above both web
		// views.
		if (loading == null)
			loading = findViewById(R.id.loadingLayout);
		loadingActivo = true;
        loading.setVisibility(View.VISIBLE);
        loading.bringToFront();
	}
	public void ocultarLoading1() {
		if (loading != null) {
			loadingActivo = false;
	        loading.setVisibility(View.INVISIBLE);
		}
	}
	@JavascriptInterface
	public void mostrarLoading() {
		
        // Bridge calls arrive on a background thread of the WebView, so view changes must be
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
	        public void run() {
	        	mostrarLoading1();
	            }
	    });
	}
	@JavascriptInterface
	public void ocultarLoading() {
	        runOnUiThread(new Runnable() {
		        public void run() {
		        	ocultarLoading1();
		            }
		    });
	}
	@JavascriptInterface
	public void servicioConCabecera() {
		servicioIntegrado = true;
	}	    
	
	/**
	 * Instalamos un Certificado dentro del KeyStore de Android
	 */
	@JavascriptInterface
	public boolean lanzarInstalador() {
		// Reads the bundled certificate asset into memory and opens the system KeyChain install
		// dialog. True means only that the dialog was started, not that the user installed the
		// certificate. Any failure is printed and gives false.
		boolean instalado = false;
        try {

        	String certificado = "FMNT-RCM.cer";
        	// reading certificate file 
            InputStream ins = getAssets().open(certificado);
            int size = ins.available();
            byte[] certBytes = new byte[size];
            ins.read(certBytes);
            ins.close();

            Intent intent = KeyChain.createInstallIntent();
            intent.putExtra(KeyChain.EXTRA_CERTIFICATE, certBytes);
            intent.putExtra(KeyChain.EXTRA_NAME, "FMNT-RCM");
            // With a negative request code, Android delivers no result for this dialog to
            // onActivityResult.
            startActivityForResult(intent, -1);
            instalado = true;
        } catch (Exception e) {
            System.out.println("ERROR: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return instalado;
	}
	
	/**
	 * Devuelve la actividad Android.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}


	@Override
	public Object onMessage(String id, Object data) {
        LOG.d(TAG, "onMessage(" + id + "," + data + ")");
        // Only the "exit" id has an effect, which is to finish the activity. Every other message
        // is just logged, and null is returned in all cases.
        if ("exit".equals(id)) {
            super.finish();
        }
        return null;
    }
	
	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}
	@Deprecated
	public Context getContext() {
        return this;
    }
	
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	    this.activityResultCallback = plugin;
	}
	
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
	    this.activityResultCallback = command;
	    // The plugin is remembered so onActivityResult can pass it the result. The earlier
	    // keepRunning value is saved before it is set to false for a plugin-started activity.
	    this.activityResultKeepRunning = this.keepRunning;

	    // If multitasking turned on, then disable it for activities that return results
	    if (command != null) {
	        this.keepRunning = false;
	    }

	    // Start activity
	    super.startActivityForResult(intent, requestCode);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		 if(requestCode==FILECHOOSER_RESULTCODE){
	        // A cancelled pick or a missing intent yields null. The callback is cleared after use
	        // so it fires once.
	        Uri result = intent == null || resultCode != RESULT_OK ? null
	                : intent.getData();
	        if(null != mUploadMessage2){
	        	System.out.println("mupload not null");
	            mUploadMessage2.onReceiveValue(result);
	            mUploadMessage2 = null;
	        }
	    }else{
		 // Other request codes go to the last registered plugin, which stays registered
		 // afterwards.
		 super.onActivityResult(requestCode, resultCode, intent);
	        CordovaPlugin callback = this.activityResultCallback;

	        if (callback != null) {
	            callback.onActivityResult(requestCode, resultCode, intent);
	        }
	    }
	}
	public void cancelLoadUrl() {
	}
	
	/**
     * Called when the system is about to start resuming a previous activity.
     */
    protected void onPause() {
        super.onPause();

        // Send pause event to JavaScript
        cwv.loadUrl("javascript:try{cordova.fireDocumentEvent('pause');}catch(e){console.log('exception firing pause event from native');};");
        // Forward to plugins
        if (cwv.pluginManager != null) {
        	cwv.pluginManager.onPause(true);
        }
    }
    
    /**
     * Called when the activity will start interacting with the user.
     */
    protected void onResume() {
        super.onResume();

        // Send resume event to JavaScript
        if (cwv != null) {
            cwv.loadUrl("javascript:try{cordova.fireDocumentEvent('resume');}catch(e){console.log('exception firing resume event from native');};");
            // Forward to plugins
            if (cwv.pluginManager != null) {
            	cwv.pluginManager.onResume(true);
            }
        }
    }

    /**
     * Called when the activity receives a new intent.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Forward to plugins
        if (cwv != null && cwv.pluginManager != null) {
        	cwv.pluginManager.onNewIntent(intent);
        }
    }
    
    /**
     * The final call you receive before your activity is destroyed. 
     */
    @Override
    public void onDestroy() {
        LOG.d(TAG, "onDestroy()");
        super.onDestroy();

        if (cwv != null) {
        	// Plugins and the page get the destroy event first. The view is then blanked and
        	// released by handleDestroy.
        	cwv.loadUrl("javascript:try{cordova.require('cordova/channel').onDestroy.fire();}catch(e){console.log('exception firing destroy event from native');};");
            cwv.loadUrl("about:blank");
            cwv.handleDestroy();
        }
    }
    
    @JavascriptInterface
	public void abrirAppExterna(final String urlServicioExterno) {
        // On the UI thread, this shows the overlay and moves the Cordova page to its extra page.
        // It then sets up the external WebView with JavaScript and a client, loads the given URL
        // and swaps it into view.
        runOnUiThread(new Runnable() {
	        public void run() {
	        	mostrarLoading1();
	        	ocultarCabecera();
	        	cwv.loadUrl("javascript:goExtraPage();");
	        	servicioActivo = true;
		        wvExterno = (WebView) getActivity().findViewById(R.id.contenedorWebExterno);
		        wvExterno.setVisibility(View.VISIBLE);
		        wvExterno.getSettings().setJavaScriptEnabled(true);
		        wvExterno.setWebViewClient(new WebViewClient() {
		            @Override
		            public boolean shouldOverrideUrlLoading(WebView view, String url) {
		                // Keeps every link inside this WebView instead of handing it to another
		                // app.
		                view.loadUrl(url);
		                return true;
		            }
		            
		            @Override
		            public void onPageStarted(WebView view, String url, Bitmap favicon) {
		            	mostrarLoading1();
		            	System.out.println("WebView Servicio Externo - Page Started");
		            }
		            
		            @Override
		            public void onPageFinished(WebView view, String url) {
		            	System.out.println("Finish 1 - URL-->"+view.getUrl()+"<--");
		            	// Reaching about:blank, as vaciarWebView loads, counts as closing the
		            	// service: the Cordova start page and internal view come back. Any other
		            	// finished page just hides the overlay.
		            	if ("about:blank".equals(view.getUrl())) {
		            		System.out.println("Finish 2");
			            	cwv.loadUrl("javascript:goInicio();");
			            	servicioActivo = false;
			             	verWebViewExterno(false);
		            	}
		            	else
		            	{ 
		            		ocultarLoading1();
		            		System.out.println("WebView Servicio Externo - Page Finished");
		            	}
		            }
		            @Override
			        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			               // A load error closes the service view and shows texto_error_carga
			               // through the page's alerta function, with the text placed inside
			               // single quotes in the script.
			               super.onReceivedError(view, errorCode, description, failingUrl);
			               servicioActivo = false;
				           verWebViewExterno(false);
				           cwv.loadUrl("javascript:alerta('"+getString(R.string.texto_error_carga)+"');");
			        }
		        });
			    wvExterno.loadUrl(urlServicioExterno);
	        	verWebViewExterno(true);
	        	}
	     });
	}
    @JavascriptInterface
    public void ocultarWebViewExterno(){
    	runOnUiThread(new Runnable() {
	        public void run() {
	        	// Hides the external view only when it is showing, and leaves servicioActivo
	        	// untouched so the home button can bring it back.
	        	if (isVisibleWebViewExterno())
	        		verWebViewExterno(false);
	        	}
    	});
    }
    public void vaciarWebView(final WebView webview) {
    	// El WebView externo no existe hasta que se abre el primer servicio
    	if (webview != null)
    		webview.loadUrl("about:blank");
	    // The flags are reset even when there is no WebView to blank yet.
	    servicioIntegrado = false;
        servicioActivo = false;
    			
    }
    public void verWebViewExterno(boolean mostrar) {
	        	// Showing hides the header (subject to servicioIntegrado), moves the Cordova page
	        	// to its extra page and lets only the external view show. Hiding reverses this and
	        	// always brings the header back.
	        	if (mostrar) {
	        		ocultarCabecera();
	        		cwv.loadUrl("javascript:goExtraPage();");
	        		findViewById(R.id.contenedorWebExterno).setVisibility(View.VISIBLE);
	        		findViewById(R.id.contenedorWeb).setVisibility(View.INVISIBLE);
	        		System.out.println("MOSTRANDO EXTERNO");
	        	}
	        	else {
	        		findViewById(R.id.contenedorWeb).setVisibility(View.VISIBLE);
	        		findViewById(R.id.contenedorWebExterno).setVisibility(View.INVISIBLE);
	        		mostrarCabecera();
	        	    System.out.println("MOSTRANDO INTERNO");
	        	}
    }
    public boolean isVisibleWebViewExterno() {
    	return findViewById(R.id.contenedorWebExterno).getVisibility() == View.VISIBLE;
    }

    public void navegarBoton(View view) {
    	switch (view.getId()) {
	    	case R.id.indexButton:
	    		cwv.loadUrl("javascript:goInicio();");
	    		// Home closes and blanks a service that is open and showing. If the service is
	    		// open but hidden, for example after ocultarWebViewExterno, home shows it again.
	    		// The other buttons only navigate the Cordova page.
	    		if (servicioActivo && isVisibleWebViewExterno()) {
	    			verWebViewExterno(false);
	    			vaciarWebView(wvExterno);
	    		}
	    		else
	    			if (servicioActivo && !isVisibleWebViewExterno())
		    			verWebViewExterno(true);
	    		break;
	    	case R.id.buscarButton:
	    		cwv.loadUrl("javascript:goBuscador();");
	    		break;
	    	case R.id.novedadesButton:
	    		cwv.loadUrl("javascript:goNovedades();");
	    		break;
    	}
            
    }
}
