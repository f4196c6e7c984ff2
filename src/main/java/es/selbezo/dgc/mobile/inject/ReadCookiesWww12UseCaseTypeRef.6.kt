package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Subclassing captures ReadCookiesWww12UseCase despite erasure for Kodein type lookups.
 */
class ReadCookiesWww12UseCaseTypeRef : TypeReference<ReadCookiesWww12UseCase>()
