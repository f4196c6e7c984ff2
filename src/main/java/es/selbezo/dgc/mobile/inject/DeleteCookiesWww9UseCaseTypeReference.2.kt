package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import org.kodein.di.TypeReference

/**
 * Captures DeleteCookiesWww9UseCase at runtime so the container can find its binding.
 */
class DeleteCookiesWww9UseCaseTypeReference : TypeReference<DeleteCookiesWww9UseCase>()
