/*
 * Captures ReadCookiesWww9UseCase as a Kodein TypeReference, keeping its full generic type.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

class ModuleTypeRef35_14 : TypeReference<ReadCookiesWww9UseCase>()
