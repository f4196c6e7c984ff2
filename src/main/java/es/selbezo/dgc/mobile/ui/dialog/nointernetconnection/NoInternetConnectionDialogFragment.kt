/*
 * Shows a full-width dialog with a title, a message, a confirm button and a close icon. Its texts
 * come from setData, and its clicks go to an optional callback. setData must run before the view
 * is created, because onViewCreated copies the texts into the views once. The texts are saved and
 * restored across recreation, but the callback is not.
 */
package es.selbezo.dgc.mobile.ui.dialog.nointernetconnection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick

class NoInternetConnectionDialogFragment(): DialogFragment() {
    /**
     * Not kept across recreation; until setCallback runs again, confirm only dismisses and the
     * dismiss is not forwarded.
     */
    private lateinit var callback: INoInternetConnectionDialogCallback
    /**
     * Texts shown by the dialog; they stay empty until setData runs or saved state is restored.
     */
    private var title = ""
    private var message = ""
    private var accept = ""
    private var close = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation; a missing key keeps the current value rather than setting null.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE) ?: title
            message = it.getString(KEY_MESSAGE) ?: message
            accept = it.getString(KEY_ACCEPT) ?: accept
            close = it.getString(KEY_CLOSE) ?: close
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_ACCEPT, accept)
        outState.putString(KEY_CLOSE, close)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.dialog_no_internet_conection, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        // Sets full width and content-fitting height after the view exists; the !! assumes the
        // fragment is shown as a dialog.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setCallback(callback: INoInternetConnectionDialogCallback) {
        this.callback = callback
    }

    /**
     * Only copies the texts into fields; a call after onViewCreated leaves the visible texts
     * unchanged.
     */
    fun setData(data: NoInternetConnectionDialogData) {
        title = data.title
        message = data.message
        accept = data.accept
        close = data.close
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        // The close text is used only as the icon's accessibility description, not shown as
        // visible text.
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = close
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvDialogNoInternetConnectionMessage).text = message
        requireView().findViewById<MaterialButton>(R.id.mbDialogNoInternetConnection).text = accept
    }

    private fun setEvents() {
        // With a callback set, confirm does not dismiss; the callback decides what happens.
        requireView().findViewById<MaterialButton>(R.id.mbDialogNoInternetConnection)
            .onDebouncedClick({ if (::callback.isInitialized) callback.onConfirmClicked() else dismiss() })

        // Close always dismisses; the callback still hears of it through onDismiss.
        requireView().findViewById<ImageView>(R.id.ivClose)
            .onDebouncedClick({ dismiss() })
    }

    /**
     * Runs for every dismissal, including the dismiss() calls from both click handlers.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::callback.isInitialized) callback.onDismiss()
    }

    /**
     * Bundle keys for the four texts; they must stay distinct, or one saved text overwrites
     * another.
     */
    private companion object {
        const val KEY_TITLE = "no_internet_dialog_title"
        const val KEY_MESSAGE = "no_internet_dialog_message"
        const val KEY_ACCEPT = "no_internet_dialog_accept"
        const val KEY_CLOSE = "no_internet_dialog_close"
    }
}
