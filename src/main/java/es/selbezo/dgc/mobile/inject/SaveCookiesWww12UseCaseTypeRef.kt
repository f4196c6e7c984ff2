/*
 * Captures SaveCookiesWww12UseCase as a Kodein type token, so the type survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase

import org.kodein.di.TypeReference

class SaveCookiesWww12UseCaseTypeRef : TypeReference<SaveCookiesWww12UseCase>()
