/*
 * Captures ReadCookiesWww9UseCase as a Kodein type token that survives generic erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

class ReadCookiesWww9UseCaseTypeRef : TypeReference<ReadCookiesWww9UseCase>()
