package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

/**
 * This subclass records SaveCookiesWww6UseCase so TT can build its type token.
 */
class SaveCookiesWww6UseCaseTypeReference: TypeReference<SaveCookiesWww6UseCase>()
