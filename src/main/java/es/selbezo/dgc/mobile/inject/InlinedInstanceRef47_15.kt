/*
 * Kodein TypeReference subclass whose generic superclass keeps ReadCookiesWww6UseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_15 : TypeReference<ReadCookiesWww6UseCase>()
