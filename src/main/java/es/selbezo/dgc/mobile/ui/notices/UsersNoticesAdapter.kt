/*
 * Binds a RecyclerView of users for the notices menu, one row per entry of listUsers. It
 * highlights the row whose nif equals actualUserNif and shows how many unread personal notices
 * each user has. Row clicks go to the view model, either to ask for a user change or to open the
 * current user's personal notices. While disableUsers is set, every row except the titular user's
 * is dimmed and shows an informational dialog instead. updateData is the only way actualUserNif
 * changes after construction, and it rebinds every row.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.utils.IdiomaUtils

//region ******************** Adapter ********************

class UsersNoticesAdapter(
    private val listUsers: List<UserModel>,
    private val context: Context,
    private val viewModel: NoticesMenuViewModel,
    private var actualUserNif: String,
    private val listPersonalNoticesNotRead: List<NoticeModel>,
    private val idioma: String,
    private val titularUser: UserWithReferenceModel?,
    private val disableUsers: Boolean
) :
    RecyclerView.Adapter<UsersNoticesAdapter.ViewHolder>() {
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    /**
     * Holds the row's views, looked up once per holder, so rebinding a recycled row does not
     * repeat the findViewById lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val llUserNotice: LinearLayout = view.findViewById(R.id.llUserNotice)
        val tvUserName: TextView = view.findViewById(R.id.tvUserName)
        val tvPersonalNoticesSubtext: TextView =
            view.findViewById(R.id.tvPersonalNoticesSubtext)
        val vUserNotice: View = view.findViewById(R.id.vUserNotice)
    }

    /**
     * Inflates item_user_notice with attachToRoot false, because the RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(context)
            .inflate(R.layout.item_user_notice, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun getItemCount() = listUsers.size

    /**
     * Each block below sets every state of the properties it touches, because holders are
     * recycled. Without that, a row once bound as the active user would keep its bold text, border
     * and hidden vUserNotice.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listUsers[position]

        //Rellenamos nombre completo
        holder.tvUserName.text = model.nombre + " " + model.apellido

        if (model.nif == actualUserNif) {
            holder.tvUserName.setTypeface(holder.tvUserName.typeface, Typeface.BOLD)
            holder.llUserNotice.setBackgroundResource(R.drawable.borders_corporative)
            holder.vUserNotice.visibility = View.GONE
        } else {
            // Passing null resets the text to the default typeface in normal style.
            holder.tvUserName.setTypeface(null, Typeface.NORMAL)
            holder.llUserNotice.background = null
            holder.vUserNotice.visibility = View.VISIBLE
        }

        //Mostramos textView con número de avisos personales si tiene. En caso de tener mas de 1 mostrará
        //el mensaje personalizado de getMensajeAvisosPendientes y en caso de solo tener 1 mostrara un mensaje
        //diferente indicando que solo tiene uno pendiente. Si no tiene el textView se ocultará
        val personalNotices = getNumberPersonalNotices(listPersonalNoticesNotRead, model.nif)
        // The count cannot be negative, so these three branches cover every value. For example, 3
        // unread notices for this nif put "3" in place of {0} in the localized message.
        when {
            personalNotices == 0 -> {
                holder.tvPersonalNoticesSubtext.visibility = View.GONE
            }
            personalNotices == 1 -> {
                holder.tvPersonalNoticesSubtext.visibility = View.VISIBLE
                holder.tvPersonalNoticesSubtext.text =
                    idiomaUtils.getMensajeUnAvisoPendiente(idioma)
            }
            personalNotices > 1 -> {
                holder.tvPersonalNoticesSubtext.visibility = View.VISIBLE
                holder.tvPersonalNoticesSubtext.text =
                    idiomaUtils.getMensajeAvisosPendientes(idioma)
                        .replace("{0}", personalNotices.toString())
            }
        }

        // Si están deshabilitados los usuarios se pone semitransparente
        if (disableUsers && (titularUser == null || model.nif !=  titularUser.nif)) {
            // Every row except the titular's is dimmed. If titularUser is null, all rows are
            // dimmed while disableUsers is set.
            holder.llUserNotice.alpha = 0.5f
        } else {
            holder.llUserNotice.alpha = 1f
        }

        //Listener para lanzar Popup en caso de no ser el usuario actual
        holder.llUserNotice.onDebouncedClick {

            // The titular check comes first, so the titular row stays selectable even when
            // disableUsers is true. Other rows only show the dialog in that case.
            if (titularUser != null && model.nif == titularUser.nif ) {
                // Si es el titular y el activo no es él, permitir seleccionar (cambiar a titular)
                if (actualUserNif != model.nif) {
                    viewModel.askForChangeUser(model)
                } else {
                    // Ya es el activo, navegar a sus avisos
                    viewModel.navigateToPersonalNotices()
                }
            } else if (disableUsers) {
                showDialogHabilitarUsuario()
            } else {
                if (actualUserNif != model.nif) {
                    viewModel.askForChangeUser(model)
                } else {
                    viewModel.navigateToPersonalNotices()
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows. This is needed because both the previously active row
     * and the newly active one change their highlight and border.
     */
    fun updateData(activeUser: String) {
        actualUserNif = activeUser
        notifyDataSetChanged()
    }


    //region - Extracción de avisos personales -
    private fun getNumberPersonalNotices(
        listPersonalNoticesNotRead: List<NoticeModel>,
        actualUserNif: String
    ): Int {
        // Does a linear scan of the unread list and counts the entries whose nif matches; an empty
        // list gives 0. The parameter shadows the class's actualUserNif and receives the row's
        // nif, not the active user's.
        var numberPersonalNotices = 0
        for (notice in listPersonalNoticesNotRead) {
            if (notice.nif == actualUserNif) {
                ++numberPersonalNotices
            }
        }
        return numberPersonalNotices
    }
    //endregion

    private fun showDialogHabilitarUsuario() {
        // The texts are fetched for the current idioma when the dialog opens. The dialog has only
        // an accept button, and that button just dismisses it.
        val aviso = idiomaUtils.getAviso(idioma)
        val mensaje = idiomaUtils.getMensajeHabilitarUsuario(idioma)
        val aceptar = idiomaUtils.getAceptar(idioma)
        DialogManager().getBasicDialog(
            title = aviso,
            message = mensaje,
            positiveButtonText = aceptar,
            positiveListener = { dialog, _ ->
                dialog.dismiss()
            },
            negativeButtonText = null,
            negativeListener = null,
            neutralButtonText = null,
            neutralListener = null,
            context = context
        ).show()
    }
}
//endregion
