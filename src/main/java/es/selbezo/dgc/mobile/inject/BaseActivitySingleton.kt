/*
 * Supplies a Kodein binding with the BaseActivity given at construction. Each invoke ignores its
 * binding context and returns that same instance.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.base.BaseActivity

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal class BaseActivitySingleton internal constructor(private val activity: BaseActivity) : (NoArgSimpleBindingKodein<*>) -> BaseActivity {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): BaseActivity = activity
}
