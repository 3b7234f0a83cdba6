/*
 * Builds the Koin dependency graph for the app: one module that registers singleton use cases, a
 * system PowerManager and screen view models. `appModule` runs `buildAppModule`, which pairs each
 * `single` or `viewModel` entry with a private factory function below. Each factory receives the
 * resolving Scope and the caller's ParametersHolder. Most factories ignore the parameters and pull
 * every constructor argument from the graph with `scope.get()`, matched by the inferred parameter
 * type or by a string qualifier. Definitions are only recorded here; a factory body runs when
 * something first asks for its type.
 */
@file:JvmName("AppModules")

package unnamed

import android.content.Context.POWER_SERVICE
import android.os.PowerManager
import ir.dradevo.kilid.presentation.ui.fragment.DepositInfoViewModel
import ir.dradevo.kilid.presentation.ui.fragment.closingaccount.ClosingAccountViewModel
import ir.dradevo.kilid.presentation.ui.fragment.drawer.UserAccountInputViewModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistory.CardTransactionHistoryViewModel
import ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardtransactionhistoryfilter.CardTransactionHistoryFilterViewModel
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.pichak.inquiry.SayyadInquiryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * `module` runs `buildAppModule` immediately to record the definitions, but no dependency is built
 * until it is resolved, so every type that `scope.get()` asks for must be registered in some
 * loaded module before that moment.
 */
val appModule = module { buildAppModule() }

/**
 * Declaration order inside this block has no effect on resolution, because each `get()` call is
 * looked up lazily when its factory runs, so entries may be moved or regrouped freely.
 */
private fun Module.buildAppModule() {

    // data
    single { providePowerManager(this) }
    // For `single` entries the lambda's `it` is the ParametersHolder of the first request only;
    // the instance is cached, so later parameters never reach these use-case factories, which
    // ignore them anyway.
    single { provideUpdateSettingsUseCase(this, it) }
    single { provideGetSettingsUseCase(this, it) }
    single { provideAppConfigUseCase(this, it) }
    single { provideDepositAccountUseCase(this, it) }
    single { provideCardTransactionHistoryUseCase(this, it) }
    // `viewModel` entries are bound to the ViewModel lifecycle of the requesting owner, unlike the
    // cached singletons around them, so each owner gets its own instance.
    viewModel { createCardTransactionHistoryViewModel(this, it) }
    single { provideCardInfoUseCase(this, it) }
    viewModel { createCardInfoViewModel(this, it) }
    single { provideCardBalanceUseCase(this, it) }
    viewModel { createCardBalanceViewModel(this, it) }
    single { provideCardListUseCase(this, it) }
    single { provideCardTransferGateway(this, it) }
    viewModel { createCardTransferViewModel(this, it) }
    single { provideCardRegistrationUseCase(this, it) }
    single { provideUserCardsUseCase(this, it) }
    single { provideUserProfileUseCase(this, it) }
    single { provideAccountListUseCase(this, it) }
    single { provideAvatarListUseCase(this, it) }
    single { provideUserAccountUseCase(this, it) }
    single { provideAvatarSelectionUseCase(this, it) }
    single { provideAvatarUploadUseCase(this, it) }

    // viewModel
    viewModel { createDrawerViewModel(this, it) }
    viewModel { createAvatarViewModel(this, it) }
    viewModel { createCardRegistrationViewModel(this, it) }
    // The registered type is whatever the factory returns, here DepositInfoViewModel, not a type
    // matching the function's name; injection sites must request that class.
    viewModel { createMainViewModel(this, it) }
    viewModel { createStartupViewModel(this, it) }
    viewModel { createPaymentHistoryViewModel(this, it) }
    viewModel { createPaymentDestinationViewModel(this, it) }
    viewModel { createPaymentRequestViewModel(this, it) }
    viewModel { createProfileEditViewModel(this, it) }
    viewModel { createAccountActionViewModel(this, it) }
    viewModel { createDetailsViewModel(this, it) }
    viewModel { createAccountViewModel(this, it) }
    viewModel { createEmptyViewModel(this, it) }
    viewModel { createCartableListViewModel(this, it) }
    viewModel { createChequeBookViewModel(this, it) }
    viewModel { createInquiryViewModel(this, it) }
    viewModel { createDepositAccountViewModel(this, it) }
    viewModel { createClosingAccountViewModel(this, it) }
    viewModel { createNotificationViewModel(this, it) }
    viewModel { createHomeViewModel(this, it) }
    // Registers UpdateViewModel through `createPowerViewModel`; the binding follows the returned
    // class.
    viewModel { createPowerViewModel(this, it) }
    viewModel { createMenuViewModel(this, it) }
    viewModel { createContactsViewModel(this, it) }
    viewModel { createGuideViewModel(this, it) }
    viewModel { createSettingsViewModel(this, it) }
    viewModel { createCardTransactionHistoryFilterViewModel(this, it) }
}

