/*
 * Captures ReadCookiesWww12UseCase as a Kodein TypeReference, keeping its full type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import org.kodein.di.TypeReference

class FragmentModule5InstanceRef15 : TypeReference<ReadCookiesWww12UseCase>()
