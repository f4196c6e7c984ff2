/*
 * Validates a PIN and, on success, exports the whole local wallet under a new titular. The PIN
 * check's response supplies the cookies for the export call. The people and notices in the export
 * response are then synced back into the database. The response of whichever call ran last is
 * returned: the PIN response if validation fails, otherwise the export response.
 */
package es.selbezo.dgc.domain.usecase.wallet

import es.selbezo.dgc.domain.entities.ServerNoticeModel
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.RequestExportaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class ValidaPinExportaCarteraUseCase(
    private val apiAEATRepository: ApiAEATRepository, private val securityManager: SecurityManager,  private val dbManager: DbManager, private val preferencesManager: PreferencesManager
    ) : EmaUseCase<RequestValidarPinModel, ResponseServiceModel>() {

    override suspend fun useCaseFunction(input: RequestValidarPinModel): ResponseServiceModel {

        var res = apiAEATRepository.validarPin(input)
        if (res.status == "OK") {
            val refHash = securityManager.applySHA("SHA-512", input.futuroTitular.referencia)
            // Notices are sent with only their id and type, and their six other fields are null.
            // The cookies come from the PIN validation response.
            val userCarterRequest = RequestExportaCarteraUsuariosModel(nifTitular=input.futuroTitular.nif,
                hashReferenciaTitular = refHash, usuarios = dbManager.getUsers().map { ServerUserModel(it) }, avisos = dbManager.getAllNotices().map{ServerNoticeModel(it.id_notice, it.type, null, null, null, null, null, null)},
                cookiesWww6 = res.cookies)
            res = apiAEATRepository.exportaCarteraUsuariosSv(userCarterRequest)
            if (res.status == "OK") {
                preferencesManager.saveIdTitular(input.futuroTitular.nif)
                // respuesta may be null, and in that case syncUsers and syncNotices receive null.
                dbManager.syncUsers(res.respuesta?.personas)
                dbManager.syncNotices(res.respuesta?.avisos)
            }
        }
        return res
    }

}
