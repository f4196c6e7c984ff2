/*
 * Shows a help dialog with collapsible sections, with every visible string taken from IdiomaUtils
 * for the language passed in through setData. The host first calls setCallback and setData, then
 * shows the dialog. onViewCreated then fills the texts, wires the five section toggles and wires
 * the close icon and the action button, in that order. Each toggle keeps its open or closed state
 * in its own Boolean field. Taps on the action button go out through IHelpWalletDialogCallback, so
 * the host decides what happens next.
 */
package es.selbezo.dgc.mobile.ui.dialog.helpwallet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class HelpWalletDialogFragment : DialogFragment() {

    /**
     * lateinit, so setCallback must run before the user can tap the action button, or the click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IHelpWalletDialogCallback

    /**
     * Each getter takes the language code and returns the matching text. It is only read in
     * rellenarTextos.
     */
    private val idiomaUtils = IdiomaUtils()

    // Data recibida
    private var idioma: String = ""

    // Estados expandir opciones
    private var isExpandedUsuariosEnLaApp: Boolean = true
    private var isExpandedCarteraServidoresAeat: Boolean = true
    private var isExpandedRequisitosCarteraServidoresAeat: Boolean = true
    private var isExpandedLimitesUsuariosDispositivos: Boolean = true
    private var isExpandedGestionarUsuarioNavegador: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself. Passing
        // true would add it to container and return the container instead.
        return inflater.inflate(R.layout.dialog_help_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every helper below uses requireView(), which only works now that onCreateView has
        // returned a view. Texts are filled before the listeners are set.
        loadData()
        setupViews()
        setEvents()

        // Stretches the dialog window to the full screen width while its height follows the
        // content. This runs after the content has been set up.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The dialog keeps this one reference and calls it only from the action button.
     */
    fun setCallback(callback: IHelpWalletDialogCallback) {
        this.callback = callback
    }

    /**
     * idioma is read only once, in onViewCreated. Call this before the dialog is shown, because
     * calling it later does not update texts already on screen.
     */
    fun setData(data: HelpWalletDialogData) {
        idioma = data.idiomaApp
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        // The close icon has no text, so the translated word goes into contentDescription, which
        // gives it an accessibility label.
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getAyudaCarteraDeUsuarios(idioma)

        requireView().findViewById<TextView>(R.id.tvUsuariosEnLaApp).text = idiomaUtils.getUsuariosEnLaApp(idioma)

        requireView().findViewById<TextView>(R.id.tvUsuario).text = idiomaUtils.getUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaUsuario).text = idiomaUtils.getAyudaUsuario(idioma)
        requireView().findViewById<TextView>(R.id.tvUsuarioActivo).text = idiomaUtils.getUsuarioActivo(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaUsuarioActivo).text = idiomaUtils.getAyudaUsuarioActivo(idioma)
        requireView().findViewById<TextView>(R.id.tvUsuarioTitular).text = idiomaUtils.getUsuarioTitular(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaUsuarioTitular).text = idiomaUtils.getAyudaUsuarioTitular(idioma)

        requireView().findViewById<TextView>(R.id.tvCarteraServidoresAeat).text = idiomaUtils.getCarteraTitular(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaCarteraServidoresAeat).text = idiomaUtils.getAyudaCarteraServidoresAeat(idioma)

        requireView().findViewById<TextView>(R.id.tvRequisitosCarteraServidoresAeat).text = idiomaUtils.getRequisitosCarteraTitular(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaRequisitosCarteraServidoresAeat).text = idiomaUtils.getAyudaRequisitosCarteraServidoresAeat(idioma)

        requireView().findViewById<TextView>(R.id.tvLimitesUsuariosDispositivos).text = idiomaUtils.getLimitesUsuariosDispositivos(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaLimitesUsuariosDispositivos).text = idiomaUtils.getAyudaLimitesUsuariosDispositivos(idioma)

        requireView().findViewById<TextView>(R.id.tvGestionarUsuarioNavegador).text = idiomaUtils.getGestionarUsuarioNavegador(idioma)
        requireView().findViewById<TextView>(R.id.tvAyudaGestionarUsuarioNavegador).text = idiomaUtils.getAyudaGestionarUsuarioNavegador(idioma)

        // The button gets a label here, but its click is wired separately in setEvents.
        requireView().findViewById<MaterialButton>(R.id.mbGestionarCarteraUsuarios).text = idiomaUtils.getGestionarMiUsuarioWeb(idioma)
    }

    /**
     * All five sections follow one pattern: the header TextView toggles a body, which is a
     * LinearLayout or a TextView. The end arrow shows the state, and the matching flag records it.
     * The flags start true, so the first tap on a header hides its body. For example, flag true:
     * tap, arrow down, body GONE, flag false; tap again, arrow up, body VISIBLE and scrolled to,
     * flag true.
     */
    private fun setupViews() {
        requireView().findViewById<TextView>(R.id.tvUsuariosEnLaApp).onDebouncedClick {
            if (isExpandedUsuariosEnLaApp) {
                // In setCompoundDrawablesWithIntrinsicBounds the arguments are left, top, right,
                // bottom. The zeros clear the other slots and leave only the arrow on the right.
                requireView().findViewById<TextView>(R.id.tvUsuariosEnLaApp).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
                // GONE, unlike INVISIBLE, frees the body's space, so the ScrollView content
                // shrinks.
                requireView().findViewById<LinearLayout>(R.id.llAyudaUsuariosEnLaApp).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvUsuariosEnLaApp).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<LinearLayout>(R.id.llAyudaUsuariosEnLaApp).visibility = View.VISIBLE

                // Hacer scroll hacia abajo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<ScrollView>(R.id.svHelpWallet).scrollToDescendant(requireView().findViewById<LinearLayout>(R.id.llAyudaUsuariosEnLaApp))
                }
            }

            // The flag flips after the branch, so it always holds the state just applied. The
            // flags live only in this instance and start at true again in a new one.
            isExpandedUsuariosEnLaApp = !isExpandedUsuariosEnLaApp
        }

        requireView().findViewById<TextView>(R.id.tvCarteraServidoresAeat).onDebouncedClick {
            if (isExpandedCarteraServidoresAeat) {
                requireView().findViewById<TextView>(R.id.tvCarteraServidoresAeat).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
                requireView().findViewById<TextView>(R.id.tvAyudaCarteraServidoresAeat).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvCarteraServidoresAeat).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<TextView>(R.id.tvAyudaCarteraServidoresAeat).visibility = View.VISIBLE

                // Hacer scroll hacia abajo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<ScrollView>(R.id.svHelpWallet).scrollToDescendant(requireView().findViewById<TextView>(R.id.tvAyudaCarteraServidoresAeat))
                }
            }

            // Same toggle, but here the body is a single TextView rather than a LinearLayout.
            isExpandedCarteraServidoresAeat = !isExpandedCarteraServidoresAeat
        }

        requireView().findViewById<TextView>(R.id.tvRequisitosCarteraServidoresAeat).onDebouncedClick {
            if (isExpandedRequisitosCarteraServidoresAeat) {
                requireView().findViewById<TextView>(R.id.tvRequisitosCarteraServidoresAeat).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
                requireView().findViewById<LinearLayout>(R.id.llAyudaRequisitosCarteraServidoresAeat).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvRequisitosCarteraServidoresAeat).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<LinearLayout>(R.id.llAyudaRequisitosCarteraServidoresAeat).visibility = View.VISIBLE

                // Hacer scroll hacia abajo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<ScrollView>(R.id.svHelpWallet).scrollToDescendant(requireView().findViewById<LinearLayout>(R.id.llAyudaRequisitosCarteraServidoresAeat))
                }
            }

            isExpandedRequisitosCarteraServidoresAeat = !isExpandedRequisitosCarteraServidoresAeat
        }

        requireView().findViewById<TextView>(R.id.tvLimitesUsuariosDispositivos).onDebouncedClick {
            if (isExpandedLimitesUsuariosDispositivos) {
                requireView().findViewById<TextView>(R.id.tvLimitesUsuariosDispositivos).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
                requireView().findViewById<TextView>(R.id.tvAyudaLimitesUsuariosDispositivos).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvLimitesUsuariosDispositivos).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<TextView>(R.id.tvAyudaLimitesUsuariosDispositivos).visibility = View.VISIBLE

                // Hacer scroll hacia abajo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<ScrollView>(R.id.svHelpWallet).scrollToDescendant(requireView().findViewById<TextView>(R.id.tvAyudaLimitesUsuariosDispositivos))
                }
            }

            // Same flip-after-branch rule for the device limits section.
            isExpandedLimitesUsuariosDispositivos = !isExpandedLimitesUsuariosDispositivos
        }

        requireView().findViewById<TextView>(R.id.tvGestionarUsuarioNavegador).onDebouncedClick {
            if (isExpandedGestionarUsuarioNavegador) {
                requireView().findViewById<TextView>(R.id.tvGestionarUsuarioNavegador).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0)
                requireView().findViewById<LinearLayout>(R.id.llAyudaGestionarUsuarioNavegador).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvGestionarUsuarioNavegador).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0)
                requireView().findViewById<LinearLayout>(R.id.llAyudaGestionarUsuarioNavegador).visibility = View.VISIBLE

                // Hacer scroll hacia abajo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireView().findViewById<ScrollView>(R.id.svHelpWallet).scrollToDescendant(requireView().findViewById<LinearLayout>(R.id.llAyudaGestionarUsuarioNavegador))
                }
            }

            isExpandedGestionarUsuarioNavegador = !isExpandedGestionarUsuarioNavegador
        }
    }

    /**
     * Wires the two controls that act outside the collapsible sections.
     */
    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            // Closes only this dialog and does not call the callback.
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.mbGestionarCarteraUsuarios).onDebouncedClick {
            // The dialog does not dismiss itself here. The host must close it if needed.
            callback.onGestionarCarteraClicked()
        }
    }
}
