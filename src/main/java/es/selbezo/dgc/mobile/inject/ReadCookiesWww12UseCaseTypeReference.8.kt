package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * ReadCookiesWww12UseCase survives erasure because it sits in this subclass's supertype.
 */
class ReadCookiesWww12UseCaseTypeReference: TypeReference<ReadCookiesWww12UseCase>()
