package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetJwtUseCase

import org.kodein.di.TypeReference

/**
 * Captures the [GetJwtUseCase] type for a Kodein lookup.
 */
class FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_63 :
    TypeReference<GetJwtUseCase>()
