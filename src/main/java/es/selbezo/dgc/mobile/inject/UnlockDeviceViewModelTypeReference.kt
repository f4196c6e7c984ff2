/*
 * Named Kodein type token that keeps UnlockDeviceViewModel's generic type at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.unlockdevice.UnlockDeviceViewModel
import org.kodein.di.TypeReference

class UnlockDeviceViewModelTypeReference: TypeReference<UnlockDeviceViewModel>()
