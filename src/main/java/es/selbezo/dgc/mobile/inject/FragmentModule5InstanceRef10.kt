/*
 * Captures SaveCookiesWww9UseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef10 : TypeReference<SaveCookiesWww9UseCase>()
