/*
 * Captures DeleteCookiesWww6UseCase as a Kodein type token, so the type survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase

import org.kodein.di.TypeReference

class DeleteCookiesWww6UseCaseTypeRef : TypeReference<DeleteCookiesWww6UseCase>()
