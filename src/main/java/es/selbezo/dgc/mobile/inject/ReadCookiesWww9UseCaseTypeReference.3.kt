package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Captures ReadCookiesWww9UseCase as the generic superclass argument, which is visible at runtime.
 */
class ReadCookiesWww9UseCaseTypeReference : TypeReference<ReadCookiesWww9UseCase>()
