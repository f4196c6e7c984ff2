/*
 * Captures ReadCookiesWww6UseCase as a Kodein type token through its generic superclass, surviving
 * erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

class ReadCookiesWww6UseCaseTypeRef : TypeReference<ReadCookiesWww6UseCase>()
