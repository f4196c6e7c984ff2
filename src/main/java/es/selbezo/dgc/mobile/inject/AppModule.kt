/*
 * Declares, in one Kodein module built from the Application, how each manager, mapper, view model
 * and use case is produced. Most view models and use cases are bound through creator objects under
 * an Any context, the rest by calling their constructor with instance() arguments. Either way
 * every argument resolves only when the binding is retrieved, so the order of the bind calls does
 * not matter and an unresolvable dependency surfaces at retrieval rather than when the module is
 * created. Singletons are kept per container; provider bindings build a new object on each lookup,
 * so every view model pulls a fresh graph of use cases.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application
import android.content.res.Resources
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper
import es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper
import es.selbezo.dgc.data.manager.VersionManager as DataVersionManager
import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.manager.NetworkManager
import es.selbezo.dgc.domain.manager.NotificationManager
import es.selbezo.dgc.domain.manager.VersionManager
import es.selbezo.dgc.domain.usecase.ActualizaAvisoUseCase
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.AltaNovedadesUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConDatosFiscalesUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaDispositivoUseCase
import es.selbezo.dgc.domain.usecase.BajaNovedadesUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradorAdicionalUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.CambiarIdiomaCookieUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaCasillaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDatosIdentidadUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDispositivosUseCase
import es.selbezo.dgc.domain.usecase.ConsultaEstadoAvisosUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ConsultaSuscripcionesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaTareasPendientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.CopyFilePdfUseCase
import es.selbezo.dgc.domain.usecase.DatosFiscalesConyugeOhijoUseCase
import es.selbezo.dgc.domain.usecase.DatosFiscalesUseCase
import es.selbezo.dgc.domain.usecase.DeclaracionesAnterioresUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DesactivaCarteraLocalUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadCarouselUseCase
import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.EstadoTramitacionUseCase
import es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.FirmaBasicaAppAppUseCase
import es.selbezo.dgc.domain.usecase.FormSubmitUseCase
import es.selbezo.dgc.domain.usecase.GenerateIvUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetDataFromPreferencesJsUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetDynamicFormUseCase
import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetNoticeByIdUseCase
import es.selbezo.dgc.domain.usecase.GetPersonalNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetPlainDataUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.GetVersionUseCase
import es.selbezo.dgc.domain.usecase.Inicial1UseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.ModificaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ModificaDatosBorradorUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilQRUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionUseCase
import es.selbezo.dgc.domain.usecase.PrevisualizaDeclaracionUseCase
import es.selbezo.dgc.domain.usecase.PrevisualizaPdfDeclaracionUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosNovedadesUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosPersonalesUseCase
import es.selbezo.dgc.domain.usecase.RegistroFirebaseIdUseCase
import es.selbezo.dgc.domain.usecase.RenovacionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase
import es.selbezo.dgc.domain.usecase.SaveDataToPreferencesJsUseCase
import es.selbezo.dgc.domain.usecase.SaveNoticesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.SyncUsersUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilQRUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.ClearTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.ExportaCarteraUsuariosUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.SincronizaCarteraUsuariosUseCase
import es.selbezo.dgc.domain.usecase.wallet.ValidaPinExportaCarteraUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaTitulablesUseCase
import es.selbezo.dgc.mobile.ui.about.AboutViewModel
import es.selbezo.dgc.mobile.ui.ajustes.AjustesViewModel
import es.selbezo.dgc.mobile.ui.ajustesAvisos.AjustesAvisosViewModel
import es.selbezo.dgc.mobile.ui.ajustesUsuarios.AjustesUsuariosViewModel
import es.selbezo.dgc.mobile.ui.carouselnews.CarouselNewsViewModel
import es.selbezo.dgc.mobile.ui.contactar.ContactarViewModel
import es.selbezo.dgc.mobile.ui.crash.CrashViewModel
import es.selbezo.dgc.mobile.ui.despedida.DespedidaViewModel
import es.selbezo.dgc.mobile.ui.dynamicform.DynamicFormViewModel
import es.selbezo.dgc.mobile.ui.information.InformationViewModel
import es.selbezo.dgc.mobile.ui.legaladvice.LegalAdviceViewModel
import es.selbezo.dgc.mobile.ui.loading.LoadingConfigurationViewModel
import es.selbezo.dgc.mobile.ui.loading.LoadingIdentitiesViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.ui.menu.MenuViewModel
import es.selbezo.dgc.mobile.ui.modal.ModalActivityViewModel
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticeDetailViewModel
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticesSettingsViewModel
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticesViewModel
import es.selbezo.dgc.mobile.ui.notices.NoticesMenuViewModel
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticeDetailViewModel
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticesSettingsViewModel
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticesViewModel
import es.selbezo.dgc.mobile.ui.plaindata.PlainDataViewModel
import es.selbezo.dgc.mobile.ui.privacy.DataUsageViewModel
import es.selbezo.dgc.mobile.ui.privacy.PrivacyMenuViewModel
import es.selbezo.dgc.mobile.ui.privacy.TermsOfServiceViewModel
import es.selbezo.dgc.mobile.ui.procedures.ProceduresViewModel
import es.selbezo.dgc.mobile.ui.ren0.dispositivos.GetDevicesViewModel
import es.selbezo.dgc.mobile.ui.renta.citaprevia.CitaPreviaViewModel
import es.selbezo.dgc.mobile.ui.renta.datosfiscales.DatosFiscalesViewModel
import es.selbezo.dgc.mobile.ui.renta.datosfiscales.datosejerciciosanteriores.DatosFiscalesEjerciciosAnterioresViewModel
import es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales.DetalleDatosFiscalesViewModel
import es.selbezo.dgc.mobile.ui.renta.declaracion.DeclaracionPendingSubmittedViewModel
import es.selbezo.dgc.mobile.ui.renta.declaracion.DeclaracionPresentadaViewModel
import es.selbezo.dgc.mobile.ui.renta.declaracion.ResumenDeclaracionesViewModel
import es.selbezo.dgc.mobile.ui.renta.estadotramitacion.DeclaracionesPresentadasViewModel
import es.selbezo.dgc.mobile.ui.renta.estadotramitacion.DetalleDeclaracionPresentadaViewModel
import es.selbezo.dgc.mobile.ui.renta.estadotramitacion.EstadoTramitacionViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.DeclarationSubmittedViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.PartnerIdentificationViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.TramitacionBorradorViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.DeclarationSubmittedV2ViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.PartnerIdentificationV2ViewModel
import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.TramitacionBorradorV2ViewModel
import es.selbezo.dgc.mobile.ui.renta.verdeclaraciones.VerDeclaracionesViewModel
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentoFirmadoViewModel
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosFirmadosViewModel
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosPendientesViewModel
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosPortafirmaViewModel
import es.selbezo.dgc.mobile.ui.signdocuments.FirmarDocumentoViewModel
import es.selbezo.dgc.mobile.ui.splash.SplashViewModel
import es.selbezo.dgc.mobile.ui.unlockdevice.UnlockDeviceViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil.ActivateDeviceClaveMovilViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovilqr.ActivateDeviceClaveMovilQrViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.clavepinlogin.ClavePinLoginViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin.ClavePinSmsLoginViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.fiscaldatalogin.FiscalDataLoginViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.getreferenceresult.GetReferenceResultViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.helpnif.HelpNifViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.identifymethod.IdentifyMethodViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.identifyuser.IdentifyUserViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.referencelogin.ReferenceLoginViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.registrarseCertificado.RegistrarseCertificadoViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.registrarseClave.RegistrarseClaveViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.renovarReference.RenovarReferenceViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.showreference.ShowReferenceViewModel
import es.selbezo.dgc.mobile.ui.usermanagement.userwallet.UserWalletViewModel
import es.selbezo.dgc.mobile.ui.wallet.ActivateDeviceViewModel
import es.selbezo.dgc.mobile.ui.wallet.AjustesCarteraViewModel
import es.selbezo.dgc.mobile.ui.wallet.CheckStateWalletViewModel
import es.selbezo.dgc.mobile.ui.wallet.DeviceActivatedViewModel
import es.selbezo.dgc.mobile.ui.wallet.HelpWalletViewModel
import es.selbezo.dgc.mobile.ui.wallet.TitularChooserViewModel
import es.selbezo.dgc.mobile.ui.web.WebViewModel
import org.kodein.di.Kodein
import org.kodein.di.bindings.NoScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The application-level bindings: what the view models, use cases and managers ask for, beyond the
 * data layer's module (managers, repository) that AEATApplication imports beside this one.
 * Navigators, the activity and the fragment are bound by the activity and fragment modules.
 */
