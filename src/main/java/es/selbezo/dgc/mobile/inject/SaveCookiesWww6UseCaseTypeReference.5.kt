package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * A concrete subclass carries SaveCookiesWww6UseCase as Kodein's binding lookup key.
 */
class SaveCookiesWww6UseCaseTypeReference : TypeReference<SaveCookiesWww6UseCase>()
