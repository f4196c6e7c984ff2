/*
 * Shows the wallet's users as a RecyclerView list. Each row shows the full name, a localized login
 * button and a tappable card. When disableUsers is set, every row whose NIF differs from the
 * titular is dimmed. Taps on those rows show an enable-user warning instead of acting. Otherwise,
 * login calls askForChangeUser, and the card opens the reference dialog with usuarioActivo and
 * sesionIniciada both false. updateData rebinds every row, which picks up list or idioma changes.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class UsersAdapter(
    private val listUsers: List<UserModel>,
    private val context: Context,
    private val viewModel: UserWalletViewModel,
    private val titularUser: UserWithReferenceModel?,
    private val disableUsers: Boolean,
    private val activity: MainActivity,
    var idioma: String
) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user, parent, false))
    }

    override fun getItemCount(): Int {
        return listUsers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = listUsers[position]

        // Joins nombre and apellido with a space. For example, "Ana" and "Ruiz" become "Ana Ruiz".
        holder.tvUserItemUserName.text = "${listUsers[position].nombre} ${listUsers[position].apellido}"
        holder.mbUserLogin.text = idiomaUtils.getIniciarSesion(idioma)

        // Listeners are set on each bind, so a recycled holder's handlers use the user now shown
        // in it.
        setEvents(holder, user)

        // Both branches set alpha because holders are recycled; a row dimmed earlier would stay at
        // 0.5 otherwise. If titularUser is null and disableUsers is true, every row gets 0.5.
        if ((titularUser == null || user.nif != titularUser.nif) && disableUsers) {
            holder.mcvItemUser.alpha = 0.5f
        } else {
            holder.mcvItemUser.alpha = 1f
        }
    }

    private fun setEvents(holder: ViewHolder, usuario: UserModel) {
        holder.mbUserLogin.onDebouncedClick {
            if (disableUsers && (titularUser == null || usuario.nif != titularUser.nif)) showDialogHabilitarUsuario()
            else viewModel.askForChangeUser(usuario, disableUsers)
        }

        holder.mcvItemUser.onDebouncedClick {
            // Passing sesionIniciada = false sends the dialog's session button to the sign-in path
            // of UserWalletShowReferenceCallback.
            if (disableUsers && (titularUser == null || usuario.nif != titularUser.nif)) showDialogHabilitarUsuario()
            else viewModel.onShowReferenceClicked(
                usuario,
                context,
                idioma,
                usuarioActivo = false,
                sesionIniciada = false,
                disableUsers,
                activity
            )
        }
    }

    private fun showDialogHabilitarUsuario() {
        val aviso = idiomaUtils.getAviso(idioma)
        // Fills the {0} placeholder with the titular's first name and surname.
        val label = idiomaUtils.getMensajeSeguridadHabilitarUsuario(idioma).replace("{0}", "${titularUser?.nombre} ${titularUser?.apellido}")
        val aceptar = idiomaUtils.getAceptar(idioma)
        DialogManager().getBasicDialog(aviso, label, aceptar, { dialog, _ ->
            dialog.dismiss()
        }, null, null, null, null, context).show()
    }

    fun updateData() {
        // Rebinds all rows, so new text, alpha and listeners follow any change to idioma or to the
        // list's contents.
        notifyDataSetChanged()
    }

    /**
     * Looks up the three views once per inflated row, so binding reuses them without searching
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvUserItemUserName: TextView = view.findViewById(R.id.tvUserItemUserName)
        val mbUserLogin: MaterialButton = view.findViewById(R.id.mbUserLogin)
        var mcvItemUser: MaterialCardView = view.findViewById(R.id.mcvItemUser)
    }
}
