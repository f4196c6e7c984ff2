package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww12UseCase; Kodein reads the superclass type argument to match it.
 */
class DeleteCookiesWww12UseCaseTypeReference : TypeReference<DeleteCookiesWww12UseCase>()
