/*
 * TypeReference subclass that keeps ApiAEATRepository's type at runtime for Kodein.
 */
package es.selbezo.dgc.mobile.inject

import org.kodein.di.TypeReference

internal class Inicial1UseCaseProviderTypeRef : TypeReference<es.selbezo.dgc.domain.repository.ApiAEATRepository>()
