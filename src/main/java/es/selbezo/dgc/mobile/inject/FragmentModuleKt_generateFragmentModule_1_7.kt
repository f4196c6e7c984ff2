package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.ui.usermanagement.userwallet.UserWalletViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Kodein provider that builds a [UserWalletViewModel] from its injected dependencies.
 */
internal object FragmentModuleKt_generateFragmentModule_1_7 :
    (NoArgBindingKodein<Any>) -> UserWalletViewModel {
  /**
   * Kodein calls this with the binding's context each time a UserWalletViewModel is requested, and
   * each call builds a new view model. All 63 dependencies are resolved on every call, so the cost
   * of a request grows with the constructor's parameter list, not with what the view model uses on
   * a given screen.
   */
  override operator fun invoke(provider: NoArgBindingKodein<Any>): UserWalletViewModel {
    // The cast is unchecked, so a receiver that does not implement DKodeinAware fails here with a
    // ClassCastException before any dependency is looked up. The cast is needed to reach the
    // direct container, whose Instance call returns the object itself rather than a lazy property.
    val aware = (provider as DKodeinAware).dkodein
    // Arguments are positional and must follow the UserWalletViewModel constructor's parameter
    // order exactly. Every parameter type here is distinct, so a reordered constructor shows up as
    // a compile error rather than a silent swap. The exception would be two parameters of the same
    // type, which would then be swapped without any error. Each TT wraps a TypeReference subclass
    // whose numeric suffix matches its argument position, for example 37 for Application and 63
    // for GetJwtUseCase. Declaring the type through a subclass keeps the generic argument
    // available at runtime despite erasure, and Kodein uses that type as the lookup key. The
    // lookups run left to right, as Kotlin evaluates arguments. If a type has no binding, Kodein
    // throws at that argument, the later lookups never run and no view model is returned. Adding a
    // constructor parameter therefore needs three things: a new TypeReference class, a matching
    // binding in the container, and an argument inserted at the same position.
    return UserWalletViewModel(aware.Instance(TT<GetUsersFromDbUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_1())),
     aware.Instance(TT<DeleteUserFromDbUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_2())),
     aware.Instance(TT<DeleteUsersFromDbUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_3())),
     aware.Instance(TT<BajaUsuarioUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_4())),
     aware.Instance(TT<GetValueFromKeyChainUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_5())),
     aware.Instance(TT<GetPreferencesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_6())),
     aware.Instance(TT<DeleteCookiesWww9UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_7())),
     aware.Instance(TT<DeleteCookiesWww6UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_8())),
     aware.Instance(TT<DeleteCookiesWww12UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_9())),
     aware.Instance(TT<DeleteCookiesSgatIdUsrSedeUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_10())),
     aware.Instance(TT<ConsultaPresentacionUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_11())),
     aware.Instance(TT<TieneSesPrevioUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_12())),
     aware.Instance(TT<BorradoresRentaUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_13())),
     aware.Instance(TT<ValidarPinAdicionalesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_14())),
     aware.Instance(TT<PresentaDeclaracionRentaUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_15())),
     aware.Instance(TT<InicioSesionReferenciaUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_16())),
     aware.Instance(TT<InicioSesionDebilUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_17())),
     aware.Instance(TT<ApplyHashWithSHAUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_18())),
     aware.Instance(TT<SaveCookiesWww6UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_19())),
     aware.Instance(TT<SaveCookiesWww9UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_20())),
     aware.Instance(TT<SaveCookiesWww12UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_21())),
     aware.Instance(TT<SavePreferencesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_22())),
     aware.Instance(TT<GetUserByNifUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_23())),
     aware.Instance(TT<DeleteWalletUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_24())),
     aware.Instance(TT<GetTitularUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_25())),
     aware.Instance(TT<SaveTitularUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_26())),
     aware.Instance(TT<SaveUsersUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_27())),
     aware.Instance(TT<SyncNoticesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_28())),
     aware.Instance(TT<DeleteLocalDataUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_29())),
     aware.Instance(TT<PreferencesManager>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_30())),
     aware.Instance(TT<AltaUsuarioConCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_31())),
     aware.Instance(TT<CheckRatificacionDomicilioUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_32())),
     aware.Instance(TT<EstadoCivilUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_33())),
     aware.Instance(TT<ControlAccesoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_34())),
     aware.Instance(TT<ReadCookiesWww9UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_35())),
     aware.Instance(TT<ConfigurarRedireccionExternaUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_36())),
     aware.Instance(TT<Application>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_37())),
     aware.Instance(TT<ReadCookiesWww6UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_38())),
     aware.Instance(TT<ReadCookiesWww12UseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_39())),
     aware.Instance(TT<GetBrowserLoggedUrlUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_40())),
     aware.Instance(TT<SelectorGuiadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_41())),
     aware.Instance(TT<ObtenerPinUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_42())),
     aware.Instance(TT<AutenticaDniNieContrasteUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_43())),
     aware.Instance(TT<ValidarPinUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_44())),
     aware.Instance(TT<ConsultaBorradorUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_45())),
     aware.Instance(TT<ConsultaExpedientesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_46())),
     aware.Instance(TT<GetContentMenuUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_47())),
     aware.Instance(TT<VerificaEstadoWalletUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_48())),
     aware.Instance(TT<GetAllNoticesUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_49())),
     aware.Instance(TT<DescargaSubmenuDinamicoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_50())),
     aware.Instance(TT<GetCertificadosUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_51())),
     aware.Instance(TT<GetDatosCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_52())),
     aware.Instance(TT<SaveCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_53())),
     aware.Instance(TT<DeleteCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_54())),
     aware.Instance(TT<CheckRatificacionDomicilioCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_55())),
     aware.Instance(TT<DownloadPDFUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_56())),
     aware.Instance(TT<DownloadPdfConCertificadoUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_57())),
     aware.Instance(TT<ValidarClaveMovilUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_58())),
     aware.Instance(TT<ObtenerClaveMovilUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_59())),
     aware.Instance(TT<ReadCookiesSgatIdUsrSedeUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_60())),
     aware.Instance(TT<ValidacionReferenciaServletUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_61())),
     aware.Instance(TT<ReadCookiesAppMovilUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_62())),
     aware.Instance(TT<GetJwtUseCase>(FragmentModuleKt_generateFragmentModule_1_7_invoke_inlined_instance_default_63())))
  }
}
