package es.selbezo.dgc.mobile.ui.modal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.state.ModalState
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import org.kodein.di.generic.instance

/**
 * Clase de Activity que controla la pantalla de "Modal".
 */
class ModalActivity : BaseActivity() {

    //region Atributos
    // Objeto de datos para los avisos
    private lateinit var data: ModalState

    // Utilidades para el cambio de idiomas
    private var idiomaUtils = IdiomaUtils()

    // ViewModel con la lógica de la actividad
    val viewModelSeed: ModalActivityViewModel by instance()
    //endregion

    /**
     * Redefinición del método onCreate heredado de la clase BaseActivity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)

        // This must run after setContentView, because loadData looks up views from the inflated
        // layout.
        loadData()
    }

    /**
     * Redefinición del método getToolbarTitle heredado de la clase BaseActivity
     */
    override fun getToolbarTitle(): String {
        return ""
    }

    /**
     * Redefinición del método getNavGraph heredado de la clase BaseActivity
     */
    override fun getNavGraph(): Int {
        return R.navigation.navigation_modal
    }

    //region Métodos
    /**
     * Método para cargar los datos de la pantalla (obtenidos por parámetro) y
     * establecerlos en la actividad.
     */
    private fun loadData() {
        val bundle: Bundle? = intent.extras

        // Without the "keyActivityData" extra, nothing is filled in, no button gets a click
        // handler and the notice is not marked as read. The layout keeps its default texts.
        if (bundle != null && bundle.containsKey("keyActivityData")) {
            // Se obtienen los datos pasados como parámetro
            data = bundle.get("keyActivityData") as ModalState

            // Se setean los textos en las vistas
            setTexts(data)

            // Se establece la descripción a los elementos de las imágenes y textos
            setContentDescription(data)

            // Se establecen los eventos de los botones
            setEvents()

            // Se marca el aviso como leído
            viewModelSeed.markAsRead(data.notice)
        }
    }

    /**
     * Método para introducir los textos en los componentes de la vista.
     */
    private fun setTexts(data: ModalState) {
        findViewById<TextView>(R.id.tvTitleActivityAvisoInformativo).text = data.notice.title
        findViewById<TextView>(R.id.tvMessageActivityAvisoInformativo).text = data.notice.text
        // Button labels follow data.language, not the device locale.
        findViewById<MaterialButton>(R.id.mbButtonMasInformacion).text =
            idiomaUtils.getMasInformacion(data.language)
        findViewById<MaterialButton>(R.id.mbButtonAceptar).text =
            idiomaUtils.getAceptar(data.language)

        // Dependiendo de si el aviso es creado hoy o antes se cambian los iconos por traduccion
        if (DateUtils.isToday(data.notice.timestamp)) {
            // For a notice from today, tvMonthOrHour shows the hour and tvDay shows the translated
            // "today" word with an icon. Older notices show month and year, with the day number.
            findViewById<TextView>(R.id.tvMonthOrHour).text = DateUtils.getHour(data.notice.timestamp)
            findViewById<TextView>(R.id.tvDay).text = idiomaUtils.getHoy(data.language)
            findViewById<TextView>(R.id.tvDay)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_today, 0, 0, 0)
        } else {
            findViewById<TextView>(R.id.tvMonthOrHour).text =
                DateUtils.getMonthYear(data.notice.timestamp)
            findViewById<TextView>(R.id.tvDay).text = DateUtils.getDay(data.notice.timestamp)
            // This clears any compound drawable, so older notices show no today icon.
            findViewById<TextView>(R.id.tvDay).setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Método para introducir los content descriptions a los componentes de la vista.
     */
    private fun setContentDescription(data: ModalState) {
        findViewById<ImageView>(R.id.ivLogoAeat).contentDescription =
            idiomaUtils.getAgenciaTributaria(data.language)
    }

    /**
     * Método para introducir los eventos programados a los componentes de la vista
     */
    private fun setEvents() {
        // Se añade el botón de "Más Información" solo si el aviso lleva url
        if (data.notice.url != "") {
            // The button is only made visible here. When url is empty, it keeps the visibility set
            // in the layout and has no click handler.
            findViewById<MaterialButton>(R.id.mbButtonMasInformacion).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.mbButtonMasInformacion).onDebouncedClick {
                UrlUtils.openExternalBrowser(this, data.notice.url, data.language)
            }
        }

        // Evento al pulsar el botón de "Aceptar" se llama al SplashActivity de nuevo
        findViewById<MaterialButton>(R.id.mbButtonAceptar).onDebouncedClick {
            val intent = Intent(this, SplashActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TASK is only honoured together with FLAG_ACTIVITY_NEW_TASK. It
            // removes this modal and the rest of the task, so Back cannot return to it and the
            // splash becomes the new root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }
    //endregion

}
