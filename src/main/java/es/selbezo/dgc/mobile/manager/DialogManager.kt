/*
 * Builds AlertDialogs with the Material dialog theme overlay for the app's screens. Each factory
 * makes a new builder, sets its text and buttons, and returns the created dialog without showing
 * it, so the caller must call show(). Most factories take their titles, messages and button labels
 * from one shared IdiomaUtils, looked up by the idioma string the caller passes in. The basic
 * factories use caller-supplied text instead. The generic error dialogs fill {0} and {1}
 * placeholders in the message with the error code and the current time. No state changes between
 * calls, so the factories can be called in any order.
 */
package es.selbezo.dgc.mobile.manager

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DialogManager {

    /**
     * Shared by every localized factory below, which reads its dialog text from it by the idioma
     * passed in.
     */
    private val idiomaUtils = IdiomaUtils()

    /**
     * Texts and listeners go straight to the builder. A button whose text is null is not shown, so
     * the neutral and negative buttons stay hidden unless the caller gives them text.
     */
    fun getBasicDialog(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        neutralButtonText: String?=null,
        neutralListener: DialogInterface.OnClickListener?=null,
        negativeButtonText: String?= null,
        negativeListener: DialogInterface.OnClickListener?=null,
        context: Context
    ): AlertDialog {
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveListener)
                .setNeutralButton(neutralButtonText, neutralListener)
                .setNegativeButton(negativeButtonText, negativeListener)
                .create()
        return dialog
    }

    /**
     * Same as getBasicDialog, but with setCancelable(false): back and outside touches no longer
     * close the dialog. Tapping a button still dismisses it after its listener runs.
     */
    fun getBasicDialogNotCancelable(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        neutralButtonText: String?=null,
        neutralListener: DialogInterface.OnClickListener?=null,
        negativeButtonText: String?= null,
        negativeListener: DialogInterface.OnClickListener?=null,
        context: Context
    ): AlertDialog {
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveListener)
                .setNeutralButton(neutralButtonText, neutralListener)
                .setNegativeButton(negativeButtonText, negativeListener)
                .create()

        return dialog
    }

    /**
     * Shows a fixed localized warning. Its single Aceptar button only dismisses the dialog.
     */
    fun getCertificadosCaducadosDialog(idioma: String, context: Context): AlertDialog {
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(idiomaUtils.getAviso(idioma))
                .setMessage(idiomaUtils.getCertificadosDniExpiradosOrevocados(idioma))
                .setPositiveButton(idiomaUtils.getAceptar(idioma)) { di, _ -> di.dismiss() }
                .create()
        return dialog
    }

    /**
     * valorSeleccionado is the index checked when the dialog opens. seleccionListener fires with
     * the tapped index on each selection. positiveListener is not given that index, so the caller
     * must keep the last value from seleccionListener. Cancelar closes the dialog without calling
     * either listener.
     */
    fun getSeleccionIdiomaDialog(
        context: Context,
        valores:Array<String>,
        seleccionListener: DialogInterface.OnClickListener,
        positiveListener: DialogInterface.OnClickListener,
        valorSeleccionado: Int,
        idioma: String): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
        builder
            .setTitle(idiomaUtils.getIdiomaAplicacion(idioma))
            .setPositiveButton(idiomaUtils.getAceptar(idioma), positiveListener)
            .setNegativeButton(idiomaUtils.getCancelar(idioma)) { di, _ -> di.dismiss() }
            .setSingleChoiceItems(valores,valorSeleccionado,seleccionListener)
        val dialog: AlertDialog = builder.create()
        return dialog
    }

    /**
     * Starts from the localized template. Only when errorCode is non-null is {0} replaced with it
     * and {1} with the current device time in dd/MM/yyyy-HH:mm. With a null code, both
     * placeholders stay in the text as written.
     */
    fun getGenericErrorDialog(context: Context, errorCode: String?, idioma: String): AlertDialog {
        var mensajeProblemaReintentar = idiomaUtils.getMensajeProblemaReintentar(idioma)
        if (errorCode != null) {
            val ahoraString =
                SimpleDateFormat(
                    "dd/MM/yyyy-HH:mm",
                    Locale.getDefault()
                ).format(Date())
            // Passing false keeps the replacement case-sensitive, which is also the default used
            // by the other overload.
            mensajeProblemaReintentar =
                mensajeProblemaReintentar.replace("{0}", errorCode, false)
            mensajeProblemaReintentar =
                mensajeProblemaReintentar.replace("{1}", ahoraString)
        }
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(idiomaUtils.getPalabraError(idioma))
                .setMessage(mensajeProblemaReintentar)
                .setPositiveButton(idiomaUtils.getAceptar(idioma)) { di, _ -> di.dismiss() }
                .setNeutralButton(null, null)
                .setNegativeButton(null, null)
                .create()
        return dialog
    }

    /**
     * Builds the same message as the other overload, including the code and time substitution.
     * Here Aceptar runs onAceptarListener; the dialog still closes after the click.
     */
    fun getGenericErrorDialog(
        context: Context,
        errorCode: String?,
        idioma: String,
        onAceptarListener: DialogInterface.OnClickListener
    ): AlertDialog {
        var mensajeProblemaReintentar = idiomaUtils.getMensajeProblemaReintentar(idioma)
        if (errorCode != null) {
            val ahoraString =
                SimpleDateFormat(
                    "dd/MM/yyyy-HH:mm",
                    Locale.getDefault()
                ).format(Date())
            mensajeProblemaReintentar =
                mensajeProblemaReintentar.replace("{0}", errorCode)
            mensajeProblemaReintentar =
                mensajeProblemaReintentar.replace("{1}", ahoraString)
        }
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(idiomaUtils.getPalabraError(idioma))
                .setMessage(mensajeProblemaReintentar)
                .setPositiveButton(idiomaUtils.getAceptar(idioma), onAceptarListener)
                .setNeutralButton(null, null)
                .setNegativeButton(null, null)
                .create()
        return dialog
    }

    /**
     * Asks the user to sign in. Aceptar hands control to onAceptarListener, while Cancelar and
     * back only close the dialog.
     */
    fun getLoggedErrorDialog(context: Context,
                             onAceptarListener: DialogInterface.OnClickListener,
                             idioma: String) : AlertDialog {
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(idiomaUtils.getIniciarSesion(idioma))
                .setMessage(idiomaUtils.getMensajeNoIdentificado(idioma))
                .setPositiveButton(idiomaUtils.getAceptar(idioma), onAceptarListener)
                .setNeutralButton(null, null)
                .setNegativeButton(idiomaUtils.getCancelar(idioma)) { di, _ -> di.dismiss() }
                .create()

        return dialog
    }

    /**
     * setCancelable(false) blocks back and outside touches. Aceptar is the only button, so
     * onAceptarListener runs every time the user leaves this dialog through its buttons.
     */
    fun getCookiesCaducadasDialog(context: Context,
                             onAceptarListener: DialogInterface.OnClickListener,
                             idioma: String) : AlertDialog {
        val dialog =
            AlertDialog
                .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
                .setTitle(idiomaUtils.getAviso(idioma))
                .setMessage(idiomaUtils.getMensajeSesionCaducada(idioma))
                .setPositiveButton(idiomaUtils.getAceptar(idioma), onAceptarListener)
                .setCancelable(false)
                .create()

        return dialog
    }

    /**
     * Lists the users by name so one can be chosen to sign in with. Tapping a user calls listener
     * with its index in usuarios; Cancelar only closes the dialog.
     */
    fun getIniciarSesionDialog(context: Context,
                               usuarios: List<UserModel>,
                               listener: DialogInterface.OnClickListener,
                               idioma: String) : AlertDialog =
        AlertDialog
            .Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog)
            .setTitle(idiomaUtils.getIniciarSesion(idioma))
            .setItems(usuarios.map { it.nombrePrintable }.toTypedArray(), listener)
            .setNegativeButton(idiomaUtils.getCancelar(idioma)) { di, _ -> di.dismiss() }
            .create()
}
