package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager

import org.kodein.di.TypeReference

/**
 * Captures the [PreferencesManager] type for a Kodein lookup.
 */
class FragmentModuleKt_generateFragmentModule_1_8_invoke_inlined_instance_default_10 :
    TypeReference<PreferencesManager>()
