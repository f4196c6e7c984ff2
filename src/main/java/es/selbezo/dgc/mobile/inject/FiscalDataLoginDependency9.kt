/*
 * Captures ReadCookiesWww9UseCase as the lookup type for slot nine below.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase

import org.kodein.di.TypeReference

class FiscalDataLoginDependency9 : TypeReference<ReadCookiesWww9UseCase>()
