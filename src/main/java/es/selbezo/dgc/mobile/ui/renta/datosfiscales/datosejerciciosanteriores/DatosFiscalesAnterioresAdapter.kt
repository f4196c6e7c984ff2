/*
 * Shows each UrlModel's ejercicio as one row of a RecyclerView, in the order it is given. A
 * debounced tap on a row sends that year either to the view model's data request or to a web view
 * of the item's URL. The view model, language, key flag and active user are not used for drawing.
 * They are only passed on to those two view model calls.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.datosejerciciosanteriores

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UrlModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick

/**
 * Adapter para los datos fiscales de ejercicios anteriores
 */
class DatosFiscalesAnterioresAdapter (val listDeclaraciones: List<UrlModel>,
                                      internal val context: Context,
                                      internal val viewModel: DatosFiscalesEjerciciosAnterioresViewModel,
                                      internal val idioma: String,
                                      internal val habilitadoClave: Boolean,
                                      internal val activeUser: UserModel?): RecyclerView.Adapter<DatosFiscalesAnterioresAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatosFiscalesAnterioresAdapter.ViewHolder {
        // The row is inflated with the parent but with attachToRoot false, so its layout params
        // come from the RecyclerView and the RecyclerView attaches the row itself.
        return DatosFiscalesAnterioresAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_datos_fiscales_anteriores, parent, false))
    }

    override fun getItemCount() = listDeclaraciones.size

    override fun onBindViewHolder(holder: DatosFiscalesAnterioresAdapter.ViewHolder, position: Int) {
        val currentItem = listDeclaraciones[position]

        holder.tvAnioDatoFiscal.text = currentItem.ejercicio

        holder.itemView.onDebouncedClick {
            // The year is read back from the label, not from currentItem. The label must hold a
            // plain integer, or toInt throws NumberFormatException, for example on an empty
            // ejercicio.
            val anioActual = holder.tvAnioDatoFiscal.text.toString().toInt()
            val anioMinimolExpress = "2018".toInt()

            // Years from 2018 on, such as 2019, ask the view model for the year's data. Earlier
            // years, such as 2017, open the item's url in a web view.
            if(anioActual >= anioMinimolExpress) {
                viewModel.datosEjercicioAnterior(holder.tvAnioDatoFiscal.text.toString(), habilitadoClave, idioma, activeUser)
            }else{
                viewModel.abrirWebView(context, currentItem.url.toString())
            }
        }
    }

    /**
     * Clase con el item cada cada una de los ejercicios anteriores
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAnioDatoFiscal : TextView = view.findViewById(R.id.tvAnioDatoFiscal)
    }


}
