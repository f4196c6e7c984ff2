package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import org.kodein.di.TypeReference

/**
 * Super type token: DeleteCookiesWww6UseCase survives erasure through this subclass's generic
 * superclass.
 */
class DeleteCookiesWww6UseCaseTypeRef : TypeReference<DeleteCookiesWww6UseCase>()
