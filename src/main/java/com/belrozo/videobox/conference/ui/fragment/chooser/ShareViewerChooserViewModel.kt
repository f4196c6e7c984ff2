/*
 * Decides whether the new share viewer should be shown for the current share source and publishes
 * that decision through a Boolean StateFlow that starts false. Both refresh entry points find the
 * source with getProperShareUser and funnel into updateChooserState, which records the source in
 * lastShareUser before running the ordered checks in shouldShowNewShareViewer.
 * refreshOnTemplateChange compares against that recorded source, so it depends on an earlier
 * update to filter template events. The nested Factory supplies the isPip flag used for the source
 * lookup.
 */
package com.belrozo.videobox.conference.ui.fragment.chooser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.presentmode.helper.PresentModeHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.proguard.ls4
import us.zoom.proguard.qz2
import us.zoom.proguard.ra2
import us.zoom.proguard.x15

class ShareViewerChooserViewModel(private val isPip: Boolean) : ViewModel() {

    private val showNewViewerState = MutableStateFlow(false)
    /**
     * Pair of (instType, userId) from the latest updateChooserState; it stays null until the first
     * update, which sends refreshOnTemplateChange into its else branch.
     */
    private var lastShareUser: Pair<Int, Long>? = null

    val showNewViewer = showNewViewerState.asStateFlow()

    fun refreshOnTemplateChange(info: x15) {
        val currentProperShareUser = getProperShareUser()
        if (currentProperShareUser == null) {
            ra2.e(TAG, "[refreshChooserWhenTemplateChanged] proper share user is null")
            return
        }
        // If qz2.a accepts the current source against lastShareUser, the event refreshes state
        // only when qz2.a also accepts it against the event's x15. With no recorded source, or
        // with qz2.a rejecting it, state is recomputed for the current source.
        if (lastShareUser != null && qz2.a(
                currentProperShareUser.a(),
                currentProperShareUser.b(),
                lastShareUser!!.first,
                lastShareUser!!.second
            )
        ) {
            val isSameTemplate = qz2.a(
                currentProperShareUser.a(),
                currentProperShareUser.b(),
                info.a(),
                info.b()
            )
            if (isSameTemplate) {
                ra2.a(TAG, "[refreshChooserWhenTemplateChanged] refresh")
                updateChooserState(currentProperShareUser.a(), currentProperShareUser.b())
            } else {
                ra2.a(TAG, "[refreshChooserWhenTemplateChanged] not the same user.")
            }
        } else {
            ra2.h(TAG, "[refreshChooserWhenTemplateChanged] current user is not proper.")
            updateChooserState(currentProperShareUser.a(), currentProperShareUser.b())
            return
        }
    }

    /**
     * When no source is found, the flow keeps its previous value.
     */
    fun refreshChooser() {
        val properShareUser = getProperShareUser()
        if (properShareUser != null) {
            updateChooserState(properShareUser.a(), properShareUser.b())
        }
    }

    /**
     * The checks run in order and the first failing one returns false. For example, a version 1
     * template with aspect ratio 3.0 passes the range check, while 3.01 or 0.29 fails it.
     */
    private fun shouldShowNewShareViewer(instType: Int, userId: Long): Boolean {
        ra2.e(TAG, "[shouldShowNewShareViewer] instType:$instType, userId:$userId")
        if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            return false
        }
        if (!PresentModeHelper.a()) {
            return false
        }
        if (instType == 2) {
            return false
        }
        val currentDefaultTemplate =
            ZmShareMultiInstHelper.getInstance().defaultSettings.getPresenterLayout(x15(instType, userId))
        if (currentDefaultTemplate == null) {
            ra2.a(TAG, "[shouldShowNewShareViewer] template is null")
            return false
        }
        // Only templates up to version 1 with an aspect ratio between 0.3 and 3.0 are supported
        if (currentDefaultTemplate.version > 1 || currentDefaultTemplate.aspectRatio < 0.3f ||
            currentDefaultTemplate.aspectRatio > 3.0f
        ) {
            ra2.a(TAG, "[shouldShowNewShareViewer] template is not supported")
            return false
        }
        // With no layout items, the result is the opposite of PresentModeHelper.b(); with items
        // present, every check has passed and the result is true.
        if (currentDefaultTemplate.itemListList.isNullOrEmpty()) {
            return !PresentModeHelper.b()
        }
        return true
    }

    fun updateChooserState(instType: Int, userId: Long) {
        // This is recorded before the checks, so a source that fails them still becomes the
        // reference for the next refreshOnTemplateChange.
        lastShareUser = Pair(instType, userId)
        val shouldShow = shouldShowNewShareViewer(instType, userId)
        ra2.e(TAG, "[refreshChooserImpl]")
        // StateFlow ignores an assignment equal to the current value, so collectors only see
        // actual changes.
        showNewViewerState.value = shouldShow
    }

    /**
     * Returns null when the callback's c() is false; otherwise its a() and b() are copied into a
     * new x15, which callers pass on as instType and userId.
     */
    private fun getProperShareUser(): x15? {
        val callback = ls4.b().b(isPip)
        val properShareUser = if (callback.c()) callback else null
        return properShareUser?.let { x15(it.a(), it.b()) }
    }

    class Factory(val attachFragment: Fragment) : ViewModelProvider.Factory {

        // Resolved once from the attached fragment's activity; false when it is not attached
        private val isPip by lazy(LazyThreadSafetyMode.NONE) {
            attachFragment.activity?.let { PresentModeHelper.a(it) } ?: false
        }

        /**
         * Ignores modelClass and always returns a ShareViewerChooserViewModel, cast unchecked to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ShareViewerChooserViewModel(isPip) as T
        }
    }

    companion object {
        private const val TAG = "ShareViewerChooserViewModel"
    }
}
