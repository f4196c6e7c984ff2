/*
 * A second Kodein type token for BaseActivity, separate from the bind token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.base.BaseActivity

import org.kodein.di.TypeReference

class BaseActivitySingletonRef : TypeReference<BaseActivity>()
