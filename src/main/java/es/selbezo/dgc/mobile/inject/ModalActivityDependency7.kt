package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up ReadCookiesWww9UseCase in the injection context.
 */
object ModalActivityDependency7 : TypeReference<ReadCookiesWww9UseCase>()
