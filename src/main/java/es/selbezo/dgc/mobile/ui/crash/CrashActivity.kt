package es.selbezo.dgc.mobile.ui.crash

import android.content.Intent
import android.os.Bundle
import com.babel.cdm.components.common.LoggerUtils
import com.google.android.material.button.MaterialButton
import com.google.firebase.FirebaseApp
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.state.CrashState
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import es.selbezo.dgc.mobile.utils.GlobalExceptionHandler
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import org.kodein.di.generic.instance
import android.widget.ImageView
import android.widget.TextView

/**
 * Clase que gestiona la interfaz gráfica de la ventana de Crash.
 *
 */
class CrashActivity : BaseActivity() {

    private lateinit var data: CrashState
    private var error: Throwable? = null
    private val idiomaUtils = IdiomaUtils()
    val viewModel: CrashViewModel by instance()

    private var dateNow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)

        val intent: Intent = intent
        // This is null when the screen opens without a throwable. In that case nothing is logged.
        error = GlobalExceptionHandler.getThrowableFromIntent(intent)
        setObservableData()
        loadData()
    }

    override fun getNavGraph(): Int = es.selbezo.dgc.mobile.R.navigation.navigation_crash

    override fun getToolbarTitle(): String = ""

    /**
     * Asigna los datos a la información observable de la interfaz.
     */
    private fun setObservableData() {
        // Each emission replaces data and rebinds texts and click handlers. The handlers read data
        // when tapped, so they use the latest value.
        viewModel.data.observe(this) {
            data = it
            setTexts()
            setContentDescription()
            setEvents()
        }
    }

    /**
     * Carga de los datos a mostrar en la interfaz y se crea un log de error si proviene de una excepción no tratada.
     */
    private fun loadData() {
        viewModel.getData()

        error?.let {
            // Firebase is initialized just before the error is logged, and only on the error path.
            FirebaseApp.initializeApp(this)
            // The date is only set when a throwable arrived. The observer fires once the activity
            // starts, after this runs, so the message reads like "text (date)". Without an error
            // it shows "text ()".
            dateNow = DateUtils.getToday()
            LogManager().log(CrashActivity::class.java.name, "%s - %s".format(dateNow, it.stackTraceToString() ?: "ERROR APP"), true, LoggerUtils.LogLevel.ERROR)
        }
    }

    /**
     * Rellena los textos de la interfaz con los datos obtenidos desde el ViewModel.
     */
    private fun setTexts() {
        findViewById<TextView>(R.id.tvCrashTitle).text = idiomaUtils.getHuboUnProblemaInesperado(data.idiomaApp)
        findViewById<TextView>(R.id.tvCrashMessage).text = "%s (%s)".format(idiomaUtils.getMensajeComunicarIncidencia(data.idiomaApp), dateNow)
        findViewById<MaterialButton>(R.id.mbSendReport).text = idiomaUtils.getComunicarIncidencia(data.idiomaApp)
        findViewById<MaterialButton>(R.id.mbRestart).text = idiomaUtils.getReiniciarApp(data.idiomaApp)
    }

    /**
     * Actualiza la descripción del contenido del logo de la app.
     */
    private fun setContentDescription() {
        findViewById<ImageView>(R.id.ivLogoAeat).contentDescription = idiomaUtils.getLogoAgenciaTributaria(data.idiomaApp)
    }

    /**
     * Asigna los eventos a los diferentes elementos de la interfaz.
     */
    private fun setEvents() {
        findViewById<MaterialButton>(R.id.mbSendReport).onDebouncedClick {
            UrlUtils.openExternalBrowser(
                this,
                "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/SoporteAppSv?APP=AEAT",
                data.idiomaApp
            )
        }

        findViewById<MaterialButton>(R.id.mbRestart).onDebouncedClick {
            // finishAffinity closes every activity in this task, and NEW_TASK with CLEAR_TASK
            // makes the splash screen the root of a new task, so Back cannot return to the crash
            // screen.
            finishAffinity()
            Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }
    }
}
