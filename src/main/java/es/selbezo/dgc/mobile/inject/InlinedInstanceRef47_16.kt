/*
 * Kodein TypeReference subclass whose generic superclass keeps ReadCookiesWww12UseCase's full type
 * after erasure.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase

import org.kodein.di.TypeReference

class InlinedInstanceRef47_16 : TypeReference<ReadCookiesWww12UseCase>()
