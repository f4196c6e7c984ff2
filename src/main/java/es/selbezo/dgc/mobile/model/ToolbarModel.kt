/*
 * Describes one toolbar state as immutable values: a title, an optional back click listener, and
 * Boolean flags for whether each toolbar element shows.
 */
package es.selbezo.dgc.mobile.model

import android.view.View
import java.io.Serializable

/**
 * Being a data class, copy() can derive a new state by changing only some flags.
 */
data class ToolbarModel(
    val visibility: Boolean,
    val isFirstLevelScreen: Boolean,
    val title: String,
    val activeUserVisibility: Boolean,
    val deleteVisibility: Boolean,
    val addUserVisibility: Boolean,
    val closeVisibility: Boolean,
    val moreVisibility: Boolean,
    val walletConfigVisibility: Boolean,
    val backupActualToolbar: Boolean,
    val backCallback: View.OnClickListener?,
    val fechaHoraVisibility: Boolean,
    val helpVisibility: Boolean
) : Serializable
