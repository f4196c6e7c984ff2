package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

/**
 * TypeReference para poder recuperar desde una instancia de Kodein el tipo concreto [Application]
 */
class FragmentModuleKtGenerateFragmentModule150InvokeInlinedInstanceDefault12: TypeReference<Application>() {

}
