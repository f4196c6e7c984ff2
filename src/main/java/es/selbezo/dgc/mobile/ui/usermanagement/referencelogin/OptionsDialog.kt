/*
 * Shows a dialog with a title, a message and up to five buttons, all taken from the constructor.
 * onCreate inflates the layout and fills both text views. For each button it either shows the
 * button with its text and a click listener or hides it. Clicks go to the matching method of
 * OptionsDialogInterface, which the caller supplies.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.R

/**
 * The five button texts map in order to mbButton1 through mbButton5, and a null text hides that
 * button. For example, passing texts only for the first two gives a two-button dialog whose other
 * three buttons are GONE. title and message are read only in onCreate, so changing them after the
 * dialog has been created does not update the shown text.
 */
class OptionsDialog (
    var title: String,
    var message: String,
    private val dialogInterface: OptionsDialogInterface,
    context: Context,
    private var button1Text: String?,
    private var button2Text: String?,
    private var button3Text: String?,
    private var button4Text: String?,
    private var button5Text: String?
) : Dialog(context) {

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.options_dialog)

        findViewById<TextView>(R.id.tvTitle).run {
            text = title
        }
        findViewById<TextView>(R.id.tvMessage).run {
            text = message
        }
        // Each button is shown only when a text has been given for it
        if (button1Text != null) {
            findViewById<MaterialButton>(R.id.mbButton1).run {
                text = button1Text
                visibility = View.VISIBLE
            }
            // The listener only calls the interface and nothing here dismisses the dialog, so
            // closing it after a choice is up to the interface implementation or the caller.
            findViewById<MaterialButton>(R.id.mbButton1).setOnClickListener {
                dialogInterface.onButton1Clicked()
            }
        } else {
            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout and the
            // shown buttons close up around it.
            findViewById<MaterialButton>(R.id.mbButton1).visibility = View.GONE
        }
        if (button2Text != null) {
            findViewById<MaterialButton>(R.id.mbButton2).run {
                text = button2Text
                visibility = View.VISIBLE
            }
            findViewById<MaterialButton>(R.id.mbButton2).setOnClickListener {
                dialogInterface.onButton2Clicked()
            }
        } else {
            findViewById<MaterialButton>(R.id.mbButton2).visibility = View.GONE
        }
        if (button3Text != null) {
            findViewById<MaterialButton>(R.id.mbButton3).run {
                text = button3Text
                visibility = View.VISIBLE
            }
            findViewById<MaterialButton>(R.id.mbButton3).setOnClickListener {
                dialogInterface.onButton3Clicked()
            }
        } else {
            findViewById<MaterialButton>(R.id.mbButton3).visibility = View.GONE
        }
        if (button4Text != null) {
            findViewById<MaterialButton>(R.id.mbButton4).run {
                text = button4Text
                visibility = View.VISIBLE
            }
            findViewById<MaterialButton>(R.id.mbButton4).setOnClickListener {
                dialogInterface.onButton4Clicked()
            }
        } else {
            findViewById<MaterialButton>(R.id.mbButton4).visibility = View.GONE
        }
        if (button5Text != null) {
            findViewById<MaterialButton>(R.id.mbButton5).run {
                text = button5Text
                visibility = View.VISIBLE
            }
            findViewById<MaterialButton>(R.id.mbButton5).setOnClickListener {
                dialogInterface.onButton5Clicked()
            }
        } else {
            findViewById<MaterialButton>(R.id.mbButton5).visibility = View.GONE
        }

    }

    interface OptionsDialogInterface {
        fun onButton1Clicked()
        fun onButton2Clicked()
        fun onButton3Clicked()
        fun onButton4Clicked()
        fun onButton5Clicked()
    }
}
