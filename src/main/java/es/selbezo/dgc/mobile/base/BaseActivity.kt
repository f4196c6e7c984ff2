/*
 * Base class for the app's activities: it supplies the common layout and the activity-level
 * injection module. Its companion holds process-wide, in-memory state that screens share: the
 * current NFC and software certificates, a pending deep link, and CompletableDeferred handles that
 * let one step of the centralized flow suspend until another step supplies cookies, extra ids or a
 * certificate. The helpers check and clear the NFC certificate's two keystores separately or
 * together.
 */
package es.selbezo.dgc.mobile.base

import android.os.Bundle
import es.selbezo.dgc.domain.model.CertificadoNfcModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.inject.injectionActivityModule
import es.babel.easymvvm.android.ui.EmaToolbarFragmentActivity
import kotlinx.coroutines.CompletableDeferred
import org.kodein.di.Kodein

abstract class BaseActivity : EmaToolbarFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun injectActivityModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return injectionActivityModule(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_base
    }

    companion object {
        var certificadoNfc: CertificadoNfcModel? = null
        var certificadoSoftware: CertificadoSoftwareModel? = null
        /**
         * clearDeepLink resets this to an empty string.
         */
        var deepLink : String = ""

        /**
         * A CompletableDeferred can be completed only once and later complete calls return false,
         * so these are vars that can be replaced with a fresh instance for a new flow.
         */
        var idsAdicionalesFlujoCentralizado = CompletableDeferred<ObtenerCookiesIdsAdicionalesModel>()

        var certificadoNfcFlujoCentralizado = CompletableDeferred<CertificadoNfcModel?>()

        var certificadoSoftwareFlujoCentralizado = CompletableDeferred<CertificadoSoftwareModel?>()

        var cookiesWww6FlujoCentralizado = CompletableDeferred<String>()

        /**
         * True only when an NFC certificate exists and its web keystore is set.
         */
        fun isCertificadoNfcWeb() : Boolean{
            return if (certificadoNfc != null){
                certificadoNfc?.mKeyStoreWebNfc != null
            }else false
        }

        fun clearDeepLink(){
            deepLink = ""
        }

        fun clearCertificates() {
            certificadoSoftware = null
            certificadoNfc = null
        }

        fun clearSoftwareCertificate() {
            certificadoSoftware = null
        }

        fun isCertificadoNfcServicios() : Boolean{
            return if (certificadoNfc != null){
                certificadoNfc?.mKeyStoreServiciosNfc != null
            }else false
        }

        // Most callers read these two checks as values; the functions stay for those that call them.
        val isCertificadoNfcServicios: Boolean @JvmName("getIsCertificadoNfcServicios") get() = isCertificadoNfcServicios()

        val isCertificadoNfcWeb: Boolean @JvmName("getIsCertificadoNfcWeb") get() = isCertificadoNfcWeb()

        /**
         * The CAN must be both non-null and non-empty; for example, a certificate with dnieCan =
         * "" returns false.
         */
        fun isCanFormCertificadoNfc() : Boolean{
            return if (certificadoNfc != null){
                certificadoNfc?.dnieCan != null && certificadoNfc?.dnieCan != ""
            }else false
        }

        /**
         * Removes only the web keystore; the certificate object, its CAN and its services keystore
         * stay in place.
         */
        fun clearCertificadoWebNfc(){
            if (certificadoNfc != null){
                certificadoNfc?.mKeyStoreWebNfc = null
            }
        }

        private fun clearCertificadoServiciosNfc(){
            if (certificadoNfc != null){
                certificadoNfc?.mKeyStoreServiciosNfc = null
            }
        }

        /**
         * Unlike the keystore-specific clears, this drops the whole certificate, so the CAN and
         * both keystores are lost.
         */
        fun clearAllCertificadoNfc(){
            if (certificadoNfc != null){
                certificadoNfc = null
            }
        }

        /**
         * 12353 clears the services keystore, while 12354 and 12357 clear the web keystore; any
         * other value leaves the certificate unchanged.
         */
        fun clearCertificadoNfcOnError(varianteCertificadoNfc : Int){
            when(varianteCertificadoNfc){
                12353 -> {
                    clearCertificadoServiciosNfc()
                }
                12354, 12357 -> {
                    clearCertificadoWebNfc()
                }
            }
        }
    }
}
