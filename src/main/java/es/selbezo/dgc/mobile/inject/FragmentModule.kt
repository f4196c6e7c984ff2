/*
 * Builds a named Kodein module that maps the app's managers, loaders, clients, fragments and
 * per-screen classes to factory lambdas. Every binding uses provider, so each retrieval from the
 * container runs its lambda again and no result is cached by this module. The fragment passed in
 * is captured by the closure but reaches only the App and MainActivity providers. These types can
 * be retrieved only after the module is imported into a Kodein container.
 */
package es.selbezo.dgc.mobile.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.time.format.DateTimeFormatter
import org.kodein.di.Kodein
import org.kodein.di.bind
import org.kodein.di.provider

/**
 * Each call builds a new module, and its closures keep a reference to the given fragment for as
 * long as the module is held.
 */
fun generateFragmentModule(fragment: Fragment) =
    Kodein.Module("FragmentModule") {
        // Both providers here get the fragment, so App and MainActivity are resolved from it on
        // every lookup.
        bind<App>() with provider { provideApp(fragment) }
        bind<MainActivity>() with provider { provideMainActivity(fragment) }
        // From here on, providers take no argument, so what they return does not depend on the
        // fragment given to this function.
        bind<DrawerManager>() with provider { provideDrawerManager() }
        bind<DgcManager>() with provider { provideDgcManager() }
        bind<DgcScannerLauncher>() with provider { provideDgcScannerLauncher() }
        bind<NavigatorManager>() with provider { provideNavigatorManager() }
        bind<MediaManager>() with provider { provideMediaManager() }
        bind<ErrorHandler>() with provider { provideErrorHandler() }
        bind<TutorialManager>() with provider { provideTutorialManager() }
        bind<SharedPrefsManager>() with provider { provideSharedPrefsManager() }
        bind<AnalyticsHelper>() with provider { provideAnalyticsHelper() }
        bind<DiffManager>() with provider { provideDiffManager() }
        bind<ValidationRulesLoader>() with provider { provideValidationRulesLoader() }
        bind<DgcServiceLoader>() with provider { provideDgcServiceLoader() }
        bind<DialogManager>() with provider { provideDialogManager() }
        bind<VtClient>() with provider { provideVtClient() }
        bind<CuantitativeRuleValidator>() with provider { provideCuantitativeRuleValidator() }
        bind<DateTimeFormatManager>() with provider { provideDateTimeFormatManager() }
        // Keyed by the library type java.time.format.DateTimeFormatter, so any lookup of that type
        // in a container importing this module resolves here.
        bind<DateTimeFormatter>() with provider { provideDateTimeFormatter() }
        // The three view-model infrastructure types are bound separately, each with its own
        // provider call per lookup; the factory is keyed by the nested ViewModelProvider.Factory
        // type.
        bind<ViewModelStoreOwner>() with provider { provideViewModelStoreOwner() }
        bind<ViewModelProvider.Factory>() with provider { provideViewModelFactory() }
        bind<ViewModelProvider>() with provider { provideViewModelProvider() }
        // Screens that have a use case and repository follow one pattern: use case, repository,
        // then view model, each bound to its own provider.
        bind<WelcomeFragmentUseCase>() with provider { provideWelcomeFragmentUseCase() }
        bind<WelcomeFragmentRepository>() with provider { provideWelcomeFragmentRepository() }
        bind<WelcomeFragmentViewModel>() with provider { provideWelcomeFragmentViewModel() }
        bind<ChooseLanguageFragmentUseCase>() with provider { provideChooseLanguageFragmentUseCase() }
        bind<ChooseLanguageFragmentRepository>() with provider { provideChooseLanguageFragmentRepository() }
        bind<ChooseLanguageFragmentViewModel>() with provider { provideChooseLanguageFragmentViewModel() }
        bind<AppFlowFragmentUseCase>() with provider { provideAppFlowFragmentUseCase() }
        bind<AppFlowFragmentRepository>() with provider { provideAppFlowFragmentRepository() }
        bind<AppFlowFragmentViewModel>() with provider { provideAppFlowFragmentViewModel() }
        // Check-result, navigator-fragment and tricky-case-details screens bind the fragment type
        // and its view model, without a use case or repository here.
        bind<CheckResultFragment>() with provider { provideCheckResultFragment() }
        bind<CheckResultFragmentViewModel>() with provider { provideCheckResultFragmentViewModel() }
        bind<ColorPickerFragmentUseCase>() with provider { provideColorPickerFragmentUseCase() }
        bind<ColorPickerFragmentRepository>() with provider { provideColorPickerFragmentRepository() }
        bind<ColorPickerFragmentViewModel>() with provider { provideColorPickerFragmentViewModel() }
        bind<InfoTypeFragmentUseCase>() with provider { provideInfoTypeFragmentUseCase() }
        bind<InfoTypeFragmentRepository>() with provider { provideInfoTypeFragmentRepository() }
        bind<InfoTypeFragmentViewModel>() with provider { provideInfoTypeFragmentViewModel() }
        bind<NavigatorFragment>() with provider { provideNavigatorFragment() }
        bind<NavigatorFragmentViewModel>() with provider { provideNavigatorFragmentViewModel() }
        bind<ScanCodeFragmentUseCase>() with provider { provideScanCodeFragmentUseCase() }
        bind<ScanCodeFragmentRepository>() with provider { provideScanCodeFragmentRepository() }
        bind<ScanCodeFragmentViewModel>() with provider { provideScanCodeFragmentViewModel() }
        bind<TrickyCaseDetailsFragment>() with provider { provideTrickyCaseDetailsFragment() }
        bind<TrickyCaseDetailsFragmentViewModel>() with provider { provideTrickyCaseDetailsFragmentViewModel() }
        bind<TrickyCasesFragmentUseCase>() with provider { provideTrickyCasesFragmentUseCase() }
        bind<TrickyCasesFragmentRepository>() with provider { provideTrickyCasesFragmentRepository() }
        bind<TrickyCasesFragmentViewModel>() with provider { provideTrickyCasesFragmentViewModel() }
        // Navigator and AppFlow types are keyed apart from the NavigatorFragment and
        // AppFlowFragment types above, so both sets can be retrieved independently.
        bind<NavigatorUseCase>() with provider { provideNavigatorUseCase() }
        bind<NavigatorRepository>() with provider { provideNavigatorRepository() }
        bind<NavigatorViewModel>() with provider { provideNavigatorViewModel() }
        bind<AppFlowUseCase>() with provider { provideAppFlowUseCase() }
        bind<AppFlowRepository>() with provider { provideAppFlowRepository() }
        bind<AppFlowViewModel>() with provider { provideAppFlowViewModel() }
        // The last three view models are bound alone, with no matching use case or repository in
        // this module.
        bind<TrickyCaseResultViewModel>() with provider { provideTrickyCaseResultViewModel() }
        bind<TrickyCasesViewModel>() with provider { provideTrickyCasesViewModel() }
        bind<TrickyCaseDetailsViewModel>() with provider { provideTrickyCaseDetailsViewModel() }
    }
