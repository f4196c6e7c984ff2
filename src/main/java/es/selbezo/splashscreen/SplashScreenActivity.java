/*
 * Shows a splash screen configured from this activity's manifest meta-data and then opens a target
 * activity. onCreate reads the image, tip text, delay and target class name, falls back to a tip
 * from TipDao when no text is given, fills the SplashView and schedules jump after the delay; a
 * touch calls jump earlier. Missing meta-data or a class name that cannot be loaded makes startup
 * throw SplashScreenException.
 */
package es.selbezo.splashscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import es.selbezo.dgc.mobile.R;
import es.selbezo.splashscreen.db.TipDao;

/**
 * Actividad que se lanza al inicio de la aplicación y desaparece al cabo de unos segundos.
 */
public class SplashScreenActivity extends Activity {

    /**
     * Meta-data keys read from this activity's manifest entry.
     */
    public static final String SPLASH_IMAGE = "splash_image";
    public static final String TIP_TEXT = "tip_text";
    public static final String SPLASH_TIME = "splash_time";
    public static final String ACTIVITY = "activity";

    /**
     * Delay in milliseconds used when splash_time is absent.
     */
    private static final int SPLASH_DEFAULT_TIME = 5000;
    private static final String TAG = "SplashScreenActivity";

    private int splashTime;
    private Handler handler;
    private Runnable jumpRunnable;
    private Class activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Bundle mdata = null;
        // Any lookup failure is rethrown unchecked with only its message kept.
        try {
            ActivityInfo app = getPackageManager()
                    .getActivityInfo(getComponentName(),
                            PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            mdata = app.metaData;
        } catch (Exception e) {
            throw new SplashScreenException(e.getMessage());
        }
        if (mdata == null) {
            Log.e(TAG, "No tenemos parámetros en el MANIFEST");
            throw new SplashScreenException(
                    getString(R.string.error_no_parametros_obligatorios));
        }
        // A value of -1 means no image was given, which leaves the image from the layout
        // attributes in place.
        int splashImage = mdata.getInt(SPLASH_IMAGE, -1);
        String tipText = mdata.getString(TIP_TEXT, "");

        // Line breaks are removed without adding a space, so Hola, newline, mundo becomes
        // Holamundo.
        tipText = tipText.replace("\n", "").replace("\r", "");

        Log.d(TAG, "Texto del tip recibido como parámetro: " + tipText);
        splashTime = mdata.getInt(SPLASH_TIME, SPLASH_DEFAULT_TIME);
        String activityName = mdata.getString(ACTIVITY);
        if (activityName != null) {
            try {
                activity = Class.forName(activityName);
            } catch (ClassNotFoundException e) {
                throw new SplashScreenException(e.getMessage());
            }
        } else {
            // With no "activity" entry the target is es.selbezo.dgc.mobile.MainActivity. If that
            // class cannot be loaded, startup throws.
            try {
                activity = Class.forName("es.selbezo.dgc.mobile.MainActivity");
            } catch (ClassNotFoundException e) {
                throw new SplashScreenException(e.getMessage());
            }
        }

        // Only an empty text, checked after stripping line breaks, makes the database supply the
        // tip; if getTip returns null the empty string is shown.
        if (tipText.length() == 0) {
            Log.d(TAG, "No tenemos texto, buscamos un tip en base de datos");
            TipDao dao = new TipDao(this);
            dao.auditTable();
            Tip dbTip = dao.getTip();
            if (dbTip != null) {
                tipText = dbTip.getText();
                Log.d(TAG, "Texto del tip recogido de base de datos: " + tipText);
            }
        }

        final SplashView splashView = (SplashView) findViewById(R.id.splash);
        if (splashImage != -1) {
            splashView.setSplashImg(splashImage);
        }
        splashView.setTipText(tipText);

        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                jump();
            }
        };

        handler = new Handler();
        // The Handler is created on the main thread, so jump runs there after splashTime
        // milliseconds.
        handler.postDelayed(jumpRunnable, splashTime);
    }

    /**
     * Un evento que salte al tocar la pantalla
     *
     * @param event evento táctil
     * @return el valor 'true' para indicar a Android que se ha gestionado el evento
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including a move or a release, ends the splash at once.
        jump();
        return true;
    }

    /**
     * Sale del splash.
     */
    private void jump() {
        // The timer and a touch can both call jump; once finish has run, isFinishing is true, so
        // the target is started only once.
        if (isFinishing())
            return;
        if (activity != null) {
            Intent intent = new Intent(this, activity);
            startActivity(intent);
        }
        finish();
    }


}
