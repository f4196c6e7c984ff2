/*
 * Wraps the Application type in a Kodein TypeReference so the generic type survives to runtime.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application
import org.kodein.di.TypeReference

internal class ApplicationTypeRef : TypeReference<Application>()