private fun provideDepositAccountUseCase(scope: Scope, params: ParametersHolder) = DepositAccountUseCase(scope.get())

/**
 * Both constructor arguments are resolved by type from the graph, so each argument type needs
 * exactly one matching definition or resolution fails at creation time.
 */
private fun createInquiryViewModel(scope: Scope, params: ParametersHolder) =
    SayyadInquiryViewModel(scope.get(), scope.get())

private fun createDepositAccountViewModel(scope: Scope, params: ParametersHolder) =
    DepositAccountViewModel(scope.get(), scope.get())

private fun createClosingAccountViewModel(scope: Scope, params: ParametersHolder) =
    ClosingAccountViewModel(scope.get(), scope.get())

private fun provideCardInfoUseCase(scope: Scope, params: ParametersHolder) = CardInfoUseCase(scope.get())

private fun createCardInfoViewModel(scope: Scope, params: ParametersHolder) =
    CardInfoViewModel(scope.get())

private fun provideCardBalanceUseCase(scope: Scope, params: ParametersHolder) = CardBalanceUseCase(scope.get())

private fun createCardBalanceViewModel(scope: Scope, params: ParametersHolder) =
    CardBalanceViewModel(scope.get())

private fun provideCardListUseCase(scope: Scope, params: ParametersHolder) = CardListUseCase(scope.get())

private fun provideCardTransferGateway(scope: Scope, params: ParametersHolder) = CardTransferGateway(scope.get())

private fun createCardTransferViewModel(scope: Scope, params: ParametersHolder) =
    CardTransferViewModel(scope.get(), scope.get())

private fun provideCardRegistrationUseCase(scope: Scope, params: ParametersHolder) = CardRegistrationUseCase(scope.get())

private fun provideCardTransactionHistoryUseCase(scope: Scope, params: ParametersHolder) =
    CardTransactionHistoryUseCase(scope.get())

private fun createCardTransactionHistoryViewModel(scope: Scope, params: ParametersHolder) =
    CardTransactionHistoryViewModel(scope.get())

private fun provideAvatarSelectionUseCase(scope: Scope, params: ParametersHolder) = AvatarSelectionUseCase(scope.get())

private fun provideGetSettingsUseCase(scope: Scope, params: ParametersHolder) = GetSettingsUseCase(scope.get())

private fun providePowerManager(scope: Scope) =
    scope.androidContext().getSystemService(POWER_SERVICE) as PowerManager

private fun createStartupViewModel(scope: Scope, params: ParametersHolder) =
    StartupViewModel(scope.get())

private fun createMainViewModel(scope: Scope, params: ParametersHolder) =
    DepositInfoViewModel(scope.get())

private fun createCardRegistrationViewModel(scope: Scope, params: ParametersHolder) =
    CardRegistrationViewModel(scope.get(), scope.get())

/**
 * Four dependencies are resolved in constructor order, each by its declared parameter type.
 * Changing the constructor changes what must exist in the graph.
 */
private fun createAvatarViewModel(scope: Scope, params: ParametersHolder) =
    AvatarViewModel(scope.get(), scope.get(), scope.get(), scope.get())

private fun createDrawerViewModel(scope: Scope, params: ParametersHolder) =
    UserAccountInputViewModel(scope.get(), scope.get())

private fun provideUpdateSettingsUseCase(scope: Scope, params: ParametersHolder) = UpdateSettingsUseCase(scope.get())

private fun provideAccountListUseCase(scope: Scope, params: ParametersHolder) = AccountListUseCase(scope.get())

