package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up ReadCookiesAppMovilUseCase in the injection context.
 */
object ModalActivityDependency57 : TypeReference<ReadCookiesAppMovilUseCase>()
