/*
 * Captures DeleteUsersFromDbUseCase as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_12 : TypeReference<DeleteUsersFromDbUseCase>()
