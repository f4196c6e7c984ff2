package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps ReadCookiesWww12UseCase as the recorded generic argument at runtime.
 */
class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
