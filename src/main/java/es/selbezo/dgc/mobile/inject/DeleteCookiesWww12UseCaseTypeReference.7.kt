package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase

import org.kodein.di.TypeReference

/**
 * Concrete subclass keeps DeleteCookiesWww12UseCase as its generic supertype, so erasure does not
 * lose it.
 */
class DeleteCookiesWww12UseCaseTypeReference :
    TypeReference<DeleteCookiesWww12UseCase>()
