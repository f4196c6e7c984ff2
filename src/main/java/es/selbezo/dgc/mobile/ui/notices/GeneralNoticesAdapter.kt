/*
 * Shows a list of notices in a RecyclerView, styling each row by read state, night mode, date and
 * subscription category. A tap opens the notice's detail through the view model. A long press
 * toggles the row into a multi-selection kept in selectedNotices. While anything is selected, taps
 * toggle selection instead of opening detail. After every toggle the selection and a back callback
 * are handed to the hosting MainActivity, so the context passed in must be a MainActivity or the
 * casts throw.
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
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PerfilSuscripcionModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.FlipAnimator
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Adaptador para el RecyclerView.
 */
class GeneralNoticesAdapter (
    val listGeneralNotices: List<NoticeModel>,
    private val perfilSuscripcion: List<PerfilSuscripcionModel> = ArrayList(),
    private val context: Context,
    private val viewModel: GeneralNoticesViewModel,
    val idioma: String,
    private val activeUser: UserModel?
) :
    RecyclerView.Adapter<GeneralNoticesAdapter.ViewHolder>() {
    /**
     * Set from the configuration in onCreateViewHolder and read when painting backgrounds; nothing
     * in this adapter sets it back to false.
     */
    private var nightMode: Boolean = false

    /**
     * Notices the user has selected; membership is checked with contains and remove, so it relies
     * on NoticeModel equality.
     */
    private var selectedNotices: MutableList<NoticeModel> = mutableListOf()
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Given to MainActivity's action mode while a selection exists; it empties the selection,
     * reloads through the view model, then publishes the empty list and clears the action mode
     * with null.
     */
    private val backCallback = View.OnClickListener {
        selectedNotices.clear()
        viewModel.loadData()

        (context as MainActivity).setSelectedNotices(selectedNotices)
        (context).updateActionMode(null)
    }

    /** Crear un holder que contenga todos los elementos del layout. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Masking uiMode keeps only the night bits; the safe-call chain yields null if resources
        // or configuration are missing.
        val currentNightMode = context.resources?.configuration?.uiMode?.and(
            Configuration.UI_MODE_NIGHT_MASK)

        // With no else branch, a null or undefined night value leaves nightMode as it was.
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                nightMode = true
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                // No nightMode. Use light theme.
            }
        }

        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_general_notice, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listGeneralNotices.size
    }

    /** Actualiza el contenido de recycle views para mostrarles a los usuarios. */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Obtenemos el aviso del listado.
        val generalNotice = listGeneralNotices[position]
        // Carga la información del aviso en la vista.
        holder.llGeneralNotice.setBackgroundColor(
            ResourcesCompat.getColor(context.resources, R.color.white, null)
        )

        if (nightMode) {
            holder.llGeneralNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.white_212E36, null)
            )
        }
        // Only read == 1 counts as read; any other value is styled as unread. Read rows are dimmed
        // to 0.75 alpha with grey text, and the colour is set after the text appearance.
        if (generalNotice.read == 1) {
            holder.llGeneralNotice.alpha = 0.75f
            holder.tvGeneralNoticeTitle.setTextAppearance(R.style.title)
            holder.tvGeneralNoticeTitle.setTextColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_4A4A4A, null)
            )
            holder.tvGeneralNoticeText.setTextAppearance(R.style.text)
            holder.tvGeneralNoticeText.setTextColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_4A4A4A, null)
            )
            // The accessibility text joins the read label, day, month-year, title and body with no
            // separators between them.
            holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoLeido(
                idioma) +
                    DateUtils.getDay(generalNotice.timestamp) +
                    DateUtils.getMonthYear(generalNotice.timestamp) +
                    generalNotice.title + generalNotice.text

        } else {
            // Alpha is reset to 1 because a recycled holder may still carry the 0.75 of a read
            // row.
            holder.llGeneralNotice.alpha = 1f
            holder.tvGeneralNoticeTitle.setTextAppearance(R.style.title)
            holder.tvGeneralNoticeText.setTextAppearance(R.style.text)
            holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoNoLeido(
                idioma) +
                    DateUtils.getDay(generalNotice.timestamp) +
                    DateUtils.getMonthYear(generalNotice.timestamp) +
                    generalNotice.title + generalNotice.text
        }
        // Recycled holders may still show the selected state or a half-finished flip. These lines
        // reset every bound row to its own selection state, with the shown block unrotated.
        val isSelected = selectedNotices.contains(generalNotice)
        holder.llGeneralNoticeDate.visibility = if (isSelected) View.GONE else View.VISIBLE
        holder.llGeneralNoticeDate.alpha = 1f
        holder.llGeneralNoticeDate.rotationY = 0f
        holder.ivRegistroSeleccionado.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.ivRegistroSeleccionado.alpha = 1f
        holder.ivRegistroSeleccionado.rotationY = 0f
        // A selected row's grey background replaces the normal or night colour painted above.
        if (isSelected) {
            holder.llGeneralNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_E1E1E1, null)
            )
        }
        holder.ivRegistroSeleccionado.contentDescription =
            idiomaUtils.getRegistroSeleccionado(idioma)
        // Notices from today show their hour plus a "today" label with an icon; older ones show
        // month-year and day number.
        if (DateUtils.isToday(generalNotice.timestamp)) {
            holder.tvMonthOrHour.text =
                DateUtils.getHour(generalNotice.timestamp)
            holder.tvDay.text = idiomaUtils.getHoy(idioma)
            holder.tvDay.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_today, 0, 0, 0
            )
        } else {
            holder.tvMonthOrHour.text =
                DateUtils.getMonthYear(generalNotice.timestamp)
            holder.tvDay.text = DateUtils.getDay(generalNotice.timestamp)
            // Clears the today icon that a recycled holder may still carry.
            holder.tvDay.setCompoundDrawables(null, null, null, null)
        }

        holder.tvGeneralNoticeTitle.text = generalNotice.title
        holder.tvGeneralNoticeText.text = generalNotice.text

        // An empty description, meaning no matching subscription profile, hides the category
        // label.
        val descriptionCategory = getDescriptionCategory(generalNotice.categoriaAviso)
        if (descriptionCategory.isNotEmpty()) {
            holder.tvGeneralNoticeCategory.text = descriptionCategory
            holder.tvGeneralNoticeCategory.visibility = View.VISIBLE
        } else {
            holder.tvGeneralNoticeCategory.visibility = View.GONE
        }

        // Configuración del clic en el elemento.
        holder.llGeneralNotice.onDebouncedClick {
            // Selection mode is inferred from the list being non-empty; the detail call receives
            // whatever text the category label currently holds.
            if (selectedNotices.size > 0) {
                updateSelectedNotice(holder, generalNotice)
            } else {
                viewModel.navigateToGeneralNoticeDetail(
                    generalNotice,
                    holder.tvGeneralNoticeCategory.text.toString(),
                    idioma,
                    activeUser
                )
            }
        }
        // A long press always toggles selection. Returning true consumes the event so the click
        // handler does not also fire.
        holder.llGeneralNotice.setOnLongClickListener {
            holder.llGeneralNotice.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            updateSelectedNotice(holder, generalNotice)
            true
        }
    }

    /**
     * Uses the date block's visibility, not list membership, as the row's current state: visible
     * means unselected, so this call adds the notice, and hidden means selected, so it removes it.
     * onBindViewHolder keeps the two in step. Afterwards the whole selection and backCallback are
     * pushed to MainActivity.
     */
    private fun updateSelectedNotice(holder: ViewHolder, notice: NoticeModel) {
        if (holder.llGeneralNoticeDate.visibility == View.VISIBLE) {
            selectedNotices.add(notice)
            holder.llGeneralNoticeDate.visibility = View.GONE
            holder.ivRegistroSeleccionado.visibility = View.VISIBLE
            holder.ivRegistroSeleccionado.alpha = 1f
            holder.ivRegistroSeleccionado.rotationY = 0f
            // The selection icon's alpha and rotation are reset first so the flip between the two
            // views starts from a clean state.
            FlipAnimator.flipView(
                context,
                holder.ivRegistroSeleccionado,
                holder.llGeneralNoticeDate,
                true
            )
            holder.llGeneralNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.grey_E1E1E1, null)
            )
            // While selected, the accessibility text replaces the date with the selected label.
            if (notice.read == 1) {
                holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoLeido(
                    idioma) +
                        idiomaUtils.getAvisoSeleccionado(idioma) +
                        notice.title + notice.text
            } else {
                holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoNoLeido(
                    idioma) +
                        idiomaUtils.getAvisoSeleccionado(idioma) +
                        notice.title + notice.text
            }
        } else {
            // remove drops the first element equal to this notice.
            selectedNotices.remove(notice)
            holder.llGeneralNoticeDate.visibility = View.VISIBLE
            holder.llGeneralNoticeDate.alpha = 1f
            holder.llGeneralNoticeDate.rotationY = 0f
            holder.ivRegistroSeleccionado.visibility = View.GONE
            FlipAnimator.flipView(
                context,
                holder.ivRegistroSeleccionado,
                holder.llGeneralNoticeDate,
                false
            )
            // Restores the same background choice as onBindViewHolder, including the night-mode
            // override.
            holder.llGeneralNotice.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.white, null)
            )
            if (nightMode) {
                holder.llGeneralNotice.setBackgroundColor(
                    ResourcesCompat.getColor(context.resources, R.color.white_212E36, null)
                )
            }
            // Read styling is reapplied because the row is being returned to its unselected look.
            if (notice.read == 1) {
                holder.llGeneralNotice.alpha = 0.75f
                holder.tvGeneralNoticeTitle.setTextAppearance(R.style.title)
                holder.tvGeneralNoticeTitle.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.grey_4A4A4A, null)
                )
                holder.tvGeneralNoticeText.setTextAppearance(R.style.text)
                holder.tvGeneralNoticeText.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.grey_4A4A4A, null)
                )
            } else {
                holder.tvGeneralNoticeTitle.setTextAppearance(R.style.title)
                holder.tvGeneralNoticeText.setTextAppearance(R.style.text)
            }
            if (notice.read == 1) {
                holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoLeido(
                    idioma) +
                        DateUtils.getDay(notice.timestamp) +
                        DateUtils.getMonthYear(notice.timestamp) +
                        notice.title + notice.text
            } else {
                holder.llGeneralNotice.contentDescription = idiomaUtils.getAvisoNoLeido(
                    idioma) +
                        DateUtils.getDay(notice.timestamp) +
                        DateUtils.getMonthYear(notice.timestamp) +
                        notice.title + notice.text
            }
        }

        (context as MainActivity).setSelectedNotices(selectedNotices)
        // context is already smart-cast to MainActivity by the cast just above; passing
        // backCallback keeps the action mode's back handling tied to clearing this selection.
        context.updateActionMode(backCallback)
    }

    /** Actualiza la lista de registros. */
    fun updateData() {
        // Rebinds every row from the current contents of listGeneralNotices; selectedNotices is
        // left as it is.
        notifyDataSetChanged()
    }

    /**
     * Scans every profile and the last match wins. For example, two profiles with code "A" and
     * descriptions X then Y give Y. No match returns an empty string.
     */
    private fun getDescriptionCategory(category: String): String {
        var descriptionCategory = ""
        for (perfil in perfilSuscripcion) {
            if (perfil.codigoCategoria == category) {
                descriptionCategory = perfil.descripcionCategoria
            }
        }
        return descriptionCategory
    }

    /** Contiene los elementos del detalle de La vista. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once when the row is inflated, and the same instance is reused
         * across rebinds.
         */
        val llGeneralNotice: LinearLayout = view.findViewById(R.id.llGeneralNotice)
        val ivRegistroSeleccionado: ImageView = view.findViewById(
            R.id.ivRegistroSeleccionado
        )
        val llGeneralNoticeDate: LinearLayout = view.findViewById(R.id.llGeneralNoticeDate)
        val tvMonthOrHour: TextView = view.findViewById(R.id.tvMonthOrHour)
        val tvDay: TextView = view.findViewById(R.id.tvDay)
        val tvGeneralNoticeTitle: TextView = view.findViewById(R.id.tvGeneralNoticeTitle)
        val tvGeneralNoticeText: TextView = view.findViewById(R.id.tvGeneralNoticeText)
        val tvGeneralNoticeCategory: TextView = view.findViewById(R.id.tvGeneralNoticeCategory)
    }
}
