/*
 * Captures the BaseActivity generic type as a Kodein runtime type token, fixed in this subclass's
 * signature.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.base.BaseActivity

import org.kodein.di.TypeReference

class BaseActivityBindRef : TypeReference<BaseActivity>()
