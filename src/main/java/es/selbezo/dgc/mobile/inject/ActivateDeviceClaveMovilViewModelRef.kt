/*
 * Subclasses Kodein's TypeReference so the ActivateDeviceClaveMovilViewModel type argument is kept
 * for lookup at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil.ActivateDeviceClaveMovilViewModel

import org.kodein.di.TypeReference

class ActivateDeviceClaveMovilViewModelRef :
        TypeReference<ActivateDeviceClaveMovilViewModel>()
