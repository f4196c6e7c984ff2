package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SaveUsersUseCase

import org.kodein.di.TypeReference

/**
 * Fixes SaveUsersUseCase as the generic argument Kodein reads at runtime.
 */
internal class SaveUsersUseCaseTypeRef : TypeReference<SaveUsersUseCase>()
