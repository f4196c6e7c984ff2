/*
 * Captures SaveCookiesWww12UseCase as a generic type so TT can build Kodein's lookup token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww12UseCaseTypeReference : TypeReference<SaveCookiesWww12UseCase>()
