package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase

import org.kodein.di.TypeReference

/**
 * The subclass keeps ObtenerClaveMovilUseCase in class metadata so Kodein can resolve it.
 */
internal class ObtenerClaveMovilUseCaseTypeRef : TypeReference<ObtenerClaveMovilUseCase>()
