package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase

import org.kodein.di.TypeReference

/**
 * DeleteCookiesWww9UseCase stays in the superclass signature so Kodein can match it.
 */
class DeleteCookiesWww9UseCaseTypeReference: TypeReference<DeleteCookiesWww9UseCase>()
