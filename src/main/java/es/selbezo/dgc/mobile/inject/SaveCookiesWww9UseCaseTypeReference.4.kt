package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass preserves SaveCookiesWww9UseCase for building the Kodein type token.
 */
class SaveCookiesWww9UseCaseTypeReference: TypeReference<SaveCookiesWww9UseCase>()
