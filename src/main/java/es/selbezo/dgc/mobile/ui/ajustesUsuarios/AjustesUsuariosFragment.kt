package es.selbezo.dgc.mobile.ui.ajustesUsuarios

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_NOT_LOGGED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AjustesUsuariosState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Fragmento de ajustes de usuarios
 */
class AjustesUsuariosFragment :
	BaseToolbarsFragment<AjustesUsuariosState, AjustesUsuariosViewModel, HomeNavigator.Navigation>() {
	override val inputStateKey: String = AjustesUsuariosState::class.java.name
	override val navigator: HomeNavigator by instance()
	override val viewModelSeed: AjustesUsuariosViewModel by instance()
	private var activeUser : UserModel? = null
	lateinit var vm: AjustesUsuariosViewModel
	/**
	 * Default language until the first normal state arrives; the error dialog and toolbar use it
	 * if they run before onNormal.
	 */
	private var idioma: String = "es"
	private var idiomaUtils = IdiomaUtils()

	/**
	 * Obtiene el layout del fragmento
	 * @return layout del fragmento
	 */
	override fun getFragmentLayout(): Int = R.layout.fragment_ajustes_usuarios

	/**
	 * Lógica que se ejecutará al inicializar el fragmento
	 * @param viewModel modelo vista del fragmento
	 */
	override fun onInitializedWithToolbarsManagement(viewModel: AjustesUsuariosViewModel, mainToolbarViewModel: MainActivityViewModel) {
		// Set before any click listener can fire, since the listeners and the dialog callback read
		// vm and would throw if it were still uninitialized.
		this.vm = viewModel
		setupButtons()
	}

	/**
	 * Método que realiza definición de textos dinámicos
	 * @param idioma idioma de la aplicación
	 */
	private fun rellenarTextos(idioma: String) {
		// requireView throws if the view is not created, so this runs only while the view exists.
		requireView().findViewById<TextView>(R.id.tvGestionarUsuario).text = idiomaUtils.getGestionarMiUsuario(idioma)
		requireView().findViewById<TextView>(R.id.tvElimineUsuario).text = idiomaUtils.getElimineUsuario(idioma)
		requireView().findViewById<TextView>(R.id.tvAjustesCartera).text = idiomaUtils.getAjustesCartera(idioma)
		requireView().findViewById<TextView>(R.id.tvSubtituloAjustesCartera).text = idiomaUtils.getSubtituloAjustesCartera(idioma)
	}


	/**
	 * Método que inicializa los elementos de la vista
	 */
	private fun setupButtons() {
		requireView().findViewById<MaterialCardView>(R.id.mcvGestionDispositivos).onDebouncedClick {
			vm.navegarAjustesGestionDispositivos()
		}

		requireView().findViewById<MaterialCardView>(R.id.mcvAjustesCartera).onDebouncedClick {
			vm.goToAjustesCartera()
		}
	}

	/**
	 * Método que se ejecuta cuando el estado del fragmento es Normal
	 * @param data parametros del estado normal del fragmento
	 */
	override fun onNormal(data: AjustesUsuariosState) {
		// The language must be stored before the texts and toolbar are built so both show the same
		// language.
		idioma = data.idiomaApp
		rellenarTextos(idioma)
		// Must be assigned before initializeToolbar, which sets a toolbar flag from whether
		// activeUser is null.
		activeUser = data.activeUser
		initializeToolbar()
	}

	/**
	 * Método que aplica el toolbar del fragmento
	 */
	private fun initializeToolbar() {
		// Throws if the fragment is not attached to a MainActivity.
		val main = activity as MainActivity
		main.setScreenFlow(0)
		main.setupAppBar(
			ToolbarModel(
				true,
				false,
				idiomaUtils.getAjustesUsuarios(idioma),
				activeUser != null,
				false,
				false,
				false,
				false,
				false,
				true,
				null,
				false,
				false
			)
		)
		main.setupBottomNavigation(
			true,
			R.id.iSettings
		)
	}

	/**
	 * Método que realiza la gestión de eventos de un único uso en el fragmento
	 * @param data parametro de eventos de un único uso en el fragmento
	 */
	override fun onSingleEvent(data: EmaExtraData) {
		// Only events of type 1 show the dialog; every other type goes to the base handler.
		if (data.type == EVENT_NOT_LOGGED) {
			DialogManager().getLoggedErrorDialog(
				requireContext(),
				{ dialog, _ ->
					dialog.dismiss()
					vm.ajustesUsuariosToUserWallet(idioma)
				},
				idioma
			).show()
		} else {
			super.onSingleEvent(data)
		}
	}

	/**
	 * Método que realiza el tratamiento cuando el fragmento se encuentre en un estado Loading
	 * @param data parametros del estado Loading
	 */
	override fun onLoading(data: EmaExtraData) {
	}

	/**
	 * Método que realiza el tratamiento cuando el fragmento se encuentre en un estado de Error
	 * @param error parametros del estado Error
	 */
	override fun onError(error: Throwable) = false
}
