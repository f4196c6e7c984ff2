/*
 * Binds a list of NoticeModel items to RecyclerView rows and lets the user select several of them.
 * Each bind fills in the date, title, text, background, alpha and accessibility description from
 * the notice, then restyles the row if the notice is in selectedNotices. A tap opens the notice
 * through the view model, unless a selection is in progress, in which case the tap toggles
 * selection just as a long press does. updateSelectedNotice keeps selectedNotices, the row's look
 * and the hosting MainActivity in step, and backCallback empties the selection and reloads data
 * through the view model. The context has to be a MainActivity, because selection changes cast it
 * to one.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.Context
import android.content.res.Configuration
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.FlipAnimator
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * getItemCount and onBindViewHolder both read listPersonalNotices directly, so position n always
 * binds listPersonalNotices[n]. idioma is passed to every IdiomaUtils text lookup and to the
 * detail navigation.
 */
class PersonalNoticesAdapter(
    val listPersonalNotices: List<NoticeModel>,
    private val context: Context,
    private val viewModel: PersonalNoticesViewModel,
    val idioma: String
) : RecyclerView.Adapter<PersonalNoticesAdapter.ViewHolder>() {
    /**
     * Set to true in onCreateViewHolder when the current uiMode has the night bits.
     * onBindViewHolder and the deselect branch read it to swap the white background for the dark
     * one.
     */
    private var nightMode = false
    /**
     * Holds the notices the user has marked. Membership is tested with contains, which compares by
     * equals, so a rebound row shows as selected while an equal notice is still in the list. A
     * non-empty list also switches taps from opening details to toggling selection.
     */
    private var selectedNotices: MutableList<NoticeModel> = mutableListOf()
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Looks up the row views once per inflated row, so binding reuses these references instead of
     * searching the layout each time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llPersonalNotice: LinearLayout = view.findViewById(R.id.llPersonalNotice)
        val ivRegistroSeleccionado: ImageView = view.findViewById(R.id.ivRegistroSeleccionado)
        val llPersonalNoticeDate: LinearLayout = view.findViewById(R.id.llPersonalNoticeDate)
        val tvMonthOrHour: TextView = view.findViewById(R.id.tvMonthOrHour)
        val tvDay: TextView = view.findViewById(R.id.tvDay)
        val tvPersonalNoticeTitle: TextView = view.findViewById(R.id.tvPersonalNoticeTitle)
        val tvPersonalNoticeText: TextView = view.findViewById(R.id.tvPersonalNoticeText)
    }

    /**
     * Passed to MainActivity.updateActionMode on every selection toggle. Running it ends selection
     * mode and asks the view model for fresh data through loadData.
     */
    private val backCallback: View.OnClickListener = View.OnClickListener {
        //Limpiar el array de selección
        selectedNotices.clear()
        //Recargar el adaptador
        viewModel.loadData()
        //Actualizar el array de selección de la actividad
        (context as MainActivity).setSelectedNotices(selectedNotices)
        //Ocultar los botones laterales
        (context as MainActivity).updateActionMode(null)
    }

    /**
     * Método onCreateViewHolder
     *
     *
     * Método inicial. Crea para cada ítem de la nueva lista los campos a partir del layout
     * [item_personal_notice.xml]
     *
     * @return Devuelve el ViewHolder para cada item
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Masking keeps only the night bits of uiMode. If resources or configuration is null, the
        // result is null, which fails the check below and leaves nightMode unchanged.
        val currentNightMode: Int? =
            context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            nightMode = true
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_personal_notice, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return listPersonalNotices.size
    }

    /**
     * Comportamiento de cada elemento de la lista
     * @param holder Layout item_personal_notice
     * @param position Posición dentro de la lista
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows are recycled, so every property changed below is set for both states. Otherwise a
        // row that last showed a selected or read notice could keep its grey background, its 0.75
        // alpha or its hidden date.
        val notice = listPersonalNotices[position]

        holder.ivRegistroSeleccionado.contentDescription = idiomaUtils.getRegistroSeleccionado(idioma)
        //Fondo del aviso
        holder.llPersonalNotice.setBackgroundColor(
            ResourcesCompat.getColor(context.resources, R.color.white, null)
        )
        // The later colour wins, so in night mode the dark colour replaces the white set just
        // above. A selected notice replaces it again with grey further down.
        if (nightMode) {
            holder.llPersonalNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.white_212E36, null)
            )
        }
        //Visualización tras lectura
        if (notice.read == 1) {
            // Read notices (read == 1) are dimmed to 75% opacity and get grey text. Any other
            // value of read takes the unread branch.
            holder.llPersonalNotice.alpha = 0.75f
            holder.tvPersonalNoticeTitle.setTextAppearance(R.style.title)
            holder.tvPersonalNoticeTitle.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.grey_4A4A4A, null
                )
            )
            holder.tvPersonalNoticeText.setTextAppearance(R.style.text)
            holder.tvPersonalNoticeText.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.grey_4A4A4A, null
                )
            )
            // The description joins the read label, day, month/year, title and text in that order,
            // with no separators added here.
            holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoLeido(idioma) + DateUtils.getDay(notice.timestamp) +
                    DateUtils.getMonthYear(notice.timestamp) + notice.title + notice.text
        }
        else {
            // Unread rows reset alpha to full opacity, because a recycled row may still be dimmed
            // from a read notice.
            holder.llPersonalNotice.alpha = 1.0f
            holder.tvPersonalNoticeTitle.setTextAppearance(R.style.title)
            holder.tvPersonalNoticeText.setTextAppearance(R.style.text)
            holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoNoLeido(idioma) + DateUtils.getDay(notice.timestamp) +
                    DateUtils.getMonthYear(notice.timestamp) + notice.title + notice.text
        }
        // Each row first gets the unselected layout: date visible and unflipped, check image
        // hidden. This must come before the selection check, because updateSelectedNotice reads
        // the date view's visibility to decide between selecting and deselecting.
        holder.llPersonalNoticeDate.visibility = View.VISIBLE
        holder.llPersonalNoticeDate.alpha = 1.0f
        holder.llPersonalNoticeDate.rotationY = 0.0f
        holder.ivRegistroSeleccionado.visibility = View.GONE
        // A notice still in the selection list is shown in its selected layout.
        if (selectedNotices.contains(notice)) {
            holder.llPersonalNoticeDate.visibility = View.GONE
            holder.ivRegistroSeleccionado.visibility = View.VISIBLE
            holder.ivRegistroSeleccionado.alpha = 1.0f
            holder.ivRegistroSeleccionado.rotationY = 0.0f
            holder.llPersonalNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_E1E1E1, null)
            )
            // For selected rows the description drops the date parts and puts the selected label
            // right after the read or unread label.
            holder.llPersonalNotice.contentDescription = (if (notice.read == 1) idiomaUtils.getAvisoLeido(idioma) else idiomaUtils.getAvisoNoLeido(idioma)) +
                    idiomaUtils.getAvisoSeleccionado(idioma) + notice.title + notice.text
        }
        //Visualización de fecha. Si es el día actual se muestra la hora
        if (DateUtils.isToday(notice.timestamp)) {
            // Example: a notice from today shows its hour in tvMonthOrHour and the today label
            // with icon_today in tvDay. A notice from any other day shows its month/year and its
            // day instead.
            holder.tvMonthOrHour.text = DateUtils.getHour(notice.timestamp)
            holder.tvDay.text = idiomaUtils.getHoy(idioma)
            holder.tvDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_today, 0, 0, 0)
        } else {
            holder.tvMonthOrHour.text = DateUtils.getMonthYear(notice.timestamp)
            holder.tvDay.text = DateUtils.getDay(notice.timestamp)
            // Clearing the compound drawables removes the today icon that a recycled row may still
            // carry.
            holder.tvDay.setCompoundDrawables( null, null, null, null)
        }
        holder.tvPersonalNoticeTitle.text = notice.title
        holder.tvPersonalNoticeText.text = notice.text

        // While anything is selected, a tap toggles this notice instead of opening it, so after
        // the first long press the user can add or remove rows by tapping.
        holder.llPersonalNotice.onDebouncedClick {
            if (selectedNotices.isNotEmpty()) {
                updateSelectedNotice(holder, notice)
            } else {
                viewModel.navigateToPersonalNoticeDetail(notice, idioma)
            }
        }
        // Returning true consumes the long press, so the click handler does not also run for the
        // same gesture.
        holder.llPersonalNotice.setOnLongClickListener {
            holder.llPersonalNotice.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            updateSelectedNotice(holder, notice)
            true
        }
    }



    /**
     * Método updateSelectedNotice
     *
     * Actualiza las notificaciones seleccionadas.
     *
     * @param holder Layout item_personal_notice
     * @param notice Notificación seleccionada
     */
    private fun updateSelectedNotice(
        holder: ViewHolder,
        notice: NoticeModel
    ) {
        // Toggles the notice's selection, using the date view's visibility as the current state:
        // visible means unselected, so the notice is added, and hidden means it is removed. Both
        // branches set the views to their target state and call FlipAnimator, then pass the list
        // and backCallback to MainActivity. Example: a first long press on an unread notice adds
        // it (list size 1) and shows the check image on a grey background. From then on, taps also
        // toggle rows.
        if (holder.llPersonalNoticeDate.visibility == View.VISIBLE) {
            // onBindViewHolder hides the date for notices already in the list, so a second toggle
            // on the same row goes to the remove branch.
            selectedNotices.add(notice)
            holder.llPersonalNoticeDate.visibility = View.GONE
            holder.ivRegistroSeleccionado.visibility = View.VISIBLE
            holder.ivRegistroSeleccionado.alpha = 1.0f
            holder.ivRegistroSeleccionado.rotationY = 0.0f


            // FlipAnimator.flipView gets the check image, the date view and a flag, which is true
            // here when selecting and false in the deselect branch.
            FlipAnimator.flipView(
                context, holder.ivRegistroSeleccionado,
                holder.llPersonalNoticeDate, true
            )

            //Fondo del registro seleccionado
            holder.llPersonalNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_E1E1E1, null)
            )
            if (notice.read == 1) {
                holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoLeido(idioma) + idiomaUtils.getAvisoSeleccionado(idioma) +
                        notice.title + notice.text
            } else {
                holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoNoLeido(idioma) + idiomaUtils.getAvisoSeleccionado(idioma) +
                        notice.title + notice.text
            }
        } else {
            // remove drops the first entry equal to this notice.
            selectedNotices.remove(notice)
            holder.llPersonalNoticeDate.visibility = View.VISIBLE
            holder.llPersonalNoticeDate.alpha = 1.0f
            holder.llPersonalNoticeDate.rotationY = 0.0f
            holder.ivRegistroSeleccionado.visibility = View.GONE


            FlipAnimator.flipView(
                context, holder.ivRegistroSeleccionado,
                holder.llPersonalNoticeDate, false
            )
            // The background is restored in the same order as in onBindViewHolder: white first,
            // then the dark colour in night mode.
            holder.llPersonalNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.white, null)
            )
            if (nightMode) {
                holder.llPersonalNotice.setBackgroundColor(
                    ResourcesCompat.getColor(context.resources, R.color.white_212E36, null)
                )
            }
            // The read styling is applied again as in onBindViewHolder's read branch, since
            // selecting changed the background and the description.
            if(notice.read == 1){
                holder.llPersonalNotice.alpha = 0.75f
                holder.tvPersonalNoticeTitle.setTextAppearance(R.style.title)
                holder.tvPersonalNoticeTitle.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.grey_4A4A4A, null
                    )
                )
                holder.tvPersonalNoticeText.setTextAppearance(R.style.text)
                holder.tvPersonalNoticeText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.grey_4A4A4A, null
                    )
                )
            }
            else{
                holder.tvPersonalNoticeTitle.setTextAppearance(R.style.title)
                holder.tvPersonalNoticeText.setTextAppearance(R.style.text)
            }
            // The description here includes the day and month/year again, which the selected
            // description left out.
            if(notice.read == 1){
                holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoLeido(idioma) + DateUtils.getDay(notice.timestamp) +
                        DateUtils.getMonthYear(notice.timestamp) + notice.title + notice.text
            }
            else{
                holder.llPersonalNotice.contentDescription =  idiomaUtils.getAvisoNoLeido(idioma) + DateUtils.getDay(notice.timestamp) +
                        DateUtils.getMonthYear(notice.timestamp) + notice.title + notice.text
            }
        }
        (context as MainActivity).setSelectedNotices(selectedNotices)
        (context as MainActivity).updateActionMode(backCallback)
    }

    /**
     * Actualiza los datos del adaptador
     */
    fun updateData() {
        // Notifica al RecyclerView que los datos han cambiado.
        notifyDataSetChanged()
    }
}
