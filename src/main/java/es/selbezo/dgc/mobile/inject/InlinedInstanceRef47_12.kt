/*
 * Kodein TypeReference subclass whose generic superclass keeps the Android Application type after
 * erasure.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import org.kodein.di.TypeReference

class InlinedInstanceRef47_12 : TypeReference<Application>()
