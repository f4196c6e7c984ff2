package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Keeps ReadCookiesWww12UseCase as a reified type argument for Kodein lookups.
 */
class ReadCookiesWww12UseCaseTypeReference : TypeReference<ReadCookiesWww12UseCase>()
