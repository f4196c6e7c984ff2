/*
 * Captures the CrashViewModel generic type as a Kodein runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.crash.CrashViewModel

import org.kodein.di.TypeReference

class CrashViewModelBindRef : TypeReference<CrashViewModel>()