fun generateAppModule(app: Application) = Kodein.Module("AppModule") {
    // The builder's bindings take a binding context typed Any?, and most provider objects here
    // are typed with an Any context, so they are bound through contexted<Any>() (and scoped<Any>()
    // for the singletons among them). Retrieval is the same as for any other binding.
    val anyContext = contexted<Any>()
    // NoScope keeps a single registry that ignores the lookup's context object, so a singleton
    // scoped with it is built once, on first retrieval, and that same instance is then returned to
    // every screen whatever context it looks up with.
    val anyScope = scoped<Any>(NoScope())

    // Android, network, errors, notifications, concurrency and version
    // Application also answers the lookups of Context: screens look up with themselves as
    // context, and then Kodein 6 matches every binding of a subtype, so a second binding for
    // Context would make those lookups ambiguous.
    bind<Application>() with singleton(creator = ApplicationProvider(app))
    // ResourcesProvider is constructed here with the app but invoked only on the first request for
    // Resources; the object it returns then is kept and handed out for the life of the container.
    bind<Resources>() with singleton(creator = ResourcesProvider(app))
    // Through anyScope the one NetworkManager made by NetworkManagerFactory is shared by every
    // dependent, unlike the anyContext.provider bindings below, which call their creator again on
    // each lookup.
    bind<NetworkManager>() with anyScope.singleton(creator = NetworkManagerFactory)
    // AEATApiErrorHandlerProvider() is instantiated once when the module is built; as a plain
    // singleton creator its result is kept, so every dependent on ErrorHandler in the container
    // reaches the same handler.
    bind<ErrorHandler>() with singleton(creator = AEATApiErrorHandlerProvider())
    // No NotificationManager exists until the first lookup; from then on that single instance is
    // what every dependent receives.
    bind<NotificationManager>() with anyScope.singleton(creator = ContextNotificationManagerBinding)
    // A provider, not a singleton: each dependent that asks for a ConcurrencyManager gets its own
    // from DefaultConcurrencyManagerFactory, so no concurrency state is shared through this
    // binding between view models or use cases.
    bind<ConcurrencyManager>() with anyContext.provider(DefaultConcurrencyManagerFactory)
    // The bound type is the domain VersionManager while the object is the data layer's class of
    // the same simple name, which is why that class is imported under the alias
    // DataVersionManager. The lambda runs once, on the first lookup, and its result is reused.
    bind<VersionManager>() with singleton { DataVersionManager() }
    // Each lookup of DbUserModelMapper runs DbUserModelMapperProvider again, so every dependent
    // gets a separate mapper instance.
    bind<DbUserModelMapper>() with anyContext.provider(DbUserModelMapperProvider)
    // Bound like the user mapper: a new DbNoticeModelMapper per retrieval, produced by
    // DbNoticeModelMapperProvider.
    bind<DbNoticeModelMapper>() with anyContext.provider(DbNoticeModelMapperProvider)

        // View models, built by their provider objects
        bind<AboutViewModel>() with anyContext.provider(AboutViewModelProvider)
        // Every view model binding is a provider, so nothing in this module keeps a view model
        // between lookups: each retrieval runs the creator and, through it, every use case and
        // manager binding that view model needs.
        bind<ActivateDeviceClaveMovilQrViewModel>() with anyContext.provider(ActivateDeviceClaveMovilQrViewModelProvider)
        // Here the creator is the generator member of ActivateDeviceClaveMovilViewModelProvider
        // rather than the object itself; the expression is read once when the module is built, and
        // the function it yields is then invoked on each retrieval.
        bind<ActivateDeviceClaveMovilViewModel>() with anyContext.provider(ActivateDeviceClaveMovilViewModelProvider.generator)
        // ActivateDeviceViewModelProvider is typed (NoArgBindingKodein<*>) ->
        // ActivateDeviceViewModel, and Kotlin accepts that function type where provider expects a
        // lambda with the binding receiver, since both take the same argument. Each retrieval
        // performs 50 lookups, one per constructor parameter, and any of them may in turn build a
        // fresh use case.
        bind<ActivateDeviceViewModel>() with anyContext.provider(ActivateDeviceViewModelProvider)
        bind<AjustesAvisosViewModel>() with anyContext.provider(AjustesAvisosViewModelProvider)
        bind<AjustesCarteraViewModel>() with anyContext.provider(AjustesCarteraViewModelProvider)
        bind<AjustesUsuariosViewModel>() with anyContext.provider(AjustesUsuariosViewModelProvider)
        // AjustesViewModelProvider resolves 59 arguments per call, each a separate lookup and, for
        // provider-bound types, a separate new object built before the view model exists.
        bind<AjustesViewModel>() with anyContext.provider(AjustesViewModelProvider)
        bind<CarouselNewsViewModel>() with anyContext.provider(CarouselNewsViewModelProvider)
        bind<CheckStateWalletViewModel>() with anyContext.provider(CheckStateWalletViewModelProvider)
        bind<CitaPreviaViewModel>() with anyContext.provider(CitaPreviaViewModelProvider)
        bind<ClavePinLoginViewModel>() with anyContext.provider(ClavePinLoginViewModelProvider)
        bind<ClavePinSmsLoginViewModel>() with anyContext.provider(ClavePinSmsLoginViewModelProvider)
        bind<ContactarViewModel>() with anyContext.provider(ContactarViewModelProvider)
        bind<CrashViewModel>() with anyContext.provider(CrashViewModelProvider)
        bind<DataUsageViewModel>() with anyContext.provider(DataUsageViewModelProvider)
        bind<DatosFiscalesEjerciciosAnterioresViewModel>() with anyContext.provider(DatosFiscalesEjerciciosAnterioresViewModelProvider)
        bind<DatosFiscalesViewModel>() with anyContext.provider(DatosFiscalesViewModelProvider)
        bind<DeclaracionPendingSubmittedViewModel>() with anyContext.provider(DeclaracionPendingSubmittedViewModelProvider)
        bind<DeclaracionPresentadaViewModel>() with anyContext.provider(DeclaracionPresentadaViewModelProvider)
        bind<DeclaracionesPresentadasViewModel>() with anyContext.provider(DeclaracionesPresentadasViewModelProvider)
        bind<DeclarationSubmittedV2ViewModel>() with anyContext.provider(DeclarationSubmittedV2ViewModelProvider)
        bind<DeclarationSubmittedViewModel>() with anyContext.provider(DeclarationSubmittedViewModelProvider)
        bind<DespedidaViewModel>() with anyContext.provider(DespedidaViewModelProvider)
        bind<DetalleDatosFiscalesViewModel>() with anyContext.provider(DetalleDatosFiscalesViewModelProvider)
        bind<DetalleDeclaracionPresentadaViewModel>() with anyContext.provider(DetalleDeclaracionPresentadaViewModelProvider)
        bind<DeviceActivatedViewModel>() with anyContext.provider(DeviceActivatedViewModelProvider)
        bind<DocumentoFirmadoViewModel>() with anyContext.provider(DocumentoFirmadoViewModelProvider)
        bind<DocumentosFirmadosViewModel>() with anyContext.provider(DocumentosFirmadosViewModelProvider)
        // Its creator is DocumentosPendientesProvider; only the bound type decides which lookups
        // this answers, whatever the creator is named.
        bind<DocumentosPendientesViewModel>() with anyContext.provider(DocumentosPendientesProvider)
        bind<DocumentosPortafirmaViewModel>() with anyContext.provider(DocumentosPortafirmaViewModelProvider)
        bind<DynamicFormViewModel>() with anyContext.provider(DynamicFormViewModelProvider)
        bind<EstadoTramitacionViewModel>() with anyContext.provider(EstadoTramitacionViewModelProvider)
        bind<FirmarDocumentoViewModel>() with anyContext.provider(FirmarDocumentoViewModelProvider)
        bind<FiscalDataLoginViewModel>() with anyContext.provider(FiscalDataLoginViewModelProvider)
        bind<GeneralNoticeDetailViewModel>() with anyContext.provider(GeneralNoticeDetailViewModelProvider)
        bind<GeneralNoticesSettingsViewModel>() with anyContext.provider(GeneralNoticesSettingsViewModelProvider)
        bind<GeneralNoticesViewModel>() with anyContext.provider(GeneralNoticesViewModelProvider)
        bind<GetDevicesViewModel>() with anyContext.provider(GetDevicesViewModelProvider)
        bind<GetReferenceResultViewModel>() with anyContext.provider(GetReferenceResultViewModelProvider)
        bind<HelpNifViewModel>() with anyContext.provider(HelpNifViewModelProvider)
        bind<HelpWalletViewModel>() with anyContext.provider(HelpWalletViewModelProvider)
        bind<IdentifyMethodViewModel>() with anyContext.provider(IdentifyMethodViewModelProvider)
        bind<IdentifyUserViewModel>() with anyContext.provider(IdentifyUserViewModelProvider)
        bind<InformationViewModel>() with anyContext.provider(InformationViewModelProvider)
        bind<LegalAdviceViewModel>() with anyContext.provider(LegalAdviceViewModelProvider)
        bind<LoadingConfigurationViewModel>() with anyContext.provider(LoadingConfigurationViewModelProvider)
        bind<LoadingIdentitiesViewModel>() with anyContext.provider(LoadingIdentitiesViewModelProvider)
        bind<MainActivityViewModel>() with anyContext.provider(MainActivityViewModelProvider)
        bind<MenuViewModel>() with anyContext.provider(MenuViewModelProvider)
        bind<ModalActivityViewModel>() with anyContext.provider(ModalActivityViewModelProvider)
        bind<NoticesMenuViewModel>() with anyContext.provider(NoticesMenuViewModelProvider)
        bind<PartnerIdentificationViewModel>() with anyContext.provider(PartnerIdentificationViewModelProvider)
        bind<PartnerIdentificationV2ViewModel>() with anyContext.provider(PartnerIdentificationV2ViewModelProvider)
        // personalNoticeDetailViewModelProvider is a value, not an object or class: the function
        // it holds is captured when the module is built and called on every retrieval.
        bind<PersonalNoticeDetailViewModel>() with anyContext.provider(personalNoticeDetailViewModelProvider)
        bind<PersonalNoticesSettingsViewModel>() with anyContext.provider(PersonalNoticesSettingsViewModelProvider)
        // PersonalNoticesViewModelProvider() is called once, while the module is built; that
        // single creator instance then serves every retrieval of PersonalNoticesViewModel, while
        // its invocation still runs once per lookup.
        bind<PersonalNoticesViewModel>() with anyContext.provider(PersonalNoticesViewModelProvider())
        bind<PlainDataViewModel>() with anyContext.provider(PlainDataViewModelProvider)
        bind<PrivacyMenuViewModel>() with anyContext.provider(PrivacyMenuViewModelProvider)
        bind<ProceduresViewModel>() with anyContext.provider(ProceduresViewModelProvider)
        bind<ReferenceLoginViewModel>() with anyContext.provider(ReferenceLoginViewModelProvider)
        bind<RegistrarseCertificadoViewModel>() with anyContext.provider(RegistrarseCertificadoViewModelProvider)
        bind<RegistrarseClaveViewModel>() with anyContext.provider(RegistrarseClaveViewModelProvider)
        bind<RenovarReferenceViewModel>() with anyContext.provider(RenovarReferenceViewModelProvider)
        bind<ResumenDeclaracionesViewModel>() with anyContext.provider(ResumenDeclaracionesViewModelProvider)
        bind<ShowReferenceViewModel>() with anyContext.provider(ShowReferenceViewModelProvider)
        bind<SplashViewModel>() with anyContext.provider(SplashViewModelProvider)
        bind<TermsOfServiceViewModel>() with anyContext.provider(TermsOfServiceViewModelProvider)
        bind<TitularChooserViewModel>() with anyContext.provider(TitularChooserViewModelProvider)
        bind<TramitacionBorradorV2ViewModel>() with anyContext.provider(TramitacionBorradorV2ViewModelProvider)
        bind<TramitacionBorradorViewModel>() with anyContext.provider(TramitacionBorradorViewModelProvider)
        bind<UnlockDeviceViewModel>() with anyContext.provider(UnlockDeviceViewModelProvider)
        bind<UserWalletViewModel>() with anyContext.provider(UserWalletViewModelProvider)
        bind<VerDeclaracionesViewModel>() with anyContext.provider(VerDeclaracionesViewModelProvider)
        bind<WebViewModel>() with anyContext.provider(WebViewModelProvider)

        // Use cases: through their provider objects where one exists, else with their constructor
        bind<ActualizaAvisoUseCase>() with anyContext.provider(ActualizaAvisoUseCaseFactory)
        // Use cases are listed alphabetically by bound type, as the view models are. The creators'
        // names end in Factory, Binding or Provider or start with Provide, but all are passed to
        // anyContext.provider the same way, so the name implies no difference in lifetime: every
        // one of these yields a new use case per lookup.
        bind<AcuseReciboUseCase>() with anyContext.provider(AcuseReciboBinding)
        bind<AltaNovedadesUseCase>() with anyContext.provider(AltaNovedadesBinding)
        bind<AltaUsuarioConCertificadoUseCase>() with anyContext.provider(AltaUsuarioConCertificadoUseCaseFactory)
        bind<AltaUsuarioConClaveUseCase>() with anyContext.provider(AltaUsuarioConClaveUseCaseProvider)
        // AltaUsuarioConDatosFiscalesUseCase's only constructor parameter is an ApiAEATRepository,
        // which this module itself never binds, so retrieving it succeeds only in a container that
        // also imports a module binding that repository.
        bind<AltaUsuarioConDatosFiscalesUseCase>() with anyContext.provider(AltaUsuarioConDatosFiscalesUseCaseProvider)
        // Same shape as the previous binding: AltaUsuarioConReferenciaUseCase needs just the
        // ApiAEATRepository, and each lookup creates a new use case around it.
        bind<AltaUsuarioConReferenciaUseCase>() with anyContext.provider(AltaUsuarioConReferenciaUseCaseProvider)
        // ApplyHashWithSHAUseCase takes a SecurityManager rather than the repository; no binding
        // in this module supplies that type either, so its lookup also depends on another module
        // in the same container.
        bind<ApplyHashWithSHAUseCase>() with anyContext.provider(ApplyHashWithSHAUseCaseProvider)
        // AutenticaDniNieContrasteUseCase again wraps only the repository; each instance made per
        // lookup holds nothing but that reference.
        bind<AutenticaDniNieContrasteUseCase>() with anyContext.provider(AutenticaDniNieContrasteUseCaseProvider)
        // Inline lambdas like this one need no anyContext, since their receiver follows the
        // builder's own context; each instance() resolves, at retrieval, the type of the
        // constructor parameter in its position, here two of them.
        bind<AutoLoginWww12UseCase>() with provider { AutoLoginWww12UseCase(instance(), instance()) }
        bind<AutoLoginWww6UseCase>() with provider { AutoLoginWww6UseCase(instance(), instance()) }
        bind<AutoLoginWww9UseCase>() with provider { AutoLoginWww9UseCase(instance(), instance()) }
        // The Baja and Borrador use cases bound here and just below each take only the
        // ApiAEATRepository, so their creators need nothing else from the container.
        bind<BajaDispositivoUseCase>() with anyContext.provider(BajaDispositivoProvider)
        bind<BajaNovedadesUseCase>() with anyContext.provider(BajaNovedadesBinding)
        bind<BajaUsuarioUseCase>() with anyContext.provider(BajaUsuarioUseCaseFactory)
        bind<BorradorAdicionalUseCase>() with anyContext.provider(BorradorAdicionalUseCaseFactory)
        bind<BorradoresRentaUseCase>() with anyContext.provider(BorradoresRentaProvider)
        // CambiarIdiomaCookieUseCase gets only the repository from the container; the
        // PreferencesManager it works on is passed as the input of each call, so its constructor
        // asks for no PreferencesManager.
        bind<CambiarIdiomaCookieUseCase>() with anyContext.provider(CambiarIdiomaCookieUseCaseProvider)
        bind<CheckRatificacionDomicilioCertificadoUseCase>() with anyContext.provider(ProvideCheckRatificacionDomicilioCertificadoUseCase)
        // Built inline with one resolved argument, while its certificate sibling goes through
        // ProvideCheckRatificacionDomicilioCertificadoUseCase; both produce a new use case per
        // lookup.
        bind<CheckRatificacionDomicilioUseCase>() with provider { CheckRatificacionDomicilioUseCase(instance()) }
        bind<ClearTitularUseCase>() with anyContext.provider(ProvideClearTitularUseCase)
        // ConfigurarRedireccionExternaUseCase, too, depends only on the repository; each view
        // model that asks for it receives a use case of its own.
        bind<ConfigurarRedireccionExternaUseCase>() with anyContext.provider(ConfigurarRedireccionExternaBinding)
        // ConsultaBorradorUseCaseProvider() creates one creator instance when this module is
        // built; each lookup still yields a new ConsultaBorradorUseCase, which needs only the
        // repository.
        bind<ConsultaBorradorUseCase>() with anyContext.provider(ConsultaBorradorUseCaseProvider())
        // ConsultaCasillaUseCase's single parameter is an ApiAEATRepository, so this instance() is
        // a lookup of the repository binding, made anew each time a ConsultaCasillaUseCase is
        // requested.
        bind<ConsultaCasillaUseCase>() with provider { ConsultaCasillaUseCase(instance()) }
        bind<ConsultaDatosIdentidadUseCase>() with provider { ConsultaDatosIdentidadUseCase(instance()) }
        // ConsultaDispositivosProvider builds it; like the other repository-only use cases, its
        // sole dependency is ApiAEATRepository.
        bind<ConsultaDispositivosUseCase>() with anyContext.provider(ConsultaDispositivosProvider)
        // Creators written with parentheses, like this one and
        // ConsultaPresentacionUseCaseProvider(), are class instances made once at module build;
        // those without parentheses are Kotlin objects or values referenced by name. Both kinds
        // are invoked on every lookup.
        bind<ConsultaEstadoAvisosUseCase>() with anyContext.provider(ConsultaEstadoAvisosUseCaseProvider())
        bind<ConsultaExpedientesUseCase>() with anyContext.provider(ConsultaExpedientesUseCaseProvider)
        bind<ConsultaPresentacionUseCase>() with anyContext.provider(ConsultaPresentacionUseCaseProvider())
        bind<ConsultaSuscripcionesUseCase>() with provider { ConsultaSuscripcionesUseCase(instance()) }
        bind<ConsultaTareasPendientesUseCase>() with provider { ConsultaTareasPendientesUseCase(instance()) }
        bind<ConsultaUrlRatificacionUseCase>() with provider { ConsultaUrlRatificacionUseCase(instance()) }
        bind<ControlAccesoUseCase>() with provider { ControlAccesoUseCase(instance()) }
        bind<CopyFilePdfUseCase>() with anyContext.provider(CopyFilePdfProvider)
        bind<DatosFiscalesConyugeOhijoUseCase>() with anyContext.provider(DatosFiscalesConyugeOhijoProvider)
        bind<DatosFiscalesUseCase>() with anyContext.provider(DatosFiscalesProvider)
        bind<DeclaracionesAnterioresUseCase>() with anyContext.provider(DeclaracionesAnterioresProvider)
        bind<DeleteCertificadoUseCase>() with provider { DeleteCertificadoUseCase(instance()) }
        // The cookie delete, read and save use cases are all built inline with one argument each,
        // unlike the AutoLogin ones with two; none of them is cached.
        bind<DeleteCookiesAppMovilUseCase>() with provider { DeleteCookiesAppMovilUseCase(instance()) }
        bind<DeleteCookiesSgatIdUsrSedeUseCase>() with provider { DeleteCookiesSgatIdUsrSedeUseCase(instance()) }
        bind<DeleteCookiesWww12UseCase>() with provider { DeleteCookiesWww12UseCase(instance()) }
        bind<DeleteCookiesWww6UseCase>() with provider { DeleteCookiesWww6UseCase(instance()) }
        bind<DeleteCookiesWww9UseCase>() with provider { DeleteCookiesWww9UseCase(instance()) }
        bind<DeleteLocalDataUseCase>() with anyContext.provider(DeleteLocalDataUseCaseProvider)
        bind<DeleteNoticesFromDBUseCase>() with anyContext.provider(DeleteNoticesFromDBUseCaseProvider())
        bind<DeleteUserFromDbUseCase>() with anyContext.provider(DeleteUserFromDbBinding)
        bind<DeleteUsersFromDbUseCase>() with anyContext.provider(DeleteUsersFromDbBinding)
        bind<DeleteWalletUseCase>() with anyContext.provider(DeleteWalletUseCaseProvider)
        // An inline binding like this fails at lookup with Kodein's not-found error when its
        // argument's type has no binding anywhere in the container.
        bind<DesactivaCarteraLocalUseCase>() with provider { DesactivaCarteraLocalUseCase(instance()) }
        bind<DescargaSubmenuDinamicoUseCase>() with anyContext.provider(DescargaSubmenuDinamicoUseCaseProvider)
        bind<DownloadCarouselUseCase>() with anyContext.provider(DownloadCarouselUseCaseProvider)
        bind<DownloadContentMenuUseCase>() with anyContext.provider(DownloadContentMenuUseCaseProvider)
        bind<DownloadPDFUseCase>() with anyContext.provider(DownloadPDFProvider)
        bind<DownloadPdfConCertificadoUseCase>() with provider { DownloadPdfConCertificadoUseCase(instance()) }
        bind<EliminarAvisosUseCase>() with anyContext.provider(EliminarAvisosUseCaseProvider())
        bind<EstadoCivilUseCase>() with provider { EstadoCivilUseCase(instance()) }
        bind<EstadoTramitacionUseCase>() with provider { EstadoTramitacionUseCase(instance()) }
        bind<EvaluateMigrarCertificadosUseCase>() with anyContext.provider(EvaluateMigrarCertificadosUseCaseProvider)
        bind<ExportaCarteraUsuariosUseCase>() with provider { ExportaCarteraUsuariosUseCase(instance()) }
        bind<FirmaBasicaAppAppUseCase>() with provider { FirmaBasicaAppAppUseCase(instance()) }
        bind<FormSubmitUseCase>() with provider { FormSubmitUseCase(instance()) }
        bind<GenerateIvUseCase>() with anyContext.provider(GenerateIvUseCaseProvider)
        bind<GetAllNoticesUseCase>() with anyContext.provider(GetAllNoticesUseCaseProvider)
        bind<GetAllPersonalNoticesNotReadUseCase>() with anyContext.provider(GetAllPersonalNoticesNotReadUseCaseProvider())
        bind<GetBrowserLoggedUrlUseCase>() with anyContext.provider(GetBrowserLoggedUrlBinding)
        bind<GetCertificadoUseCase>() with anyContext.provider(ProvideGetCertificadoUseCase)
        bind<GetCertificadosUseCase>() with anyContext.provider(ProvideGetCertificadosUseCase)
        bind<GetContentMenuUseCase>() with anyContext.provider(GetContentMenuUseCaseProvider)
        bind<GetCountGeneralNoticesNotReadUseCase>() with anyContext.provider(GetCountGeneralNoticesNotReadUseCaseProvider())
        bind<GetDataFromPreferencesJsUseCase>() with provider { GetDataFromPreferencesJsUseCase(instance()) }
        bind<GetDatosCertificadoUseCase>() with provider { GetDatosCertificadoUseCase(instance()) }
        bind<GetDynamicFormUseCase>() with provider { GetDynamicFormUseCase(instance()) }
        bind<GetGeneralNoticesUseCase>() with anyContext.provider(GetGeneralNoticesBinding)
        bind<GetJwtUseCase>() with anyContext.provider(GetJwtUseCaseProvider)
        bind<GetNoticeByIdUseCase>() with provider { GetNoticeByIdUseCase(instance()) }
        bind<GetPersonalNoticesUseCase>() with anyContext.provider(GetPersonalNoticesBinding)
        bind<GetPlainDataUseCase>() with provider { GetPlainDataUseCase(instance()) }
        // Preferences are read and written through differently built bindings: the getter comes
        // from a creator instance made at module build, the saver further down is constructed
        // inline; both give a new use case per lookup.
        bind<GetPreferencesUseCase>() with anyContext.provider(GetPreferencesUseCaseProvider())
        bind<GetTitularUseCase>() with anyContext.provider(ProvideGetTitularUseCase)
        bind<GetUserByNifUseCase>() with anyContext.provider(GetUserByNifUseCaseProvider)
        bind<GetUsersFromDbUseCase>() with anyContext.provider(GetUsersFromDbUseCaseProvider)
        bind<GetValueFromKeyChainUseCase>() with anyContext.provider(GetValueFromKeyChainUseCaseProvider)
        bind<GetVersionUseCase>() with provider { GetVersionUseCase(instance()) }
        bind<Inicial1UseCase>() with anyContext.provider(Inicial1UseCaseProvider)
        bind<InicioSesionDebilUseCase>() with anyContext.provider(InicioSesionDebilUseCaseFactory)
        bind<InicioSesionReferenciaUseCase>() with anyContext.provider(InicioSesionReferenciaUseCaseFactory)
        bind<MigrarCertificadosUseCase>() with anyContext.provider(MigrarCertificadosUseCaseProvider)
        bind<ModificaBorradorUseCase>() with anyContext.provider(ModificaBorradorUseCaseProvider())
        bind<ModificaDatosBorradorUseCase>() with anyContext.provider(ModificaDatosBorradorUseCaseProvider())
        bind<ObtenerClaveMovilQRUseCase>() with provider { ObtenerClaveMovilQRUseCase(instance()) }
        bind<ObtenerClaveMovilUseCase>() with provider { ObtenerClaveMovilUseCase(instance()) }
        bind<ObtenerPinUseCase>() with anyContext.provider(ObtenerPinUseCaseProvider)
        bind<PresentaDeclaracionRentaUseCase>() with provider { PresentaDeclaracionRentaUseCase(instance()) }
        bind<PresentaDeclaracionUseCase>() with provider { PresentaDeclaracionUseCase(instance()) }
        bind<PrevisualizaDeclaracionUseCase>() with provider { PrevisualizaDeclaracionUseCase(instance()) }
        bind<PrevisualizaPdfDeclaracionUseCase>() with provider { PrevisualizaPdfDeclaracionUseCase(instance()) }
        bind<ReadCookiesAppMovilUseCase>() with provider { ReadCookiesAppMovilUseCase(instance()) }
        bind<ReadCookiesSgatIdUsrSedeUseCase>() with provider { ReadCookiesSgatIdUsrSedeUseCase(instance()) }
        bind<ReadCookiesWww12UseCase>() with provider { ReadCookiesWww12UseCase(instance()) }
        bind<ReadCookiesWww6UseCase>() with provider { ReadCookiesWww6UseCase(instance()) }
        bind<ReadCookiesWww9UseCase>() with provider { ReadCookiesWww9UseCase(instance()) }
        bind<RecuperaAvisosNovedadesUseCase>() with anyContext.provider(RecuperaAvisosNovedadesUseCaseFactory)
        bind<RecuperaAvisosPersonalesUseCase>() with anyContext.provider(RecuperaAvisosPersonalesUseCaseFactory)
        bind<RegistroFirebaseIdUseCase>() with anyContext.provider(RegistroFirebaseIdBinding)
        bind<RenovacionReferenciaUseCase>() with anyContext.provider(RenovacionReferenciaUseCaseFactory)
        bind<SaveCertificadoUseCase>() with anyContext.provider(ProvideSaveCertificadoUseCase)
        bind<SaveContentMenuUseCase>() with anyContext.provider(SaveContentMenuUseCaseProvider)
        bind<SaveCookiesWww12UseCase>() with provider { SaveCookiesWww12UseCase(instance()) }
        bind<SaveCookiesWww6UseCase>() with provider { SaveCookiesWww6UseCase(instance()) }
        bind<SaveCookiesWww9UseCase>() with provider { SaveCookiesWww9UseCase(instance()) }
        bind<SaveDataToPreferencesJsUseCase>() with provider { SaveDataToPreferencesJsUseCase(instance()) }
        bind<SaveNoticesUseCase>() with provider { SaveNoticesUseCase(instance()) }
        bind<SavePreferencesUseCase>() with provider { SavePreferencesUseCase(instance()) }
        bind<SaveTitularUseCase>() with anyContext.provider(ProvideSaveTitularUseCase)
        bind<SaveUsersUseCase>() with anyContext.provider(SaveUsersUseCaseProvider)
        bind<SaveValueIntoKeyChainUseCase>() with anyContext.provider(SaveValueIntoKeyChainUseCaseProvider)
        bind<SelectorGuiadoUseCase>() with anyContext.provider(SelectorGuiadoUseCaseProvider)
        bind<SincronizaCarteraUsuariosUseCase>() with provider { SincronizaCarteraUsuariosUseCase(instance()) }
        bind<SvPortafirmasAppUseCase>() with provider { SvPortafirmasAppUseCase(instance()) }
        bind<SyncNoticesUseCase>() with anyContext.provider(SyncNoticesUseCaseProvider)
        bind<SyncUsersUseCase>() with anyContext.provider(SyncUsersUseCaseProvider)
        bind<TieneSesPrevioUseCase>() with anyContext.provider(TieneSesPrevioProvider)
        // UpdateNoticeUseCase and UpdateNoticesUseCase are distinct bound types with separate
        // creator instances, so each is requested and built on its own.
        bind<UpdateNoticeUseCase>() with anyContext.provider(UpdateNoticeUseCaseProvider())
        bind<UpdateNoticesUseCase>() with anyContext.provider(UpdateNoticesUseCaseProvider())
        bind<ValidaPinExportaCarteraUseCase>() with anyContext.provider(ValidaPinExportaCarteraUseCaseProvider)
        bind<ValidacionReferenciaServletUseCase>() with anyContext.provider(ValidacionReferenciaServletUseCaseProvider)
        bind<ValidarClaveMovilQRUseCase>() with provider { ValidarClaveMovilQRUseCase(instance()) }
        bind<ValidarClaveMovilUseCase>() with provider { ValidarClaveMovilUseCase(instance()) }
        bind<ValidarPinAdicionalesUseCase>() with anyContext.provider(ValidarPinAdicionalesUseCaseFactory)
        bind<ValidarPinUseCase>() with anyContext.provider(ValidarPinUseCaseFactory)
        bind<VerificaEstadoWalletUseCase>() with anyContext.provider(VerificaEstadoWalletUseCaseProvider)
        // Each type is bound exactly once in this module; binding the same type a second time,
        // here or in another module of the container, makes Kodein throw when the container is
        // built unless overriding is allowed.
        bind<VerificaTitulablesUseCase>() with anyContext.provider(VerificaTitulablesUseCaseProvider)
}
