/*
 * Binds each DeclaracionModel in listDeclaraciones to a card showing at most one status banner,
 * the cuota amount coloured by its sign, and a title and holder line chosen by cualTitular. Taps
 * go to ResumenDeclaracionesViewModel. The card calls irAPantallaDeclaracion or
 * llamarBorradorAdicional depending on the list size, cualTitular and the masFavorable and
 * haPresentado flags. The fiscal data button calls manageActionDatosFiscales. Most constructor
 * values are never read by the adapter and are only forwarded to those calls, while every label
 * comes from IdiomaUtils for idioma.
 */
package es.selbezo.dgc.mobile.ui.renta.declaracion

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * The adapter reads only listDeclaraciones, context, viewModel, idioma and activeUser itself.
 * Every other parameter is passed unchanged into the view-model calls made from the click
 * handlers. Because listDeclaraciones is a val, updateData can only show changes made to this same
 * list object.
 */
class ResumenDeclaracionesAdapter(
    val listDeclaraciones: List<DeclaracionModel>,
    private val context: Context,
    private val viewModel: ResumenDeclaracionesViewModel,
    val idioma: String,
    val status: String?,
    val ejercicio: String,
    val timeSES: String,
    val idElemento: String,
    val tipoOrigen: String,
    val cookiesServicioWww6Conyuge: String,
    val activeUser: UserModel?,
    val isWww6Domain: Boolean,
    val accion: String,
    val cookiesWww9Conyuge: String,
    val habilitadoClave: String?,
    val habilitadoCertificado: String?,
    val habilitadoRef: String?,
    val iv: String,
    val passphrase: String,
    val salt: String,
    val sessionId: String
) : RecyclerView.Adapter<ResumenDeclaracionesAdapter.ViewHolder>() {
    /**
     * Every visible label is looked up through this helper with idioma, so switching language
     * means building a new adapter with a different idioma.
     */
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Looks up each view of item_resumen_declaracion once per holder, so binding a recycled row
     * does no further view searches.
     */
    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val tvMenuTitle: TextView = view.findViewById(R.id.tvMenuTitle)
        val tvDeclaranteAdicional: TextView = view.findViewById(R.id.tvDeclaranteAdicional)
        val tvMasFavorable: TextView = view.findViewById(R.id.tvMasFavorable)
        val tvDevolverOIngresar: TextView = view.findViewById(R.id.tvDevolverOIngresar)
        var mcvItemDeclaracion: MaterialCardView = view.findViewById(R.id.mcvItemDeclaracion)
        val llMasFavorable: LinearLayout = view.findViewById(R.id.llMasFavorable)
        val llNoObligado: LinearLayout = view.findViewById(R.id.llNoObligado)
        val tvNoObligado: TextView = view.findViewById(R.id.tvNoObligado)
        val llRegularizacionDama: LinearLayout = view.findViewById(R.id.llRegularizacionDama)
        val tvRegularizacionDama: TextView = view.findViewById(R.id.tvRegularizacionDama)
        val mbVerDatosFiscales: MaterialButton = view.findViewById(R.id.mbDatosFiscales)

    }

    /**
     * Passing parent with attachToRoot false lets the inflated card take its layout params from
     * the RecyclerView, which attaches the card itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_resumen_declaracion,
                parent,
                false
            )
        )

    override fun getItemCount() = listDeclaraciones.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val declaracion: DeclaracionModel = listDeclaraciones[position]
        // These labels are reassigned on every bind because holders are reused across rows.
        holder.tvMasFavorable.text = idiomaUtils.getMasFavorable(idioma)
        holder.tvNoObligado.text = idiomaUtils.getNoObligadoUpp(idioma)
        holder.tvRegularizacionDama.text = idiomaUtils.getRegularizacionDama(idioma)
        holder.mbVerDatosFiscales.text = idiomaUtils.getVerDatosFiscales(idioma)

        // The three checks run in this order, so the last matching one wins and at most one banner
        // stays visible. For example, with masFavorable true, obligado false and dama false, the
        // second check hides llMasFavorable and shows llNoObligado. The resulting priority is
        // dama, then not obligado, then masFavorable.
        if (declaracion.masFavorable) {
            holder.llMasFavorable.visibility = View.VISIBLE
            holder.llNoObligado.visibility = View.GONE
            holder.llRegularizacionDama.visibility = View.GONE
        } else {
            holder.llMasFavorable.visibility = View.GONE
        }

        if (!declaracion.obligado) {
            holder.llNoObligado.visibility = View.VISIBLE
            holder.llMasFavorable.visibility = View.GONE
            holder.llRegularizacionDama.visibility = View.GONE
        } else {
            holder.llNoObligado.visibility = View.GONE
        }

        if (declaracion.dama) {
            holder.llRegularizacionDama.visibility = View.VISIBLE
            holder.llMasFavorable.visibility = View.GONE
            holder.llNoObligado.visibility = View.GONE
        } else {
            holder.llRegularizacionDama.visibility = View.GONE
        }

        val mImporte = declaracion.cuota.replace(".", "")

        if (mImporte.replace(",", ".").toDouble() > 0) {
            // For a positive amount, the shown text is the getAingresar label followed by cuota
            // without its "+". For example, "+1.234,56" is shown as the label, then "1.234,56 €",
            // in red.
            holder.tvDevolverOIngresar.text = String.format(
                "%s %s €",
                idiomaUtils.getAingresar(idioma), declaracion.cuota.replace("+", "")
            )
            holder.tvDevolverOIngresar.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red_D53231
                )
            )
        } else if (mImporte.replace(",", ".").toDouble() < 0) {
            // For a negative amount, the "-" is removed so only the magnitude is shown after the
            // getADevolver label. For example, "-50,00" is shown as the label, then "50,00 €", in
            // green.
            holder.tvDevolverOIngresar.text = String.format(
                "%s %s €",
                idiomaUtils.getADevolver(idioma), declaracion.cuota.replace("-", "")
            )
            holder.tvDevolverOIngresar.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_008800
                )
            )
        } else {
            // An amount that parses to exactly zero, such as "0,00", is shown as "0,00 €" in black
            // with no label.
            holder.tvDevolverOIngresar.text = String.format(
                "%s €",
                declaracion.cuota
            )
            holder.tvDevolverOIngresar.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_000000
                )
            )
        }

        // 0 titles the card with the getDeclaracionConjunta text and hides both the holder line
        // and the fiscal data button. 1 to 6 use the getDeclaracionIndividual title and label the
        // holder as declarante, cónyuge or first to fourth hijo. Any other value matches no
        // branch, so a recycled holder keeps the title, holder text and button visibility from its
        // previous bind.
        when (declaracion.cualTitular) {
            0 -> {
                // The getter text is uppercased and every colon is removed, so a label ending in
                // ":" becomes a plain title.
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionConjunta(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = false
                holder.mbVerDatosFiscales.isVisible = false
            }
            1 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                // The holder line shows the nif of the first datosIdentidad entry. A null list
                // gives an empty nif, but an empty list makes get(0) throw
                // IndexOutOfBoundsException. The same applies to the branches for 2 to 6.
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getDeclarante(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""

                )
                holder.mbVerDatosFiscales.isVisible = true
            }
            2 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getFirstMayusConyuge(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""
                )
                holder.mbVerDatosFiscales.isVisible = true
            }
            3 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getHijoPrimero(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""
                )
                holder.mbVerDatosFiscales.isVisible = true
            }
            4 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getHijoSegundo(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""
                )
                holder.mbVerDatosFiscales.isVisible = true
            }
            5 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getHijoTercero(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""
                )
                holder.mbVerDatosFiscales.isVisible = true
            }
            6 -> {
                holder.tvMenuTitle.text = idiomaUtils.getDeclaracionIndividual(idioma).uppercase()
                    .replace(":", "")
                holder.tvDeclaranteAdicional.isVisible = true
                holder.tvDeclaranteAdicional.text = java.lang.String.format(
                    "%s %s",
                    idiomaUtils.getHijoCuarto(idioma),
                    declaracion.datosIdentidad?.get(0)?.nif ?: ""
                )
                holder.mbVerDatosFiscales.isVisible = true
            }
        }

        // The lambda captures declaracion and position at bind time, so a tap uses the row as it
        // was when it was last bound.
        holder.mcvItemDeclaracion.onDebouncedClick {
           // With a single declaration in the list, only cualTitular 1 navigates, through
           // irAPantallaDeclaracion. A tap on any other kind of card does nothing.
           if (listDeclaraciones.size == 1) {
                if (declaracion.cualTitular == 1) {
                    viewModel.irAPantallaDeclaracion(
                        declaracion,
                        status,
                        listDeclaraciones,
                        ejercicio,
                        timeSES,
                        idElemento,
                        tipoOrigen,
                        cookiesServicioWww6Conyuge,
                        activeUser,
                        isWww6Domain,
                        position,
                        accion
                    )
                }
            } else {
                // With several declarations, cards 0 and 1 load the additional draft only when the
                // return is neither masFavorable nor haPresentado. Otherwise they open the
                // declaration screen. Cards 2 to 6 always load the draft.
                when (declaracion.cualTitular) {
                    0 -> {
                        if (!declaracion.masFavorable && !declaracion.haPresentado) {
                            // A null tipoPago is sent as an empty string. context, idioma,
                            // cookiesWww9Conyuge, the habilitado flags, iv, passphrase, salt and
                            // sessionId are passed only on this path, never to
                            // irAPantallaDeclaracion.
                            viewModel.llamarBorradorAdicional(
                                declaracion,
                                listDeclaraciones,
                                ejercicio,
                                timeSES,
                                idElemento,
                                tipoOrigen,
                                cookiesServicioWww6Conyuge,
                                activeUser,
                                isWww6Domain,
                                position,
                                context,
                                declaracion.tipoPago ?: "",
                                accion,
                                idioma,
                                cookiesWww9Conyuge,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        } else {
                            viewModel.irAPantallaDeclaracion(
                                declaracion,
                                status,
                                listDeclaraciones,
                                ejercicio,
                                timeSES,
                                idElemento,
                                tipoOrigen,
                                cookiesServicioWww6Conyuge,
                                activeUser,
                                isWww6Domain,
                                position,
                                accion
                            )
                        }

                    }
                    1 -> {
                        if (!declaracion.masFavorable && !declaracion.haPresentado) {
                            viewModel.llamarBorradorAdicional(
                                declaracion,
                                listDeclaraciones,
                                ejercicio,
                                timeSES,
                                idElemento,
                                tipoOrigen,
                                cookiesServicioWww6Conyuge,
                                activeUser,
                                isWww6Domain,
                                position,
                                context,
                                declaracion.tipoPago ?: "",
                                accion,
                                idioma,
                                cookiesWww9Conyuge,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        } else {
                            viewModel.irAPantallaDeclaracion(
                                declaracion,
                                status,
                                listDeclaraciones,
                                ejercicio,
                                timeSES,
                                idElemento,
                                tipoOrigen,
                                cookiesServicioWww6Conyuge,
                                activeUser,
                                isWww6Domain,
                                position,
                                accion
                            )
                        }
                    }
                    // These cards ignore masFavorable and haPresentado entirely and always go
                    // through llamarBorradorAdicional.
                    2, 3, 4, 5, 6 -> {
                        viewModel.llamarBorradorAdicional(
                            declaracion,
                            listDeclaraciones,
                            ejercicio,
                            timeSES,
                            idElemento,
                            tipoOrigen,
                            cookiesServicioWww6Conyuge,
                            activeUser,
                            isWww6Domain,
                            position,
                            context,
                            declaracion.tipoPago ?: "",
                            accion,
                            idioma,
                            cookiesWww9Conyuge,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )

                    }
                }
            }
        }
        // This button is hidden for cualTitular 0, so in practice it is reached for holders 1 to
        // 6.
        holder.mbVerDatosFiscales.onDebouncedClick {
            var nif = ""
            var nombre = ""
            var apellido = ""
            // For cónyuge and hijo cards, the identity comes from the first datosIdentidad entry
            // and apellido stays empty. The same null and empty-list rules as the holder line
            // apply.
            if(declaracion.cualTitular == 2 || declaracion.cualTitular == 3 || declaracion.cualTitular == 4 || declaracion.cualTitular == 5 || declaracion.cualTitular == 6){
                nif = declaracion.datosIdentidad?.get(0)?.nif ?: ""
                nombre = declaracion.datosIdentidad?.get(0)?.nombre ?: ""
            }else{
                // For the other cards the user's own nombre and apellido are sent with an empty
                // nif. activeUser must be non-null here, because !! throws NullPointerException
                // otherwise. After that check, the smart cast lets apellido be read without
                // another !!.
                nombre = activeUser!!.nombre
                apellido = activeUser.apellido
            }

            // Besides these values, the call sends cualTitular so the view model knows which
            // holder the nif, nombre and apellido belong to. The empty string and the four boolean
            // literals are fixed for every card.
            viewModel.manageActionDatosFiscales(
                tipoOrigen,
                ejercicio,
                activeUser,
                "",
                false,
                true,
                true,
                true,
                declaracion.cualTitular, nif, nombre, apellido
            )
        }
    }

    /**
     * Rebinds every visible row from the current contents of listDeclaraciones. No per-item change
     * is computed, so all cards are redrawn even when only one declaration changed.
     */
    fun updateData() {
        notifyDataSetChanged()
    }
}
