package es.selbezo.dgc.mobile;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.security.KeyChain;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renvovia.plugins.pdf.PDFIntent;

import es.selbezo.dgc.mobile.slidingmenu.NavDrawerItem;
import es.selbezo.dgc.mobile.slidingmenu.adapter.NavDrawerListAdapter;
import es.selbezo.dgc.util.Conector;
import es.selbezo.dgc.util.OnDataSent;
import es.selbezo.splashscreen.JsonLoaderHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.json.JsonObject;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements CordovaInterface, OnDataSent {
	
	private final String gaKey = "UA-XXXXXXXX-X";
	
    //SlidingMenu
    private DrawerLayout mDrawerLayout;
    private LinearLayout mDrawerView;
    private ListView mDrawerlist;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    private RelativeLayout itemServicio;
    private ProgressDialog dialog;
    View loading;
    
    private String customUserAgent;
    
    private Menu ayudaMenu;
    
    // cordova
    CordovaWebView cwv;
    private CordovaPlugin activityResultCallback;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private Object activityResultKeepRunning;
    private Object keepRunning;
    
    // Google Play
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    private GoogleCloudMessaging gcm;
    private SharedPreferences prefs;
    private String regId;
    
    
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String PROPERTY_APP_VERSION = "appVersion";

	public static final String PROPERTY_REG_ID = "registration_id";
	
	private boolean servicioActivo = false;
	private boolean servicioCabecera = false;
	private boolean servicioIntegrado = false;
	
	/** Estado de navegacion del WebView externo */
	private boolean salir = false;
	private boolean loadingFinished = true;
	private boolean redirect = false;
	private boolean resetWebViewExterno = false;
	
	private boolean mostrarAyuda = false;
	private String urlAyuda = null;
	
	/**Wv para entornos embebidos*/
	WebView wvExterno;
	
	/** Origen del servicio abierto en el WebView externo */
	private String origenServicio = null;
	
	String TAG ="MainActivity-ActionBarTest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);        

        // Google Analytics
		GoogleAnalytics.getInstance(this).getTracker(gaKey);
        
        JsonLoaderHelper helper = new JsonLoaderHelper(this, "http://www.portal.example/Inicio/_otros_/AppMovil_Tips/AppMovil_Tips.json");
        helper.loadTips();
        
        mTitle = mDrawerTitle = getTitle();

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
 
        // nav drawer icons from resources
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
 
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        //el fondo del menu es para reposo transparente
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerView = (LinearLayout)findViewById(R.id.menuLateral);
        mDrawerlist = (ListView) findViewById(R.id.list_slidermenu);
 
        navDrawerItems = new ArrayList<NavDrawerItem>();
 
        // adding nav drawer items to array
        // Inicio
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        // Buscador
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        // Novedades (posicion 2) no se muestra
        // Servicios web
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
 
        // Recycle the typed array
        navMenuIcons.recycle();
 
        mDrawerlist.setOnItemClickListener(new SlideMenuClickListener());        
 
        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerlist.setAdapter(adapter);
        
        // Mostramos el icono de la aplicacion (podria configurarse que fuera
        // el de apertura/cierre)
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        
            
        
        
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, //nav menu toggle icon
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // nav drawer close - description for accessibility
        ) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                // calling onPrepareOptionsMenu() to show action bar icons
                invalidateOptionsMenu();
            }
 
            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(mDrawerTitle);
                // calling onPrepareOptionsMenu() to hide action bar icons
                invalidateOptionsMenu();
            }
        };
        
        
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        resaltarOpcionMenu(0);
        
        // Inicializacion de Cordova:
        Config.init(this);
        mostrarLoading1();
        
        // Controlamos que solo creamos la vista si no existe
        if (cwv == null)
        {
	        // Recuperamos la vista Cordova
	        cwv = (CordovaWebView)findViewById(R.id.contenedorWeb);
	        this.customUserAgent = this.cwv.getSettings().getUserAgentString();
	        
			String versionName = "0";
			
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	        
	        this.customUserAgent = this.customUserAgent + " APPMovil/" + versionName; 
	        this.cwv.getSettings().setUserAgentString(this.customUserAgent);
	        
	        // Establecemos la Interfaz entre JS y nativo:
	        this.cwv.addJavascriptInterface(this, "InterfazNativa");
	        
	        // Asociamos nuestro CordovaClient a la vista (para sobrescribir el
	        // comportamiento por defecto).
	        MyWebViewClient cordovaClient = new MyWebViewClient(this,this.cwv);
	        cwv.setWebViewClient(cordovaClient);
	        
	        // Cargamos la pagina inicial
	        cwv.loadUrl("file:///android_asset/www/index.html");	
        }
        
        this.prefs = getPreferences(0);
    }
    
    public class MyWebViewClient extends CordovaWebViewClient {

        public MyWebViewClient(CordovaInterface ctx, CordovaWebView wv) {
    	    super(ctx, wv);
    	}
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) 
        {
	        // Rechazamos el certificado cuando el error es de nombre de host
	        if ((error.getPrimaryError() == SslError.SSL_IDMISMATCH)
		    	&& ("AGENCIA ESTATAL DE ADMINISTRACIÓN TRIBUTARIA".equals(error
	    				.getCertificate().getIssuedTo().getOName()))
	    		&& ("AC Camerfirma S.A.".equals(error.getCertificate()
	    				.getIssuedBy().getOName()))) 
	        {
	    		handler.cancel();
		    } else 
		    {
	    		super.onReceivedSslError(view, handler, error);
		    }
	    }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        boolean mostrado = true;
        if (item.getItemId() == R.id.action_help)
        {
        	openHelp(urlAyuda);
        }
        else
        {
        	// Pasa la pulsacion del icono de la aplicacion al drawer toggle
            if (mDrawerToggle.onOptionsItemSelected(item))
            {
        	}
            else
            {
        		mostrado = super.onOptionsItemSelected(item);
        	}
        }
        
        return mostrado;
    }
 
    /***
     * Called when invalidateOptionsMenu() is triggered
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerView);
        
        return super.onPrepareOptionsMenu(menu);
    }
 
     
    /**
     * Synchronize the state of the drawer indicator/affordance with the linked DrawerLayout.
     * This method should always be called by your Activity's onPostCreate() method to synchronize the drawer's
     * indicator/affordance state after onRestoreInstanceState has occurred.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred
        mDrawerToggle.syncState();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
		        	// Si el menu esta abierto lo cerramos
		        	if (mDrawerLayout.isDrawerOpen(mDrawerView))
		            {
		            	mDrawerLayout.closeDrawer(mDrawerView);
		            }
		        	else if (servicioActivo && this.isVisibleWebViewExterno())
		        	{
		        		if (this.wvExterno != null && this.wvExterno.canGoBack())
		        		{
		        			this.wvExterno.goBack();
		        		}
		        		else
		        		{
		        			// Nos desplazamos à la pagina principal
			        		cwv.loadUrl("javascript:goInicio();");
			        		// Ocultamos el webview externo
			        		this.verWebViewExterno(false);
			        		// Vaciamos el contenido del webview externo
			        		this.vaciarWebViewExterno();
			        		// Ocultamos el servicio en el menu lateral
			        		this.resaltarOpcionMenu(0);
			        		this.activarItemServicio(false);
			        		this.mostrarServicioMenuLink(false);
		        		}
		        	}
		        	else
		        	{
		        		// Si el menu no esta abierto evaluamos el boton atras
			        	cwv.loadUrl("javascript:controlBotonAtras();");
		        	}
					return true;
				default:
					break;
            }
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * Resaltar la opcion del menu.
     * 
     * @param posicion
     *            Posicion de la opcion del menu a resaltar.
     */
    public void resaltarOpcionMenu(int posicion)
    {
    	// Resaltamos la opcion en el menu.
    	if (mDrawerlist != null)
    	{
    		mDrawerlist.setItemChecked(posicion, true);    	
    	}
    }
    
    
    /**
     * Ocultar la cabecera (logo y barra) del menu.
     */
    public void ocultarCabecera()
    {
		if (!servicioCabecera)
		{
			getActionBar().hide();
		}
    }
    
    /**
     * Mostrar la cabecera (logo y barra) del menu.
     */
    public void mostrarCabecera()
    {
		getActionBar().show();
    }
    
    /**
     * Mostramos el loading con la vista personalizada.
     */
    public void mostrarLoading1 ()
    {
    	if ((dialog == null) || (!dialog.isShowing()))
    	{
    		dialog = new ProgressDialog(this);
    		dialog.show();
    		dialog.setContentView(R.layout.custom_loading);
    		dialog.setCancelable(false);
    	}
    }
    
    
    /**
     * Ocultamos el loading
     */
    public void ocultarLoading1 ()
    {
    	if (dialog != null && dialog.isShowing())
    	{
    		dialog.dismiss();
    		dialog = null;
    	}
    }
    
    @JavascriptInterface
    public void mostrarLoading ()
    {
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	mostrarLoading1();
		    }
		});
    }
    
    
    @JavascriptInterface
    public void ocultarLoading ()
    {
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	ocultarLoading1();
		    }
		});
    }
    
    @JavascriptInterface
    public void servicioConCabecera (boolean cabecera)
    {
    	this.servicioCabecera = cabecera;
    }
    
    
    @JavascriptInterface
    public void limpiarMenuLateral ()
    {
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	mostrarServicioMenuLink(false);
		    }
		});
    }
    
    @JavascriptInterface
    public void servicioIntegrado(final String titulo) 
    {
    	this.runOnUiThread(new Runnable() {
		    public void run() {
		    	servicioActivo = false;
		    	servicioIntegrado = true;
		    	addAppMenuLink(titulo);
		    }
		});
    }
    
    @JavascriptInterface
    public boolean lanzarInstalador()
    {
    	boolean instalado = false;
    	String certificado = "FMNT-RCM.cer";
    	try
    	{
    		InputStream is = getAssets().open(certificado);
    		int size = is.available();
    		byte[] certBytes = new byte[size];
    		is.read(certBytes);
    		is.close();
    		Intent intent = KeyChain.createInstallIntent();
    		 
    		intent.putExtra(KeyChain.EXTRA_CERTIFICATE, certBytes);
    		intent.putExtra(KeyChain.EXTRA_NAME, "FMNT-RCM");
    		startActivityForResult(intent, -1);
    		instalado = true;
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	return instalado;
    }
    
    
    @JavascriptInterface
    public void mostrarAyuda(String urlAyuda)
    {
    	this.urlAyuda =  urlAyuda;
    	mostrarAyuda = true;
    	this.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	ayudaMenu.getItem(0).setVisible(true);
    	    }
    	});
    }
    
    @JavascriptInterface
    public void ocultarAyuda()
    {
    	urlAyuda = null;
    	mostrarAyuda = false;
    	this.runOnUiThread(new Runnable() {
    	    public void run() {
    	    	ayudaMenu.getItem(0).setVisible(false);
    	    }
    	});
    }
    
    @JavascriptInterface
	public void comunicarDatosWebViewExterna(final String datos) {
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	JSONObject datosJSON = null;
				try {
					datosJSON = new JSONObject(datos);
				} catch (JSONException e) {
					System.out.println("problema al parsear");
					return;
				}
				try {
					if (datosJSON.getString("clave").equals("csv")) {
						String jsString = "rellenarCampoQR("
								+ JSONObject.quote(datosJSON.getString("valor")) + ");";
						wvExterno.loadUrl("javascript:" + jsString);
					} else {
						System.out.println("no soportado");
					}
				} catch (JSONException e) {
					System.out.println("error al parsear");
				}
		    }
		});
    }
    
    
    @Override
    public Activity getActivity() {
        return this;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        // Guardamos una referencia para poder controlar cuando se muestra o no
        // el icono de ayuda
        ayudaMenu = menu;
        if (this.urlAyuda != null && mostrarAyuda)
        {
        	ayudaMenu.getItem(0).setVisible(true);
        }
        else
        {
        	ayudaMenu.getItem(0).setVisible(false);
        }
        
        
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Called when a message is sent to plugin.
     *
     * @param id
     *            The message id
     * @param data
     *            The message data
     * @return Object to stop propagation or null
     */
    public Object onMessage(String id, Object data) {
        LOG.d(TAG, "onMessage(" + id + "," + data + ")");
        if ("exit".equals(id)) {
            super.finish();
        }
        return null;
    }

    public void cancelLoadUrl() {
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
    
    /**
     * Get the Android activity.
     *
     * @return the Activity object
     */
    @Deprecated
    public Context getContext() {
        return this;
    }

    /**
     * Sets the cordova activity result callback.
     *
     * @param plugin
     *            The cordova plugin.
     */
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     *         call it from our base library for Cordovas startActivityForResult
     *         method override
     *
     * @param command
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;
        
        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }
        
        // Start activity
        super.startActivityForResult(intent, requestCode);
    }
    
    private ValueCallback<Uri> mUploadMessage2;
    
    private final static int FILECHOOSER_RESULTCODE = 5173;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
    {
        if (requestCode == FILECHOOSER_RESULTCODE)
        {
            Uri result = null;
            // Resultado del selector de ficheros
            if(null == intent || RESULT_OK != resultCode) 
            {
                result = null;
            } 
            else 
            {
                result = intent.getData();
            }
            
            if(null != mUploadMessage2) 
            {
                mUploadMessage2.onReceiveValue(result);
                mUploadMessage2 = null;
            }
            return;
        }
        
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;
        if(callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
        
    }

    
    @Override
    protected void onPause() {
        super.onPause();
        // Send pause event to JavaScript
        cwv.loadUrl("javascript:try{cordova.fireDocumentEvent('pause');}catch(e){console.log('exception firing pause event from native');};");

        // Forward to plugins
        if (this.cwv.pluginManager != null) {
            this.cwv.pluginManager.onPause(true);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        if(cwv != null)
        {
		    // Send resume event to JavaScript
		    cwv.loadUrl("javascript:try{cordova.fireDocumentEvent('resume');}catch(e){console.log('exception firing resume event from native');};");
		    
		    // Forward to plugins
		    if (this.cwv.pluginManager != null) {
		        this.cwv.pluginManager.onResume(true);
		    }
		    
		}
    }

    /**
     * Called when the activity receives a new intent
     **/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //Forward to plugins
        if ((this.cwv != null) && (this.cwv.pluginManager != null)) {
            this.cwv.pluginManager.onNewIntent(intent);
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
            // Send destroy event to JavaScript
            cwv.loadUrl("javascript:try{cordova.require('cordova/channel').onDestroy.fire();}catch(e){console.log('exception firing destroy event from native');};");

            cwv.handleDestroy();
        }
    }
    
    
    
    /***
     * Habilitar o deshabilitar la opción del servicio web en el menú de la aplicacion.
     * @param mostrar
     * 		true: muestra la opcion. false: no muestra la opcion del servicio web.
     */
    public void mostrarServicioMenuLink (boolean mostrar)
    {
    	
    	LinearLayout servicioExternoLayout = (LinearLayout) findViewById(R.id.LayoutServicio);

    	if (mostrar)
    	{
    		servicioExternoLayout.setVisibility(View.VISIBLE);
    	} 
    	else
    	{
        	servicioExternoLayout.setVisibility(View.INVISIBLE);
    	}
    }
    
	/***
	 * Indica si debe mostrarse el boton de ayuda del servicio
	 * 
	 * @param mostrar
	 *            true: muestra el boton. false: no muestra el boton.
	 */
    public void mostrarBotonAyuda(boolean mostrar)
    {
        mostrarAyuda = mostrar;
    }
    
    
    /**
     * Añadir el título y habilitar el enlace al servicio en el menú de la aplicacion.
     * @param tituloLink
     * 		Título con el que se muestra el enlace.
     */
    public void addAppMenuLink (String tituloLink)
    {
    	mostrarServicioMenuLink(true);
    	TextView txtTitle = ((TextView)findViewById(R.id.titleAppMenu));
    	txtTitle.setText(tituloLink);
		activarItemServicio(true);
    }
    
    /**
     * Activar el item del menu del servicio.
     * @param activo
     * 		true: activado (azul).  false: desactivado (blanco).
     */
    public void activarItemServicio (boolean activo)
    {
    	if (itemServicio == null)
    	{
    		itemServicio = (RelativeLayout) findViewById(R.id.ItemServicio);
    	}
    	
    	itemServicio.setActivated(activo);
    	
    	// Si activamos el servicio tambien apagamos el item del drawerlist
    	if (activo)
    	{
    		mDrawerlist.setItemChecked(mDrawerlist.getCheckedItemPosition(), false);
    	}
    	
    }
    
    
    /**
     * Mostrar el servicio que está activo.
     * @param view
     */
    public void mostrarServicioActivo(View view)
    {
    	this.activarItemServicio(true);
    	
    	if (servicioActivo)
    	{
    		verWebViewExterno (true);
    	}
    	else if (servicioIntegrado)
    	{
    		navegarBoton(4);
    	}
    	
		mDrawerLayout.closeDrawer(mDrawerView);
    }
    
    
    /**
     * Abrir la aplicacion externa (desarrollo web).
     * Prepara el WebViewExterno y carga en el la URL del servicio.
     * @param urlServicioExterno El servicio.
     */
    @JavascriptInterface
    public void abrirAppExterna (final String titulo, final String urlServicioExterno)
    {

    	this.runOnUiThread(new Runnable() {
    	    public void run() {
    			salir = false;
    			
    			mostrarLoading1();
    			
    			//Quitamos cabecera de app
    			ocultarCabecera();
    			
    			loadingFinished = true;
    			redirect = false;
    			resetWebViewExterno = true;
    			
    			if (wvExterno == null)
    			{
    				// Creamos el WebView Externo
    				wvExterno = (WebView) getActivity().findViewById(R.id.contenedorWebExterno);
    				wvExterno.setVisibility(View.VISIBLE);
    				wvExterno.getSettings().setUseWideViewPort(false);
    				wvExterno.getSettings().setUserAgentString(customUserAgent);
    		        wvExterno.getSettings().setBuiltInZoomControls(true);
    		        wvExterno.getSettings().setDisplayZoomControls(false);
    		        wvExterno.getSettings().setSupportZoom(true);
    		        wvExterno.setDownloadListener(new DownloadListener() {
    					
    					public void onDownloadStart(String url, String userAgent,
    							String contentDisposition, String mimetype,
    							long contentLength) {
    						// Crear el gestor de descargas
    						DownloadManager mdDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    						
    						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    						
    						File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 
    								 "descargaEjemplo." + PDFIntent.getFileExtension(mimetype));
    						request.setDescription("Descargando documento de Organismo Ejemplo");
    						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    						request.setDestinationUri(Uri.fromFile(destinationFile));
    						
    						mdDownloadManager.enqueue(request);
    					}
    				});
    		        wvExterno.getSettings().setJavaScriptEnabled(true);
    		        wvExterno.getSettings().setGeolocationEnabled(true);
    		        wvExterno.getSettings().setAppCacheEnabled(true);
    		        wvExterno.getSettings().setDatabaseEnabled(true);
    		        wvExterno.getSettings().setDomStorageEnabled(true);
    		        wvExterno.setWebChromeClient(new WebChromeClient() {
    			            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    			                // Permitimos la geolocalizacion sin recordar el permiso
    			                callback.invoke(origin, true, false);
    			            }
    			        });
    		        
    		        wvExterno.setWebViewClient(new WebViewClient() {

    				//Control de todas las llamadas que le hacen.
    				@Override
    				public boolean shouldOverrideUrlLoading(WebView view,
    						String url) {
    					boolean sobreescribir = true;
    					if (url.startsWith("llamarplugin://")) {
    						Uri uri = Uri.parse(url);
    						String host = uri.getHost();
    						String lastPathComponent = uri
    								.getLastPathSegment();
    						String jsString = null;
    						if (host.equals("insertQR")) {
    							jsString = host + "("
    									+ JSONObject.quote(lastPathComponent) + ",'csv','nativo');";
    						} else {
    							jsString = host + "("
    									+ JSONObject.quote(lastPathComponent) + ",'nativo');";
    						}
    						//Ejecuto JS solo si el host es un nombre de funcion valido
    						//y la pagina que llama es del origen del servicio abierto
    						if (host.matches("[A-Za-z_$][A-Za-z0-9_$]*")
    								&& origenServicio != null
    								&& origenServicio.equals(origen(view.getUrl()))) {
    							cwv.loadUrl("javascript:"+jsString);
    						}
    					} else {
    						if (!"about:blank".equals(url))
    							{
    							if (!loadingFinished) {
    								redirect = true;
    							}
    							loadingFinished = false;
    						}
    						view.loadUrl(url);
    						sobreescribir = false;
    					}
    					return sobreescribir;
    				}

    				//Cuando inicia la carga muestra loading
    				public void onPageStarted(WebView view, String url,
    						Bitmap favicon) {
    					if (url.contains("youtube")) {
    						Intent intent = new Intent(Intent.ACTION_VIEW);
    						url = "http://www.youtube.com/user/canalejemplo";
    						intent.setData(Uri.parse(url));
    						startActivity(intent);
    						view.stopLoading();
    						// Ocultamos el webview externo
    						verWebViewExterno(false);
    						// Ocultamos el servicio en el menu lateral
    						mostrarServicioMenuLink(false);
    						// Nos desplazamos à la pagina principal
    						cwv.loadUrl("javascript:goInicio();");
    					} else if (url.startsWith("app://")) {
    						// En caso url = app://packagename/
    						int index = url.indexOf("app://");
    						int pre = 6;
    						String paquete = url.substring(index + pre,
    								url.lastIndexOf("/"));
    						try {
    							Intent launchIntent = getActivity()
    									.getPackageManager()
    									.getLaunchIntentForPackage(paquete);
    							startActivity(launchIntent);
    						} catch (Exception e) {
    							// No tenemos instalada la App,
    							// redirigiremos a la tienda
    							try {
    								startActivity(new Intent(
    										Intent.ACTION_VIEW,
    										Uri.parse("market://details?id="
    												+ paquete)));
    							} catch (ActivityNotFoundException e1) {
    								// except in case Google Play doesn't
    								// install on the device
    								startActivity(new Intent(
    										Intent.ACTION_VIEW,
    										Uri.parse("http://play.google.com/store/apps/details?id="
    												+ paquete)));
    							}
    						}
    						// Si era iFrame lo quiero asi porque si no se queda una pagina en blanco cuando cierras con el back
    						view.goBack();
    						view.stopLoading();

    						// Ocultamos el webview externo
    						verWebViewExterno(false);
    						// Ocultamos el servicio en el menu lateral
    						mostrarServicioMenuLink(false);
    						// Nos desplazamos à la pagina principal
    						cwv.loadUrl("javascript:goInicio();");
    						return;
    					}
    					super.onPageStarted(view, url, favicon);
    					if (!"about:blank".equals(url)) {
    						loadingFinished = false;
    					}
    					mostrarLoading1();
    				}

    				//Cuando finaliza carga quitar loading e inyectar js y css
    				public void onPageFinished(WebView view, String url) {
    					super.onPageFinished(view, url);

    					if (!"about:blank".equals(url)) {
    						if (!redirect) {
    							loadingFinished = true;
    						}
    						if (loadingFinished && !redirect) {
    							if (resetWebViewExterno) {
    								resetWebViewExterno = false;
    								wvExterno.clearCache(true);
    								wvExterno.clearHistory();
    							}
    							inyectarJS();
    							inyectarCSS();
    						} else {
    							redirect = false;
    						}
    					}
    					if ("about:blank".equals(url)) {
    						if (salir) {
    							// Nos desplazamos à la pagina principal
    							cwv.loadUrl("javascript:goInicio();");
    							servicioActivo = false;
    							// Ocultamos el webview externo
    							verWebViewExterno(false);
    							// Ocultamos el servicio en el menu lateral
    							resaltarOpcionMenu(0);
    							activarItemServicio(false);
    							mostrarServicioMenuLink(false);
    						}
    					} else {
    						ocultarLoading1();
    					}
    					salir = true;
    				}

    				//Inyecta css para el reconocimiento de QR
    				private void inyectarCSS() {
    					String cssString = ".camera_button {"
    							+ "border: 1px solid #bbb;" + "width:38px;"
    							+ "height:38px;" + "border-radius:5px;"
    							+ "display:inline-block;" + "margin: -15px 10px;"
    							+ "}"
    							+ ".camera_container{"
    							+ "border: 1px solid #67a8e9;"
    							+ "width: 34px;"
    							+ "height: 34px;"
    							+ "border-radius: 17px;"
    							+ "margin: 1px;"
    							+ "background-color:#67a8e9;"
    							+ "}"
    							+ ".camera {"
    							+ "margin: 8px 5px;"
    							+ "width: 25px;"
    							+ "height: 18px;"
    							+ "border-radius: 3px;"
    							+ "background: #fff;"
    							+ "position: relative;"
    							+ "}"
    							+ ".camera:before {"
    							+ "content:'';"
    							+ "display: block;"
    							+ "height: 2px;"
    							+ "width: 13px;"
    							+ "border-top-left-radius: 2px 2px;"
    							+ "border-top-right-radius: 2px 20px;"
    							+ "position: absolute;"
    							+ "background: #fff;"
    							+ "top: -2px;"
    							+ "left: 6px;"
    							+ "}"
    							+ ".camera:after {"
    							+ "content: '';"
    							+ "display: block;"
    							+ "width: 9px;"
    							+ "height: 9px;"
    							+ "border: 2px #67a8e9 solid;"
    							+ "border-radius: 9px;"
    							+ "position: absolute;"
    							+ "top: 50%;"
    							+ "left: 50%;"
    							+ "margin-left: -6px;"
    							+ "margin-top: -7px;" + "}";
    					String jsWrapper = "(function(d) { var c = d.createElement('style'); c.innerHTML = %s; d.body.appendChild(c); })(document)";
    					injectDeferredObject(cssString, jsWrapper);
    				}

    				//Inyecta js para el reconocimiento de QR
    				private void inyectarJS() {
    					String jsWrapper = null;
    					String jsFile = "www/jsInyectado/qr.js";
    					String jscontent = "";
    					try {
    						InputStream is = getAssets().open(jsFile);
    						InputStreamReader isr = new  InputStreamReader(is);
    						BufferedReader br = new BufferedReader(isr);
    						while(true) {
    							String line = br.readLine();
    							if (line == null) break;
    							jscontent += line;
    						}
    						is.close();
    						
    					} catch (Exception e){
    						System.out.println("excepcion al leer js " + e.getLocalizedMessage());
    					}
    					injectDeferredObject(jscontent, jsWrapper);
    				}

    				private void injectDeferredObject(String source,
    						String jsWrapper) {
    					String scriptToInject;
    					if (jsWrapper != null) {
    						org.json.JSONArray jsonEsc = new org.json.JSONArray();
    						jsonEsc.put(source);
    						String jsonRepr = jsonEsc.toString();
    						String jsonSourceString = jsonRepr.substring(1,
    								jsonRepr.length() - 1);
    						scriptToInject = String.format(jsWrapper,
    								jsonSourceString);
    					} else {
    						scriptToInject = source;
    					}
    					final String finalScriptToInject = scriptToInject;
    					getActivity().runOnUiThread(new Runnable() {
    						@Override
    						public void run() {
    							wvExterno.loadUrl("javascript:"
    									+ finalScriptToInject);
    						}
    					});
    				}
    				
    			    @Override
    			    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
    			    {
    			        super.onReceivedError(view,errorCode, description, failingUrl);
    		
    			        servicioActivo = false;
    			        
    			        verWebViewExterno(false);
    			        
    			        if (!failingUrl.startsWith("app://") && !failingUrl.contains("youtube"))
    			        {
	    			        cwv.loadUrl("javascript:jQuery.mobile.changePage('#inicioPage');" 
	    			        				+ "alerta('" 
	    			        				+ getString(R.string.texto_error_carga)
	    			        				+ "');");
	    			        
	    			        limpiarMenuLateral();
    			        }
    			        else if (failingUrl.contains("youtube"))
    			        {
    			        	cwv.loadUrl("javascript:goInicio();");
    			        }
    			    }
    			    
    			    

					@Override
					public void onReceivedSslError(WebView view,
							SslErrorHandler handler,
							android.net.http.SslError error) {
						
						
						//En el caso de error de certificado del servidor, se 
						// rechaza automaticamente sin preguntar al usuario
						if ((error.getPrimaryError() == SslError.SSL_IDMISMATCH)
								&& "AGENCIA ESTATAL DE ADMINISTRACIÓN TRIBUTARIA".equals(error
										.getCertificate().getIssuedTo()
										.getOName())
								&& "AC Camerfirma S.A."
										.equals(error.getCertificate()
												.getIssuedBy().getOName())) {
							System.out.println("ssl error, cancelamos");
							handler.cancel();
						} else {
							System.out.println("ssl error, cancelamos");
							handler.cancel();
						}
					}

				});
    		        
    			}
    			//Vaciar contenido WebViewExterno
    			vaciarWebViewExterno();
    			
    			//Cambiamos de servicio mostrado
    			servicioActivo = true;
    			servicioIntegrado = false;
    			origenServicio = origen(urlServicioExterno);
    			
    			//Mostramos enlace del servicio en el menu lateral
    			addAppMenuLink(titulo);

    			// Abrimos pagina application webService
    			wvExterno.loadUrl(urlServicioExterno);
    			verWebViewExterno(true);
    		}
    		
		});
    	
    }
    
    /**
     * Origen (esquema, host y puerto) de una URL.
     * @param url La URL.
     * @return El origen, o null si la URL no tiene host.
     */
    private String origen(String url)
    {
    	Uri uri = (url == null) ? null : Uri.parse(url);
    	if (uri == null || uri.getHost() == null)
    	{
    		return null;
    	}
    	return (uri.getScheme() + "://" + uri.getHost()).toLowerCase(Locale.ROOT) + ":" + uri.getPort();
    }
    
    /**
     * Interfaz que gestiona el cerrado de pantalla creada sobre la webview principal.
     */
    @JavascriptInterface
    public void ocultarWebViewExterno()
    {
    	this.runOnUiThread(new Runnable() {
		    public void run() {
		    	verWebViewExterno(false);
		    }
    	});    	
    }
    
    
    /**
     * Vaciar el contenido del WebViewExterno
     */
    public void vaciarWebViewExterno ()
    {
    	wvExterno.clearView();
    	wvExterno.loadUrl("about:blank");
    }
    
    /**
     * Mostrar/Ocultar la vista del WebViewExterno
     * @param mostrar
     * 		verdadero si se desea mostrar el WebViewExterno y ocultar Cordova
     */
    public void verWebViewExterno (boolean mostrar)
    {
    	if (mostrar)
    	{
    		this.ocultarCabecera();
    		
    		this.cwv.loadUrl("javascript:goExtraPage();");
    		findViewById(R.id.contenedorWebExterno).setVisibility(View.VISIBLE);
    		findViewById(R.id.contenedorWeb).setVisibility(View.INVISIBLE);
    	}
    	else
    	{
    		findViewById(R.id.contenedorWeb).setVisibility(View.VISIBLE);
    		findViewById(R.id.contenedorWebExterno).setVisibility(View.INVISIBLE);
    		this.mostrarCabecera();
    	}
    }
    
    
    /**
     * Saber si el WebViewExterno es visible
     * @return Verdadero si es vísible el WebViewExterno
     */
    public boolean isVisibleWebViewExterno ()
    {
    	return findViewById(R.id.contenedorWebExterno).getVisibility() == View.VISIBLE;
    }
    
    /**
     * Acciones a realizar por cada opcion de menú.
     * @param seccion
     */
	public void navegarBoton (int seccion) {
		
		switch (seccion)
		{
		case 0:
        	// Nos desplazamos à la pagina principal
    		cwv.loadUrl("javascript:goInicio();");
    		// Ocultamos el enlace a la ayuda de la app
    		this.mostrarBotonAyuda(false);
    		this.urlAyuda = null;
    		if (this.servicioIntegrado)
    		{
        		// Ocultamos el servicio en el menu lateral
        		this.mostrarServicioMenuLink(false);
    		}
    		break;
		case 1:
    		this.mostrarBotonAyuda(false);
        	// Nos desplazamos à la pagina del buscador
    		cwv.loadUrl("javascript:goBuscador();");
        	break;
		case 2:
    		this.mostrarBotonAyuda(false);
        	// Nos desplazamos a las novedades de la app
    		cwv.loadUrl("javascript:goNovedades();");
        	break;
		// Servicio con web
		case 4:
			this.mostrarBotonAyuda(true);
        	// Nos desplazamos a la página de la app
    		cwv.loadUrl("javascript:goAppWeb();");
    		break;
		}

    	// Si hay un servicio abierto y visible se oculta el WebViewExterno
        if (this.servicioActivo && this.isVisibleWebViewExterno())
        {
    		// Ocultamos el webview externo
    		this.verWebViewExterno(false);
        }
        mDrawerLayout.closeDrawer(mDrawerView);	
	}
    
    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // display view for selected nav drawer item
            // Novedades (opcion 2) no esta en la lista, asi que desde la posicion 2 la opcion es la siguiente
        	navegarBoton(position < 2 ? position : position + 1);
        	activarItemServicio(false);
        }
    }
    
    /**
     * Mostrar la ayuda
     * 
     * @param urlHelp
     *            La direccion de la ayuda
     */
    @JavascriptInterface
    public void openHelp(final String urlHelp)
    {
    	this.runOnUiThread(new Runnable() {
    	    public void run() 
    	    {
    	    	String intentType = PDFIntent.getIntentTypeFromUrl(urlHelp);
    	    	Uri uri = Uri.parse(urlHelp);
    	    	
    	    	if (intentType.equals("text/html"))
        		{
        			// Es una ayuda en text/html:
        			cwv.loadUrl("javascript:ventanaInAppBrowser(" + JSONObject.quote(urlHelp) + ");");
        		}
    	    	else if (intentType.equals("application/pdf"))
    	    	{
                	cwv.loadUrl("javascript:ventanaExterna(" + JSONObject.quote(urlHelp) + ");");                    		
    	    	}
        		else
        		{
        			try
        			{
		    	    	Intent intent = new Intent(Intent.ACTION_VIEW);
		    	    	intent.setDataAndType(uri, intentType);
		    	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    	
		        		startActivity(intent);
        			}
        			catch (ActivityNotFoundException e)
        			{
        				Toast.makeText(getBaseContext(), "No se puede abrir la ayuda", Toast.LENGTH_SHORT).show();
        			}
        		}
    	    }
    	});
    }    
    
    private boolean checkPlayServices() {

    	boolean result = true;
		
    	int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		
        if (resultCode != ConnectionResult.SUCCESS) {
			
        	if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

        		GooglePlayServicesUtil.showErrorDialogFragment(
					resultCode, this,
					PLAY_SERVICES_RESOLUTION_REQUEST,
					new DialogInterface.OnCancelListener() {
					
						@Override
						public void onCancel(DialogInterface dialog) {
							dialog.dismiss();						
						}
					});
        	}
        	else {
        		Log.i(TAG, "This device is not supported.");
				finish();
			}

        	result = false;       	
        }
        else {
            Log.d(TAG, "Google Play Services present");
        }
        
        return result;
    }

    private void registerGCM() {
    	
    	gcm = GoogleCloudMessaging.getInstance(this);
        regId = getRegistrationId(this);

        if (regId.isEmpty()) {
            registerInBackground(this);
        }
        else {
        	sendRegistrationIdToBackend();
        }

        Log.d(TAG, "regId obtenido: " + !regId.isEmpty());    	
    }
    
    private String getRegistrationId(Context context) {

    	String registrationId = "";
    	
		SharedPreferences prefs = getGCMPreferences(context);
		
		String registeredId = prefs.getString(PROPERTY_REG_ID, "");
        if (registeredId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            
            registrationId = "";
        }
        else {
        	
        	registrationId = registeredId;
	        
        	// Comprobamos la versión actual del proyecto, por si ha cambiado.
	        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	        int currentVersion = getAppVersion(context);
	        
	        if (registeredVersion != currentVersion) {
	            Log.i(TAG, "App version changed.");
	
	            registrationId = "";
	        }
	        else {
	        	Log.d(TAG, "Found registrationId");
	        }
       }
       return registrationId;
    }
    
    private SharedPreferences getGCMPreferences(Context context) {

    	return getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }    
    
    private static int getAppVersion(Context context) {

    	try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);            
            return packageInfo.versionCode;
	    }catch (PackageManager.NameNotFoundException e) {           
	        throw new RuntimeException("Could not get package name: " + e);
	    }    	
    }

    private void registerInBackground(final Context context)
    {    	
    	new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				
				String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    regId = gcm.register(GCM_SENDER_ID);
                    msg = "Device registered";                    
                    
                    sendRegistrationIdToBackend();

                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regId);
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                
                return msg;
            }
			
			@Override
            protected void onPostExecute(String msg) {
                Log.d(TAG, msg);
            }
			
			
		}.execute(null, null, null);			
    }    
    
    
    
    private void storeRegistrationId(Context context, String regId) {

    	final SharedPreferences prefs = getGCMPreferences(context);
    	int appVersion = getAppVersion(context);
    	
    	Log.i(TAG, "Saving regId on app version " + appVersion);
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	
    	editor.putString(PROPERTY_REG_ID, regId);
    	editor.putInt(PROPERTY_APP_VERSION, appVersion);
    	
    	editor.commit();    	
    }
    
    private void sendRegistrationIdToBackend() {
       
    	Conector con;
		try {
			con = new Conector((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE),
                    (TelephonyManager)getSystemService(TELEPHONY_SERVICE),
                    this, this);

			con.guardarTokenPush(regId);
	    	Log.d(TAG,"Enviando token-push");
			
		} catch (AEATException e) {
			Log.e(TAG, e.getMessage());
		}
    } 
    
	@Override
	public void onDataSent(JsonObject result) {
		Log.d(TAG, result.toString());		
	}
}
