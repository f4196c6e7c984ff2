package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing lets Kodein read ValidarClaveMovilUseCase at runtime from the supertype argument.
 */
class ValidarClaveMovilUseCaseTypeRef : TypeReference<ValidarClaveMovilUseCase>()
