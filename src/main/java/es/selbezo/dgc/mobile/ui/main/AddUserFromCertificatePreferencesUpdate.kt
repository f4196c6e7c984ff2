package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class AddUserFromCertificatePreferencesUpdate(
	private val preferences: PreferencesModel,
	private val datosCertificado: DatosCertificadoModel
) : (PreferencesModel) -> PreferencesModel {

	/**
	 * The active user is rebuilt from the captured preferences, not from current; the active user
	 * NIF comes from the certificate.
	 */
	override fun invoke(current: PreferencesModel): PreferencesModel {
		return current.copy(
			preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
				activeUserNif = datosCertificado.nif
			)
		)

	}
}