private fun provideAvatarListUseCase(scope: Scope, params: ParametersHolder) = AvatarListUseCase(scope.get())

private fun provideUserAccountUseCase(scope: Scope, params: ParametersHolder) = UserAccountUseCase(scope.get())

private fun provideUserProfileUseCase(scope: Scope, params: ParametersHolder) = UserProfileUseCase(scope.get())

private fun provideUserCardsUseCase(scope: Scope, params: ParametersHolder) = UserCardsUseCase(scope.get())

private fun provideAvatarUploadUseCase(scope: Scope, params: ParametersHolder) = AvatarUploadUseCase(scope.get())

/**
 * Only the first argument comes from the graph; the other two must be supplied by the caller as
 * injection parameters (for example via `parametersOf`), and resolving this view model without
 * them fails.
 */
private fun createAccountViewModel(scope: Scope, params: ParametersHolder) =
    CartableViewModel(
        scope.get(), params.get(), params.get()
    )

/**
 * EmptyViewModel needs no dependencies, so the scope and parameters are unused.
 */
private fun createEmptyViewModel(scope: Scope, params: ParametersHolder) = EmptyViewModel()

private fun provideAppConfigUseCase(scope: Scope, params: ParametersHolder) = AppConfigUseCase(scope.get())

private fun createPaymentHistoryViewModel(scope: Scope, params: ParametersHolder) =
    PaymentHistoryViewModel(scope.get(), scope.get())

/**
 * The third argument is resolved by the qualifier "StringIdToStringRes" instead of by type alone,
 * so a definition registered under exactly that name must exist; the qualifier string must match
 * character for character.
 */
private fun createPaymentDestinationViewModel(scope: Scope, params: ParametersHolder) =
    PaymentDestinationViewModel(
        scope.get(), scope.get(),
        scope.get(named("StringIdToStringRes")),
        scope.get()
    )

/**
 * Two qualified lookups, "StringIdToStringRes" and "StringArgToStringRes", let two dependencies
 * that may share a type be told apart by name; swapping the strings would silently swap the
 * injected instances if their types match.
 */
private fun createPaymentRequestViewModel(scope: Scope, params: ParametersHolder) =
    PaymentRequestViewModel(scope.get(),
        scope.get(named("StringIdToStringRes")),
        scope.get(named("StringArgToStringRes")))

private fun createProfileEditViewModel(scope: Scope, params: ParametersHolder) =
    ProfileEditViewModel(scope.get(), scope.get())

private fun createDetailsViewModel(scope: Scope, params: ParametersHolder) =
    DetailsViewModel(scope.get(), scope.get())

private fun createAccountActionViewModel(scope: Scope, params: ParametersHolder) =
    AccountActionViewModel(scope.get(), scope.get(), scope.get())

private fun createCartableListViewModel(scope: Scope, params: ParametersHolder) =
    CartableListViewModel(scope.get())

private fun createChequeBookViewModel(scope: Scope, params: ParametersHolder) = ChequeBookViewModel(scope.get())

private fun createNotificationViewModel(scope: Scope, params: ParametersHolder) =
    NotificationViewModel(scope.get())

private fun createHomeViewModel(scope: Scope, params: ParametersHolder) =
    HomeViewModel(scope.get(), scope.get(), scope.get())

private fun createPowerViewModel(scope: Scope, params: ParametersHolder) =
    UpdateViewModel(scope.get())

/**
 * MenuViewModel, ContactsViewModel and GuideViewModel below are built with no arguments, so their
 * factories ignore both scope and parameters.
 */
private fun createMenuViewModel(scope: Scope, params: ParametersHolder) =
    MenuViewModel()

private fun createContactsViewModel(scope: Scope, params: ParametersHolder) =
    ContactsViewModel()

private fun createGuideViewModel(scope: Scope, params: ParametersHolder) =
    GuideViewModel()

private fun createSettingsViewModel(scope: Scope, params: ParametersHolder) =
    SettingsViewModel(scope.get(), scope.get())

private fun createCardTransactionHistoryFilterViewModel(scope: Scope, params: ParametersHolder) =
    CardTransactionHistoryFilterViewModel()
