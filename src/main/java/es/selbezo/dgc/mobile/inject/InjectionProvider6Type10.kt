package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up SaveCookiesWww9UseCase in the injection context.
 */
object InjectionProvider6Type10 : TypeReference<SaveCookiesWww9UseCase>()
