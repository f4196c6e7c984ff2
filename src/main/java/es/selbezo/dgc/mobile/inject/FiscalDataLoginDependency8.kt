/*
 * Captures ControlAccesoUseCase as the lookup type for slot eight below.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase

import org.kodein.di.TypeReference

class FiscalDataLoginDependency8 : TypeReference<ControlAccesoUseCase>()
