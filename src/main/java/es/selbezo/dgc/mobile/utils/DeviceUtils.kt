/*
 * Gathers stateless device helpers that read build fields, system services and secure settings at
 * call time and cache nothing, so each result reflects the device state at that moment. Besides
 * the name formatting, NFC probes and keyboard hiding, it maps icon identifier strings to drawable
 * resources with a fixed fallback, and installs key listeners that swallow the back key on
 * dialogs. The methods are independent of each other; only getDeviceName calls the private
 * capitalize helper.
 */
package es.selbezo.dgc.mobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import es.selbezo.dgc.mobile.R

object DeviceUtils {

    /**
     * Returns the consumer friendly device name
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive: manufacturer "Google" with model "Google Pixel"
        // yields "Google Pixel" from the model alone, while a model "google pixel" would not match
        // and falls to the joined form.
        if (model.startsWith(manufacturer)) {
            return capitalize(model)
        }
        // Only the manufacturer is capitalized here; the model keeps its own casing, so "samsung"
        // plus "SM-G991B" gives "Samsung SM-G991B".
        return capitalize(manufacturer) + " " + model
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves all other
     * characters as they are; empty input is returned unchanged.
     */
    private fun capitalize(s: String): String {
        if (TextUtils.isEmpty(s)) {
            return s
        }
        val arr = s.toCharArray()
        var capitalizeNext = true

        val phrase = StringBuilder()
        for (c in arr) {
            // The flag survives non-letter characters, so in "9ab" the digit is copied and the
            // following letter is the one raised, giving "9Ab"; a letter that is already upper
            // case just clears the flag.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                // Skips the shared append below, since the upper-cased character was already
                // added.
                continue
            } else if (Character.isWhitespace(c)) {
                // Whitespace itself is still appended, and it re-arms capitalization for the next
                // letter.
                capitalizeNext = true
            }
            phrase.append(c)
        }
        return phrase.toString()
    }

    /**
     * Hide soft keyboard from screen
     *
     * @param activity - Caller activity instance
     */
    fun hideSoftKeyboard(activity: Activity?) {
        // A null activity makes the whole call a no-op.
        if (activity != null) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

            // Nothing happens when no view holds focus, since the window token comes from the
            // focused view; flag 0 requests no special hide behavior.
            activity.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        }
    }

    /**
     * Returns the unique identifier for the device
     *
     * @return unique identifier for the device
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(contentResolver: ContentResolver): String {
        // Read through the caller's resolver on each call rather than stored; the lint annotation
        // only silences the hardware-identifier warning.
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns true if device supports NFC hardware, otherwise false
     *
     * @return true if device supports NFC hardware, otherwise false
     */
    fun deviceSupportNfc(context: Context): Boolean {
        val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager

        // Presence of a default adapter is the only test; NFC that is switched off still counts as
        // supported, which is what separates this from deviceEnabledNfc.
        return nfcManager.defaultAdapter != null
    }

    /**
     * Returns true if device has the NFC hardware enabled, otherwise false
     *
     * @return true if device has the NFC hardware enabled, otherwise false
     */
    fun deviceEnabledNfc(context: Context): Boolean {
        val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter

        // Short-circuits to false when there is no adapter, so isEnabled is only queried on
        // hardware that exists.
        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    /**
     * Returns the drawable id related to the vector resources
     *
     * @param idImagen - image identifier
     * @return id corresponding the drawable id
     */
    fun getVectorialImage(idImagen: String?): Int {
        // Exact, case-sensitive match on the identifier; a null, unknown or differently cased
        // string falls to the else branch and gets the same drawable as "000_aeat_sin_texto". Some
        // keys differ from their resource names, e.g. "003_aeat_vertical-big" maps to
        // icon_003_aeat_vertical_big and "085_call_md" to an _outlined variant, and
        // "088_question_answer_md" and "088_question_answer" are separate keys with separate
        // drawables.
        return when (idImagen) {
            "000_aeat_sin_texto" -> R.drawable.icon_000_aeat_sin_texto
            "001_aeat_vertical" -> R.drawable.icon_001_aeat_vertical
            "002_aeat_horizontal" -> R.drawable.icon_002_aeat_horizontal
            "003_aeat_vertical-big" -> R.drawable.icon_003_aeat_vertical_big
            "004_aeat_vertical-small" -> R.drawable.icon_004_aeat_vertical_small
            "005_gob_esp_sin_texto" -> R.drawable.icon_005_gob_esp_sin_texto
            "006_novedades_aduanas" -> R.drawable.icon_006_novedades_aduanas
            "007_novedades_estadisticas" -> R.drawable.icon_007_novedades_estadisticas
            "008_novedades_destacadas" -> R.drawable.icon_008_novedades_destacadas
            "009_novedades_prensa" -> R.drawable.icon_009_novedades_prensa
            "010_wallet" -> R.drawable.icon_010_wallet
            "011_sincroniza_wallet" -> R.drawable.icon_011_sincroniza_wallet
            "012_cambio_dispositivo" -> R.drawable.icon_012_cambio_dispositivo
            "013_ejercicios_anteriores" -> R.drawable.icon_013_ejercicios_anteriores
            "014_2015" -> R.drawable.icon_014_2015
            "015_2016" -> R.drawable.icon_015_2016
            "016_2017" -> R.drawable.icon_016_2017
            "017_2018" -> R.drawable.icon_017_2018
            "018_renta_2020" -> R.drawable.icon_018_renta_2020
            "019_clavepin_blanco" -> R.drawable.icon_019_clavepin_blanco
            "020_clavepin_color" -> R.drawable.icon_020_clavepin_color
            "021_clavepin_negro" -> R.drawable.icon_021_clavepin_negro
            "025_ayuda" -> R.drawable.icon_025_ayuda
            "026_buscar" -> R.drawable.icon_026_buscar
            "027_calculadora" -> R.drawable.icon_027_calculadora
            "028_calendario" -> R.drawable.icon_028_calendario
            "029_candado" -> R.drawable.icon_029_candado
            "030_casa" -> R.drawable.icon_030_casa
            "034_chevron_left" -> R.drawable.icon_034_chevron_left
            "037_colaborar" -> R.drawable.icon_037_colaborar
            "038_telefono" -> R.drawable.icon_038_telefono
            "040_direccion" -> R.drawable.icon_040_direccion
            "041_doc" -> R.drawable.icon_041_doc
            "042_edificio" -> R.drawable.icon_042_edificio
            "043_familia" -> R.drawable.icon_043_familia
            "044_ficha" -> R.drawable.icon_044_ficha
            "046_flechas_intercambio" -> R.drawable.icon_046_flechas_intercambio
            "047_formulario" -> R.drawable.icon_047_formulario
            "048_furgoneta" -> R.drawable.icon_048_furgoneta
            "049_gobierno" -> R.drawable.icon_049_gobierno
            "050_horario" -> R.drawable.icon_050_horario
            "051_html" -> R.drawable.icon_051_html
            "055_impuesto" -> R.drawable.icon_055_impuesto
            "056_impuesto_irpf" -> R.drawable.icon_056_impuesto_irpf
            "057_impuesto_iva" -> R.drawable.icon_057_impuesto_iva
            "058_impuesto_sociedades" -> R.drawable.icon_058_impuesto_sociedades
            "059_informacion" -> R.drawable.icon_059_informacion
            "060_informacion-institucional" -> R.drawable.icon_060_informacion_institucional
            "061_inicio" -> R.drawable.icon_061_inicio
            "062_gestiones" -> R.drawable.icon_062_gestiones
            "063_libros" -> R.drawable.icon_063_libros
            "065_avisos" -> R.drawable.icon_065_avisos
            "066_maleta" -> R.drawable.icon_066_maleta
            "067_maletin" -> R.drawable.icon_067_maletin
            "070_nif" -> R.drawable.icon_070_nif
            "071_pdf" -> R.drawable.icon_071_pdf
            "072_pizarra" -> R.drawable.icon_072_pizarra
            "073_plus" -> R.drawable.icon_073_plus
            "075_programa" -> R.drawable.icon_075_programa
            "081_video" -> R.drawable.icon_081_video
            "083_dispositivo_activo" -> R.drawable.icon_083_dispositivo_activo
            "084_dispositivo_introducir_codigo" -> R.drawable.icon_084_dispositivo_introducir_codigo
            "085_call_md" -> R.drawable.icon_085_call_md_outlined
            "086_grade_md" -> R.drawable.icon_086_grade_md_outlined
            "087_contact_mail_md" -> R.drawable.icon_087_contact_mail_md_outlined
            "088_question_answer_md" -> R.drawable.icon_088_question_answer_md_outlined
            "088_question_answer" -> R.drawable.icon_088_question_answer
            "089_contact_page_md" -> R.drawable.icon_089_contact_page_md
            "090_contact_support_md" -> R.drawable.icon_090_contact_support_md
            "091_public_md" -> R.drawable.icon_091_public_md
            "092_chat_md" -> R.drawable.icon_092_chat_md_outlined
            "093_contact_phone_md" -> R.drawable.icon_093_contact_phone_md_outlined
            "094_support_agent_md" -> R.drawable.icon_094_support_agent_md
            "095_euro" -> R.drawable.icon_095_euro
            "096_info_md" -> R.drawable.icon_096_info_md_outlined
            "103_call_center" -> R.drawable.icon_103_call_center
            "105_libro" -> R.drawable.icon_105_libro
            "106_notificacion" -> R.drawable.icon_106_notificacion
            "107_soporte" -> R.drawable.icon_107_soporte
            "108_soporte_app" -> R.drawable.icon_108_soporte_app
            "109_aplazar_deudas" -> R.drawable.icon_109_aplazar_deudas
            "110_consultar_deudas" -> R.drawable.icon_110_consultar_deudas
            "111_pagar_deudas" -> R.drawable.icon_111_pagar_deudas
            "112_novedades_analisis" -> R.drawable.icon_112_novedades_analisis
            "114_cita_previa" -> R.drawable.icon_114_cita_previa
            "115_registro_electronico" -> R.drawable.icon_115_registro_electronico
            "116_renta_2021" -> R.drawable.icon_116_renta_2021
            "117_2019" -> R.drawable.icon_117_2019
            "118_2020" -> R.drawable.icon_118_2020
            "119_2021" -> R.drawable.icon_119_2021
            "120_2022" -> R.drawable.icon_120_2022
            "121_security_md" -> R.drawable.icon_121_security_md
            "122_subastas" -> R.drawable.icon_122_subastas
            "123_huella" -> R.drawable.icon_123_huella
            "124_camara" -> R.drawable.icon_124_camara
            "125_asistencia_digital" -> R.drawable.icon_125_asistencia_digital
            "126_arroba_clave" -> R.drawable.icon_126_arroba_clave
            "127_renta_2022" -> R.drawable.icon_127_renta_2022
            "128_balanza" -> R.drawable.icon_128_balanza
            "132_renta_2023" -> R.drawable.icon_132_renta_2023
            else -> R.drawable.icon_000_aeat_sin_texto
        }
    }

    /**
     * Replaces any key listener already set on the dialog, so a listener installed earlier is lost
     * and one installed later wins.
     */
    fun cancelDeviceBackButtonDialog(dialog: Dialog) {
        // Returning true on the back key's release marks that event as consumed, so the dialog
        // does not act on it; the press (ACTION_DOWN) and every other key return false and keep
        // their default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Same back-key handling for a DialogFragment, applied to its underlying Dialog.
     */
    fun cancelDeviceBackButtonDialog(dialog: DialogFragment) {
        // The fragment's dialog is null until it has been created, so calling this too early
        // installs nothing and does not retry later.
        dialog.dialog?.let {
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }
}
