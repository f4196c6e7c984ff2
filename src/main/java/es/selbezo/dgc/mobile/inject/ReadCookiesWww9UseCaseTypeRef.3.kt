package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps ReadCookiesWww9UseCase in class metadata so Kodein can resolve it.
 */
internal class ReadCookiesWww9UseCaseTypeRef : TypeReference<ReadCookiesWww9UseCase>()
