/*
 * Captures SaveCookiesWww9UseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww9UseCaseTypeRef : TypeReference<SaveCookiesWww9UseCase>()
