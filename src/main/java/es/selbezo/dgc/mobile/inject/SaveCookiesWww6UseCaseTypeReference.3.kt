package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * Preserves SaveCookiesWww6UseCase as a reified type for Kodein container keys.
 */
class SaveCookiesWww6UseCaseTypeReference : TypeReference<SaveCookiesWww6UseCase>()
