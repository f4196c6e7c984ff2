// Stand-in for the EasyMVVM library (not served by any registry): gives a ViewModelProvider the
// view model instance it was built with.
package es.babel.easymvvm.android.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmaFactory(private val viewModel: EmaViewModel<*, *>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}
