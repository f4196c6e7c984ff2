package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.ClavePinSmsLoginState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel

/**
 * Each action packs the caller's values into a state object for the target screen and passes it to
 * navigate; only the DNIe flow runs a use case first.
 */
class ReferenceLoginViewModel : AppViewModel<ReferenceLoginState, HomeNavigator.Navigation>() {

	//Navega a la pantalla de ACTIVAR DISPOSITIVO + CLAVE MOVIL
	fun aniadirConClaveMovil(
		idioma: String,
		nif: String,
		cookiesWww12: String,
		tipoAutenticacion: String,
		tenemosTitular: Boolean,
		continueToSubmitDeclaration: Boolean,
		ejercicio: String,
		activadoAppClave: Boolean,
		accion: String,
		idElemento: String,
		declaraciones: List<DeclaracionModel>,
		payType: String,
		declaracion: DeclaracionModel
	) {
		val state = ActivateDeviceClaveMovilState(
			idioma = idioma,
			tenemosTitular = tenemosTitular,
			nif = nif,
			cookiesWww12 = cookiesWww12,
			tipoAutenticacion = tipoAutenticacion,
			continueToSubmitDeclaration = continueToSubmitDeclaration,
			ejercicio = ejercicio,
			registradoEnClave = activadoAppClave,
			accion = accion,
			idElemento = idElemento,
			declaraciones = declaraciones,
			payType = payType,
			declaracion = declaracion
		)
		navigate(
			HomeNavigator.Navigation.ReferenceLoginToActivateDeviceClaveMovil(
				state
			)
		)
	}

	/**
	 * Unlike the Clave Móvil path, both registradoEnClave and activadoAppClave reach the new
	 * state, and activadoPin may stay null.
	 */
	fun goToClavePinMovil(
		idiomaApp: String,
		nif: String,
		nifDate: String,
		nifSupport: String,
		registradoEnClave: Boolean,
		activadoAppClave: Boolean,
		continueToSubmitDeclaration: Boolean,
		ejercicio: String,
		accion: String,
		idElemento: String,
		declaraciones: List<DeclaracionModel>,
		payType: String,
		declaracion: DeclaracionModel,
		activadoPin: Boolean?,
		datoContraste: String,
		tipoAutenticacion: String,
		cookieWww12: String
	) {
		HomeNavigator.Navigation.ReferenceLoginToClavePinLogin(
			ClavePinSmsLoginState(
				nif = nif,
				nifDate = nifDate,
				idiomaApp = idiomaApp,
				nifSupport = nifSupport,
				cookiesWWW12 = cookieWww12,
				continueToSubmitDeclaration = continueToSubmitDeclaration,
				declaracion = declaracion,
				declaraciones = declaraciones,
				idElemento = idElemento,
				ejercicio = ejercicio,
				accion = accion,
				registradoEnClave = registradoEnClave,
				activadoAppClave = activadoAppClave,
				datoContraste = datoContraste,
				activadoPin = activadoPin,
				tipoAutenticacion = tipoAutenticacion,
				payType = payType
			)
		).also(::navigate)
	}

	fun addUserFromNfcServicios(context: Context, idioma: String) {
		executeUseCase {
			// If the DNIe flow returns null, no user is added and nothing else happens.
			flujoCentralizadoAccesoDnieWww1(12352)?.let {
				// Both !! accessors throw NullPointerException inside the use case if either field
				// is null.
				addUserFromNfc(it.docNif, it.mKeyStoreServiciosNfc!!, it.dnieSSLSocketFactory!!, idioma)
			}
		}
	}
}
