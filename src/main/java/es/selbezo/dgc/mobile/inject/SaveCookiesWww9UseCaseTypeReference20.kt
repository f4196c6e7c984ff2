/*
 * Preserves the SaveCookiesWww9UseCase type so the container can match it through TT.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import org.kodein.di.TypeReference

class SaveCookiesWww9UseCaseTypeReference20 : TypeReference<SaveCookiesWww9UseCase>()
