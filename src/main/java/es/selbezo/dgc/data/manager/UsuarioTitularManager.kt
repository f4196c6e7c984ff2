/*
 * Builds the UserWithReferenceModel for the stored holder id. The id comes from preferences, the
 * user comes from the database by that id, and the user's referencia is hashed with SHA-512. An
 * empty id gives a default model.
 */
package es.selbezo.dgc.data.manager

import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.model.UserWithReferenceModel

class UsuarioTitularManager(private val dbManager: DbManager, private val preferencesManager: PreferencesManager, private val securityManager: SecurityManager)
{
    fun getUsuarioTitular(): UserWithReferenceModel {
        val idTitular = preferencesManager.getIdTitular()
        return if (idTitular != "") {
            val usuario = dbManager.getUserByNif(idTitular)
            val passwordHash = securityManager.applySHA("SHA-512", usuario!!.referencia)
            UserWithReferenceModel(usuario, passwordHash)
        } else {
            UserWithReferenceModel()
        }
    }
}
