/*
 * Captures DeleteUserFromDbUseCase as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_11 : TypeReference<DeleteUserFromDbUseCase>()
