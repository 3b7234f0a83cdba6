/*
 * Each use case here wraps a single source: Prefs, AppConfig, AccountRepository or
 * RemoteDataSource. The view models take those use cases, AccountRepository, both, or nothing.
 * Every constructor parameter is private and no class defines a method, so a view model here
 * offers only the lifecycle it inherits from ViewModel. Changing a constructor changes what must
 * be resolvable when the class is created.
 */
package unnamed

import androidx.lifecycle.ViewModel
import ir.dradevo.kilid.app.AppConfig

/*
 * Components that appModule (AppModules.kt) registers and no screen of this program injects:
 * each holds the dependency it is built with and nothing more. The screens' own view models and
 * use cases live in their files.
 */

class UpdateSettingsUseCase(private val prefs: Prefs)
/**
 * GetSettingsUseCase and UpdateSettingsUseCase both wrap Prefs, and SettingsViewModel takes one of
 * each.
 */
class GetSettingsUseCase(private val prefs: Prefs)
class AppConfigUseCase(private val config: AppConfig)
class DepositAccountUseCase(private val accounts: AccountRepository)
class CardInfoUseCase(private val source: RemoteDataSource)
class CardBalanceUseCase(private val source: RemoteDataSource)
class CardListUseCase(private val source: RemoteDataSource)
class CardRegistrationUseCase(private val source: RemoteDataSource)
class UserCardsUseCase(private val source: RemoteDataSource)
class UserProfileUseCase(private val source: RemoteDataSource)
class AccountListUseCase(private val accounts: AccountRepository)
class AvatarListUseCase(private val source: RemoteDataSource)
class UserAccountUseCase(private val source: RemoteDataSource)
class AvatarSelectionUseCase(private val source: RemoteDataSource)
class AvatarUploadUseCase(private val source: RemoteDataSource)

/**
 * DepositAccountViewModel and DetailsViewModel take the same two dependencies in opposite order.
 */
class DepositAccountViewModel(private val useCase: DepositAccountUseCase, private val accounts: AccountRepository) : ViewModel()
class CardBalanceViewModel(private val useCase: CardBalanceUseCase) : ViewModel()
class CardRegistrationViewModel(private val useCase: CardRegistrationUseCase, private val cards: UserCardsUseCase) : ViewModel()
class StartupViewModel(private val useCase: AppConfigUseCase) : ViewModel()
class PaymentHistoryViewModel(private val accounts: AccountRepository, private val useCase: AccountListUseCase) : ViewModel()
class ProfileEditViewModel(private val profile: UserProfileUseCase, private val avatars: AvatarUploadUseCase) : ViewModel()
class DetailsViewModel(private val accounts: AccountRepository, private val useCase: DepositAccountUseCase) : ViewModel()
class AccountActionViewModel(private val accounts: AccountRepository, private val useCase: AccountListUseCase, private val settings: GetSettingsUseCase) : ViewModel()
/**
 * EmptyViewModel, MenuViewModel, ContactsViewModel and GuideViewModel need nothing to be built.
 */
class EmptyViewModel : ViewModel()
class CartableListViewModel(private val accounts: AccountRepository) : ViewModel()
class ChequeBookViewModel(private val accounts: AccountRepository) : ViewModel()
class NotificationViewModel(private val settings: GetSettingsUseCase) : ViewModel()
/**
 * HomeViewModel draws on three use cases: configuration, account list and profile.
 */
class HomeViewModel(private val config: AppConfigUseCase, private val accounts: AccountListUseCase, private val profile: UserProfileUseCase) : ViewModel()
class MenuViewModel : ViewModel()
class ContactsViewModel : ViewModel()
class GuideViewModel : ViewModel()
class SettingsViewModel(private val get: GetSettingsUseCase, private val update: UpdateSettingsUseCase) : ViewModel()
