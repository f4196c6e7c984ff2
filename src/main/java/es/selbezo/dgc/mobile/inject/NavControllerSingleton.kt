/*
 * Supplies a Kodein binding with the NavController that the held BaseActivity returns from
 * getNavController(). It asks the activity on every invoke and caches nothing itself, so repeated
 * calls see whatever that activity currently returns.
 */
package es.selbezo.dgc.mobile.inject

import androidx.navigation.NavController

import es.selbezo.dgc.mobile.base.BaseActivity

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal class NavControllerSingleton internal constructor(private val activity: BaseActivity) : (NoArgSimpleBindingKodein<*>) -> NavController {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): NavController = activity.getNavController()
}
