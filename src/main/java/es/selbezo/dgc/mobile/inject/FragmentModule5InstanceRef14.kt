/*
 * Captures ReadCookiesWww9UseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef14 : TypeReference<ReadCookiesWww9UseCase>()
