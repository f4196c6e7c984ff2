package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetJwtUseCase

import org.kodein.di.TypeReference

/**
 * Type reference used to look up GetJwtUseCase in the injection context.
 */
object ModalActivityDependency58 : TypeReference<GetJwtUseCase>()
