/*
 * Captures SaveCookiesWww6UseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww6UseCaseTypeRef : TypeReference<SaveCookiesWww6UseCase>()
