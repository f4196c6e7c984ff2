/*
 * Shows the stored DCC certificates as cards with subject, issuer and validity period, labelled in
 * the language given by idioma through IdiomaUtils. onBindViewHolder dims a card and marks its
 * model as expired once the expiry date has passed. A tap on the card hands the bound model to
 * onClickSeleccionar, and a tap on its delete label hands it to onClickEliminar.
 */
package es.selbezo.dgc.mobile.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Adaptador para la visualización de los certificados DCC de la aplicación
 *
 * @param context Contexto de la aplicación
 * @param idioma Idioma de la app
 * @param listDatosCertificado Lista de certificados DCC
 * @param onClickSeleccionar Función a ejecutar cuando se selecciona explícitamente un certificado
 * @param onClickEliminar Función a ejecutar cuando se elimina un certificado
 */
class SeleccionCertificadoAdapter(
    private val context: Context,
    private val idioma: String,
    private val listDatosCertificado: List<DatosCertificadoModel>,
    private val onClickSeleccionar: (datosCert: DatosCertificadoModel) -> Unit,
    private val onClickEliminar: (datosCert: DatosCertificadoModel) -> Unit
) : RecyclerView.Adapter<SeleccionCertificadoAdapter.ViewHolder>() {

    /**
     * One IdiomaUtils instance serves every bind, and each label is looked up with the idioma
     * passed to the constructor.
     */
    private var idiomaUtils = IdiomaUtils()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_list_seleccion_certificado, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(listDatosCertificado[position]) datosCertificado@{
        with(holder) {
            tvSeleccionCertificadoCommonName.text = cnSujeto
            tvSeleccionCertificadoEmisor.text = String.format("%s %s", idiomaUtils.getEmisor(idioma), cnEmisor)
            // The localized template carries {0} and {1} placeholders, which are replaced by the
            // issue and expiry dates exactly as they are stored.
            tvSeleccionCertificadoValidez.text = idiomaUtils.getValidoDesdeHasta(idioma)
                .replace("{0}", fechaEmision)
                .replace("{1}", fechaExpiracion)
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            tvSeleccionCertificadoEliminar.text = idiomaUtils.getEliminar(idioma).uppercase(Locale.ROOT)

            // The expiry string must match day/month/year, and parse throws if it does not. The
            // parsed value is midnight at the start of that day, so a certificate that expires
            // today already counts as expired.
            val fechaExpiracionDate = SimpleDateFormat("dd/M/yyyy", Locale.getDefault()).parse(fechaExpiracion)
            if (Calendar.getInstance().time.after(fechaExpiracionDate)) {
                llSeleccionCertificado.alpha = 0.25F
                // The expired state is written into the model object as well as shown on screen.
                caducado = true
            } else {
                // Resetting alpha matters because a recycled card may still be dimmed from a
                // previously bound expired certificate.
                llSeleccionCertificado.alpha = 1F
            }

            // Both click handlers capture the model at this position, so they are set again on
            // every bind.
            mcvSeleccionCertificado.onDebouncedClick {
                onClickSeleccionar(this@datosCertificado)
            }

            tvSeleccionCertificadoEliminar.onDebouncedClick {
                onClickEliminar(this@datosCertificado)
            }

        }
    }

    override fun getItemCount(): Int = listDatosCertificado.size

    class ViewHolder(layout: View): RecyclerView.ViewHolder(layout) {

        val llSeleccionCertificado: LinearLayout = layout.findViewById(R.id.llSeleccionCertificado)

        val tvSeleccionCertificadoCommonName: TextView = layout.findViewById(R.id.tvSeleccionCertificadoCommonName)

        val tvSeleccionCertificadoEmisor: TextView = layout.findViewById(R.id.tvSeleccionCertificadoEmisor)

        val tvSeleccionCertificadoValidez: TextView = layout.findViewById(R.id.tvSeleccionCertificadoValidez)

        val tvSeleccionCertificadoEliminar: TextView = layout.findViewById(R.id.tvSeleccionCertificadoEliminar)

        val mcvSeleccionCertificado: MaterialCardView = layout.findViewById(R.id.mcvSeleccionCertificado)

    }

}
