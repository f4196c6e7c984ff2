/*
 * A second Kodein type token for CrashViewModel, distinct from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.crash.CrashViewModel

import org.kodein.di.TypeReference

class CrashViewModelProviderRef : TypeReference<CrashViewModel>()
