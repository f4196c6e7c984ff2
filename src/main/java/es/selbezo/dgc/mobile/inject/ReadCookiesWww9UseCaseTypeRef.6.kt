package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * The named subclass keeps ReadCookiesWww9UseCase available at run time through its generic
 * superclass.
 */
class ReadCookiesWww9UseCaseTypeRef : TypeReference<ReadCookiesWww9UseCase>()
