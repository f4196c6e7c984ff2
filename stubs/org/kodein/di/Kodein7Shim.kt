// Stand-in for the Kodein 7 top-level names some files import (Kodein 7 is not on this build):
// each one hands over to the Kodein 6 generic function of the same name.
package org.kodein.di

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.bind as genericBind
import org.kodein.di.generic.instance as genericInstance
import org.kodein.di.generic.provider as genericProvider

inline fun <reified T : Any> KodeinAware.instance(tag: Any? = null): KodeinProperty<T> = genericInstance(tag)

inline fun <reified T : Any> Kodein.Builder.bind(tag: Any? = null, overrides: Boolean? = null) = genericBind<T>(tag, overrides)

inline fun <C, reified T : Any> Kodein.BindBuilder.WithContext<C>.provider(noinline creator: NoArgBindingKodein<C>.() -> T) =
    genericProvider(creator)
