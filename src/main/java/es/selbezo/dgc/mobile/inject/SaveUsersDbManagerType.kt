/*
 * Subclassing TypeReference fixes DbManager as the generic type SaveUsersUseCaseProvider resolves.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.DbManager

import org.kodein.di.TypeReference

class SaveUsersDbManagerType : TypeReference<DbManager>()
