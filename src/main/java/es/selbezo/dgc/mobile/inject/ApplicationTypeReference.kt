/*
 * Subclasses TypeReference so Kodein keeps Application as a runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application
import org.kodein.di.TypeReference

class ApplicationTypeReference : TypeReference<Application>()
