/*
 * Captures SaveCookiesWww9UseCase as a generic type so TT can build Kodein's lookup token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww9UseCaseTypeReference : TypeReference<SaveCookiesWww9UseCase>()
