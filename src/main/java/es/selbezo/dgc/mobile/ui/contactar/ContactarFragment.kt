/*
 * Shows the contact screen: on each state it fills the labels and the top toolbar in the current
 * language, and its cards open the store listing, video channel, social profile or phone info, or
 * ask the view model to send an email. The view model answers the email requests with single
 * events, which this fragment turns into a filled-in subject and body and hands to an email app.
 * Toolbar setup and the restart dialog cast the host activity to MainActivity, so the fragment
 * must be hosted there.
 */
package es.selbezo.dgc.mobile.ui.contactar

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.mobile.EVENT_ENVIAR_EMAIL_COMENTARIO
import es.selbezo.dgc.mobile.EVENT_ENVIAR_EMAIL_PROBLEMA
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ContactarState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.DeviceUtils
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.text.SimpleDateFormat
import java.util.Date

class ContactarFragment :
        BaseToolbarsFragment<ContactarState, ContactarViewModel, HomeNavigator.Navigation>() {

  override val viewModelSeed: ContactarViewModel by instance()

  override val navigator: HomeNavigator by instance()

  /**
   * Set in onInitializedWithToolbarsManagement; every card click handler reads it, so no click may
   * run before that callback.
   */
  lateinit var vm: ContactarViewModel

  /**
   * Holds "es" until the first onNormal replaces it with the state's language, so anything shown
   * before then uses this value.
   */
  private var idioma: String = "es"
  private var idiomaUtils: IdiomaUtils = IdiomaUtils()

  /**
   * The view model is stored before setupButtons runs because the listeners capture vm, and
   * setupButtons needs the view to already exist since requireView throws otherwise.
   */
  override fun onInitializedWithToolbarsManagement(
      viewModel: ContactarViewModel,
      mainToolbarViewModel: MainActivityViewModel
  ) {
    vm = viewModel

    setupButtons()
  }

  /**
   * Sets each label by id from IdiomaUtils for the given language; both email subtitle labels get
   * the same text.
   */
  private fun rellenarTextos(idioma: String) {
    requireView().findViewById<TextView>(R.id.tvValorarAplicacion).text =
        idiomaUtils.getValorarAplicacion(idioma)
    requireView().findViewById<TextView>(R.id.tvSubtituloValorar).text =
        idiomaUtils.getSubtituloValorar(idioma)
    requireView().findViewById<TextView>(R.id.tvContactarProblemaError).text =
        idiomaUtils.getContactarProblemaError(idioma)
    requireView()
        .findViewById<TextView>(R.id.tvSubtituloContactarCorreoElectronico1)
        .text = idiomaUtils.getSubtituloContactarCorreoElectronico(idioma)
    requireView().findViewById<TextView>(R.id.tvContactarComentario).text =
        idiomaUtils.getContactarComentario(idioma)
    requireView()
        .findViewById<TextView>(R.id.tvSubtituloContactarCorreoElectronico2)
        .text = idiomaUtils.getSubtituloContactarCorreoElectronico(idioma)
    requireView().findViewById<TextView>(R.id.tvInformacionTelefonica).text =
        idiomaUtils.getInformacionTelefonica(idioma)
    requireView().findViewById<TextView>(R.id.tvTelefonosContactoAeat).text =
        idiomaUtils.getTelefonosContactoAeat(idioma)
    requireView().findViewById<TextView>(R.id.tvVideosAyuda).text =
        idiomaUtils.getVideosAyuda(idioma)
    requireView().findViewById<TextView>(R.id.tvCanalOficial).text =
        idiomaUtils.getCanalOficial(idioma)
    requireView().findViewById<TextView>(R.id.tvSoporteAeat).text =
        idiomaUtils.getSoporteAeat(idioma)
    requireView().findViewById<TextView>(R.id.tvTwitterAeat).text =
        idiomaUtils.getTwitterAeat(idioma)
  }

  private fun setupButtons() {
    // Tries the store app first by pinning the intent to its package; if that app is missing,
    // startActivity throws ActivityNotFoundException and the catch opens the listing with no
    // package set.
    requireView().findViewById<MaterialCardView>(R.id.mcvValorarAplicacion).setOnClickListener {
      try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setPackage("com.android.vending")
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", requireActivity().packageName)
                .build()
        startActivity(intent)
      } catch (anfe: ActivityNotFoundException) {
        // Sin Play Store: se abre la ficha en el navegador
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("http://play.google.com/store/apps/details?id=es.selbezo.dgc.mobile")
        startActivity(intent)
      }
    }

    requireView().findViewById<MaterialCardView>(R.id.mcvContactarError).setOnClickListener {
      // The two email cards differ only in the code passed to enviarEmail; the view model answers
      // with EVENT_ENVIAR_EMAIL_PROBLEMA or EVENT_ENVIAR_EMAIL_COMENTARIO, handled in
      // onSingleEvent.
      vm.enviarEmail(requireContext(), 68)
    }

    requireView().findViewById<MaterialCardView>(R.id.mcvContactarComentario).setOnClickListener {
      vm.enviarEmail(requireContext(), 69)
    }

    requireView().findViewById<MaterialCardView>(R.id.mcvVideosAyuda).setOnClickListener {
      try {

        val intent = Intent(Intent.ACTION_VIEW)

        // Pinning the package makes startActivity fail when that app is absent, which sends
        // control to the catch and vm.abrirNavegador with the same address.
        intent.setPackage(
                "com.google.android.youtube"
            )

        intent.data = Uri.parse("http://www.youtube.com/user/examplechannel")

        startActivity(intent)
      } catch (anfe: ActivityNotFoundException) {
        vm.abrirNavegador(
            requireContext(),
            "http://www.youtube.com/user/examplechannel",
            requireActivity()
        )
      }
    }

    requireView().findViewById<MaterialCardView>(R.id.mcvSoporteAEAT).setOnClickListener {
      try {

        val intent = Intent(Intent.ACTION_VIEW)

        // Same pattern as the video card: the app-specific intent first, then the browser through
        // the view model when the app is not installed.
        intent.setPackage(
                "com.twitter.android"
            )

        intent.data = Uri.parse("https://twitter.com/examplesupport")

        startActivity(intent)
      } catch (anfe: ActivityNotFoundException) {

        vm.abrirNavegador(
            requireContext(),
            "https://twitter.com/examplesupport",
            requireActivity()
        )
      }
    }

    requireView().findViewById<MaterialCardView>(R.id.mcvInformacionTelefonica).setOnClickListener {
      vm.navigateToWeb(requireContext(), requireActivity())
    }
  }

  /**
   * Builds a one-recipient email intent with the given subject and body.
   */
  private fun abrirAppCorreo(titulo: String, texto: String) {
    // Solo apps que envien correo
    val addresses =
        arrayOfNulls<String>(1).apply { for (i in indices) this[i] = "support@mail.example" }

    // ACTION_SENDTO with a bare mailto URI limits the chooser to apps that handle email, while the
    // recipient comes from EXTRA_EMAIL.
    val email =
        Intent(Intent.ACTION_SENDTO).apply {
          // Solo apps de correo
          data = Uri.parse("mailto:")
          putExtra(Intent.EXTRA_EMAIL, addresses)
          putExtra(Intent.EXTRA_SUBJECT, titulo)
          putExtra(Intent.EXTRA_TEXT, texto)
        }

    // When no app can handle the intent, resolveActivity returns null and nothing happens, with no
    // message to the user; checking first avoids the ActivityNotFoundException startActivity would
    // throw.
    if (email.resolveActivity((activity as MainActivity).packageManager) != null) {
      startActivity(email)
    }
  }

  override fun onNormal(data: ContactarState) {
    // The language is stored before filling texts and the toolbar because both read the field
    // rather than the state.
    idioma = data.idiomaApp

    rellenarTextos(idioma)
    initializeToolbar()
  }

  private fun initializeToolbar() {

    (activity as MainActivity).apply {

      // Both the flow value and the positional booleans are passed straight to MainActivity; the
      // toolbar title is the only localized value here.
      setScreenFlow(0)

      showTopToolbar(
          ToolbarModel(
              true,
              true,
              idiomaUtils.getContactar(idioma),
              false,
              false,
              true,
              false,
              false,
              false,
              true,
              null,
              false,
              false
          )
      )
    }
  }

  override fun onSingleEvent(data: EmaExtraData) {
    // Both email branches use the same template substitution and differ only in which IdiomaUtils
    // template they read.
    when (data.type) {
      EVENT_ENVIAR_EMAIL_PROBLEMA -> {
        // The pattern gives year, month and day run together, a dash, hours and minutes, then a
        // trailing space, so the subject keeps a space after the timestamp.
        val now = SimpleDateFormat("yyyyMMdd-HH:mm ").format(Date())
        // String interpolation turns a null extraData into the text "null" rather than failing.
        val idDevice = "${data.extraData}"

        // String.replace swaps every occurrence of each token, so a token repeated in the template
        // is filled everywhere; a token missing from the template is simply left unchanged.
        val body =
            idiomaUtils
                .getCuerpoEmailProblema()
                .replace("versionAplicacion", "5.4.0")
                .replace("numeroCompilacion", 187.toString())
                .replace("versionSistemaOperativo", Build.VERSION.RELEASE)
                .replace("valor_dispositivo", DeviceUtils.getDeviceName())
                .replace("idDispositivo", idDevice)

        // The template substitution is done in place, so "ahora" becomes the formatted timestamp
        // and "versionAndroid" the OS release string.
        val subject =
            idiomaUtils
                .getAsuntoProblema()
                .replace("ahora", now)
                .replace("versionAndroid", Build.VERSION.RELEASE)
        abrirAppCorreo(subject, body)
      }
      EVENT_ENVIAR_EMAIL_COMENTARIO -> {
        val now = SimpleDateFormat("yyyyMMdd-HH:mm ").format(Date())
        val idDevice = "${data.extraData}"

        val body =
            idiomaUtils
                .getCuerpoEmailComentario()
                .replace("versionAplicacion", "5.4.0")
                .replace("numeroCompilacion", 187.toString())
                .replace("versionSistemaOperativo", Build.VERSION.RELEASE)
                .replace("valor_dispositivo", DeviceUtils.getDeviceName())
                .replace("idDispositivo", idDevice)

        val subject =
            idiomaUtils
                .getAsuntoComentario()
                .replace("ahora", now)
                .replace("versionAndroid", Build.VERSION.RELEASE)
        abrirAppCorreo(subject, body)
      }
      // Shows an error dialog whose message is the event's extraData; accepting dismisses it and
      // asks MainActivity to restart the app, and the remaining nulls leave the other buttons
      // unset.
      EVENT_REINICIAR_APP -> {

        // Dialog Manager
        DialogManager()
            .getBasicDialog(
                idiomaUtils.getPalabraError(idioma),
                "${data.extraData}",
                idiomaUtils.getAceptar(idioma),
                DialogInterface.OnClickListener { dialog, _ ->
                  dialog.dismiss()
                  (activity as MainActivity).reiniciarApp()
                },
                null,
                null,
                null,
                null,
                requireContext()
            )
            .show()
      }
      else -> super.onSingleEvent(data)
    }
  }

  /**
   * Loading states are ignored, so this screen shows no progress indicator.
   */
  override fun onLoading(data: EmaExtraData) {}

  override fun onError(error: Throwable): Boolean {
    return false
  }

  /**
   * The state class's fully qualified name serves as the input state key.
   */
  override val inputStateKey: String = ContactarState::class.java.name

  override fun getFragmentLayout(): Int = R.layout.fragment_contactar
}
