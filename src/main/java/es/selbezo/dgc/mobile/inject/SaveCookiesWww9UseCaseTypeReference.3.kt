package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * Named type token keeping SaveCookiesWww9UseCase as the lookup key.
 */
internal class SaveCookiesWww9UseCaseTypeReference : TypeReference<SaveCookiesWww9UseCase>()
