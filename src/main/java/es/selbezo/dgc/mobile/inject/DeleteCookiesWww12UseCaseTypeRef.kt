/*
 * Captures DeleteCookiesWww12UseCase as a Kodein type token, so the type survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

class DeleteCookiesWww12UseCaseTypeRef : TypeReference<DeleteCookiesWww12UseCase>()
