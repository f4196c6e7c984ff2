/*
 * Subclassing TypeReference records Application as a Kodein type token.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

class ApplicationRef45 : TypeReference<Application>()
