/*
 * A single shared instance answers the app's BuildConfig questions: which features and screens are
 * on, which servers and API paths to use, and fixed limits such as page size and OTP length. Some
 * answers are fixed literals; others pass this instance to BuildFlags and return what it gives.
 * The URL helpers join the base URL from BuildFlags with fixed path pieces, so a changed base URL
 * moves every derived address with it. Static members initialise in textual order, and the static
 * getters, the instance field and INSTANCE all hand out the same object.
 */
package ir.dradevo.kilid.app;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.HomeFragment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BankLogoResolver;
import unnamed.BuildConfig;
import unnamed.BuildFlags;
import unnamed.DefaultConfig;
import unnamed.FragmentFactory;
import unnamed.NetworkModule;
import unnamed.SecurityConfig;

public final class AppConfig implements BuildConfig {
    /**
     * Created before the static block below runs, so the block can call instance methods on it;
     * moved after the block, INSTANCE would still be null there.
     */
    public static final AppConfig INSTANCE = new AppConfig();
    public static final boolean enableLogging;
    /**
     * Computed once at class initialisation from getExtraModules. Later changes in what BuildFlags
     * returns do not update it, because hasExtraModules reads this cached value.
     */
    public static final boolean hasModules;

    static {
        enableLogging = true;
        // This runs during class initialisation, so anything getExtraModules touches must not need
        // statics declared further down, such as lockOptions or instance, which are still unset at
        // this point.
        hasModules = !AppConfig.INSTANCE.getExtraModules().isEmpty();
    }

    public static final AppConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPilotServerUrl() {
        return "https://pilot.bank.example/";
    }

    /**
     * Reads the same BuildFlags switch as isLockEnabled, so the PIN and lock answers always agree.
     */
    public boolean isPinEnabled() {
        return BuildFlags.isPinEnabled(this);
    }

    @Override
    public void applySetting(String url) {
        // Only forwards the URL and this instance to BuildFlags.setOverrideUrl; nothing is stored
        // in this class.
        BuildFlags.setOverrideUrl(this, url);
    }

    public boolean isBiometricEnabled() {
        return BuildFlags.isBiometricEnabled(this);
    }

    @Override
    public String getServerUrl() {
        return "https://bank.example/";
    }

    public boolean isCardTransferEnabled() {
        return BuildFlags.isCardTransferEnabled(this);
    }

    @Override
    public String getApiPath() {
        // Also feeds getCustomUrl, getUrlPrefixes and the static getApiKeyPrefix.
        return "api/v2";
    }

    public boolean isChequeEnabled() {
        return BuildFlags.isChequeEnabled(this);
    }

    @Override
    public String getAvatarUrl(String id, int size) {
        // A null id makes the Kotlin check throw. Example: with a base B, national id 42, id a1
        // and size 64, the result is B followed by 42/avatar/a1?w=64&h=64&f=webp. The one size
        // sets both width and height, and the image is requested as webp.
        Intrinsics.checkNotNullParameter(id, "id");
        // the server the app talks to (its address ends with "/")
        return NetworkModule.baseUrl() + UserInfo.getNationalId() + "/avatar/" + id + "?w=" + size + "&h=" + size + "&f=webp";
    }

    @Override
    public boolean isLockEnabled() {
        return BuildFlags.isPinEnabled(this);
    }

    @Override
    public String getImageBaseUrl() {
        // Appends images/ straight onto getBaseUrl without adding a separator, so the path only
        // joins cleanly when the base URL ends with a slash.
        return getBaseUrl() + "images/";
    }

    @Override
    public String decode(String form) {
        Intrinsics.checkNotNullParameter(form, "form");
        // Reads the text as Base64 in the Android DEFAULT alphabet, then reads the bytes as UTF-8.
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and invalid UTF-8
        // bytes become replacement characters.
        return new String(Base64.decode(form, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public boolean isDarkModeEnabled() {
        return true;
    }

    @Override
    public Fragment createTabFragment(int position) {
        // Position 0 gives HomeFragment, 1 gives FragmentFactory's fragment, and every other
        // value, negatives included, gives an empty Fragment. Callers that stay below getTabCount
        // only reach the first two branches.
        if (position == 0) {
            return new HomeFragment();
        }
        if (position != 1) {
            return new Fragment();
        }
        return FragmentFactory.INSTANCE.create();
    }

    /**
     * Returning true makes BaseApplication.onCreate skip creating the job manager and its job
     * creator.
     */
    public boolean isJobSchedulingDisabled() {
        return true;
    }

    @Override
    public String getSupportPhone() {
        return "";
    }

    public boolean isLoanEnabled() {
        return BuildFlags.isLoanEnabled(this);
    }

    @Override
    public int getPasswordMinLength() {
        return 6;
    }

    /**
     * Reads enableLogging, which the static block sets to true.
     */
    public boolean isLoggingEnabled() {
        return enableLogging;
    }

    @Override
    public int getBankLogo() {
        // Uses the static BankLogoResolver.getLogo with the fixed code "016", while the icon
        // getters near the end of the class call the INSTANCE form with null.
        return BankLogoResolver.getLogo("016");
    }

    public boolean isDepositEnabled() {
        return BuildFlags.isDepositEnabled(this);
    }

    @Override
    public boolean isBillPaymentEnabled() {
        return BuildFlags.isBillPaymentEnabled(this);
    }

    public boolean isChargeEnabled() {
        return BuildFlags.isChargeEnabled(this);
    }

    @Override
    public boolean isTransferEnabled() {
        return true;
    }

    public boolean isStatementEnabled() {
        return true;
    }

    @Override
    public String getAppName() {
        return BuildFlags.getAppName(this);
    }

    public boolean isProfileEnabled() {
        return true;
    }

    @Override
    public boolean isOtpEnabled() {
        return BuildFlags.isOtpEnabled(this);
    }

    public boolean isExchangeEnabled() {
        return BuildFlags.isExchangeEnabled(this);
    }

    @Override
    public String getBaseUrl() {
        // The images address, getCustomUrl and the default remote activation address are all built
        // from this value by plain concatenation.
        return BuildFlags.getBaseUrl(this);
    }

    public boolean isInstallmentEnabled() {
        return BuildFlags.isInstallmentEnabled(this);
    }

    @Override
    public String getHostName() {
        return BuildFlags.getHostName(this);
    }

    public boolean isBranchListEnabled() {
        return BuildFlags.isBranchListEnabled(this);
    }

    /**
     * Returns the same api/v2 as getApiPath, getAuthApiPath and getGatewayApiPath; changing only
     * one of them makes them differ.
     */
    @Override
    public String getServiceApiPath() {
        return "api/v2";
    }

    public boolean isAtmListEnabled() {
        return BuildFlags.isAtmListEnabled(this);
    }

    @Override
    public boolean isNotificationEnabled() {
        return true;
    }

    public boolean isShebaEnabled() {
        return BuildFlags.isShebaEnabled(this);
    }

    @Override
    public boolean isWidgetEnabled() {
        return BuildFlags.isWidgetEnabled(this);
    }

    public boolean isDebugMenuEnabled() {
        return false;
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    public boolean isSessionTimeoutEnabled() {
        return true;
    }

    @Override
    public String resolveUrl(String url) {
        return BuildFlags.normalizeUrl(this, url);
    }

    public boolean isGuestModeEnabled() {
        return BuildFlags.isGuestModeEnabled(this);
    }

    @Override
    public boolean isPasswordLoginEnabled() {
        return true;
    }

    @Override
    public boolean isSmsLoginEnabled() {
        return false;
    }

    @Override
    public boolean isSatnaEnabled() {
        return BuildFlags.isSatnaEnabled(this);
    }

    @Override
    public MessageDigest getMessageDigest() {
        return BuildFlags.getSha1Digest(this);
    }

    @Override
    public String getReleaseServerUrl() {
        // Returns the same address as getServerUrl; the pilot and UAT getters each return their
        // own address.
        return "https://bank.example/";
    }

    @Override
    public boolean isPayaEnabled() {
        return true;
    }

    @Override
    public String getWebsiteUrl() {
        return "https://app.vendor.example/";
    }

    @Override
    public String getAccountNumberPattern() {
        // The pattern is anchored only at the end. With Matcher.find, a longer string ending in 13
        // digits matches, while String.matches requires exactly 13 digits.
        return "\\d{13}$";
    }

    @Override
    public boolean isContactsEnabled() {
        return BuildFlags.isContactsEnabled(this);
    }

    @Override
    public boolean isQrEnabled() {
        return false;
    }

    @Override
    public boolean isCardManagementEnabled() {
        return true;
    }

    @Override
    public boolean isCardIssueEnabled() {
        return false;
    }

    @Override
    public String getAuthApiPath() {
        return "api/v2";
    }

    @Override
    public String getVersionName() {
        return BuildFlags.getVersionName(this);
    }

    @Override
    public boolean hasExtraModules() {
        return hasModules;
    }

    @Override
    public String getGatewayApiPath() {
        return "api/v2";
    }

    @Override
    public List getExtraModules() {
        return BuildFlags.getExtraModules(this);
    }

    @Override
    public boolean isThemeSelectionEnabled() {
        return false;
    }

    @Override
    public boolean isLanguageSelectionEnabled() {
        return true;
    }

    @Override
    public String getChannelName() {
        return BuildFlags.getChannelName(this);
    }

    @Override
    public boolean isHelpEnabled() {
        return true;
    }

    @Override
    public int getTabCount() {
        // Two tabs, at positions 0 and 1, which createTabFragment maps to HomeFragment and to
        // FragmentFactory's screen.
        return 2;
    }

    @Override
    public boolean getSplitScreen() {
        return false;
    }

    @Override
    public boolean isTabletLayoutEnabled() {
        return false;
    }

    @Override
    public boolean isAccountListEnabled() {
        return BuildFlags.isAccountListEnabled(this);
    }

    @Override
    public boolean isFavoritesEnabled() {
        return true;
    }

    @Override
    public boolean isReceiptSharingEnabled() {
        return true;
    }

    @Override
    public boolean isChangePasswordEnabled() {
        return true;
    }

    @Override
    public String getSupportEmail() {
        return "";
    }

    @Override
    public boolean isAboutEnabled() {
        return true;
    }

    @Override
    public boolean isMessagesEnabled() {
        return true;
    }

    @Override
    public String getClientId() {
        return BuildFlags.getClientId(this);
    }

    @Override
    public boolean isShortcutEnabled() {
        return BuildFlags.isShortcutEnabled(this);
    }

    @Override
    public boolean isSplashEnabled() {
        return true;
    }

    @Override
    public boolean isTutorialEnabled() {
        return BuildFlags.isTutorialEnabled(this);
    }

    @Override
    public String getHelpUrl() {
        return "";
    }

    @Override
    public boolean isRatingEnabled() {
        return BuildFlags.isRatingEnabled(this);
    }

    @Override
    public List getSupportedBanks() {
        return BuildFlags.getSupportedBanks(this);
    }

    @Override
    public String getUatServerUrl() {
        return "https://uat.bank.example/";
    }

    public BuildConfig.BuildType[] getBuildTypes() {
        return BuildFlags.getBuildTypes(this);
    }

    @Override
    public boolean isUpdateCheckEnabled() {
        return BuildFlags.isUpdateCheckEnabled(this);
    }

    public BuildConfig.AppFlavor[] getFlavors() {
        return BuildFlags.getFlavors(this);
    }

    @Override
    public String getBankPrefix() {
        return "5076";
    }

    public String getFlavorName() {
        return BuildFlags.getFlavorName(this);
    }

    @Override
    public boolean isTopUpEnabled() {
        return true;
    }

    public DefaultConfig getDefaultConfig() {
        return BuildFlags.getDefaultConfig(this);
    }

    @Override
    public boolean isInternetPackageEnabled() {
        return BuildFlags.isInternetPackageEnabled(this);
    }

    public int getDefaultTab() {
        // Tab index 1, which createTabFragment builds through FragmentFactory;
        // getInactiveUserStartTab returns 0 instead.
        return 1;
    }

    @Override
    public String getLanguage() {
        return BuildFlags.getLanguage(this);
    }

    @Override
    public List getMenuItems() {
        return BuildFlags.getMenuItems(this);
    }

    public boolean isDepositOpeningEnabled() {
        return BuildFlags.isDepositOpeningEnabled(this);
    }

    @Override
    public int getPageSize() {
        return 50;
    }

    public boolean isChequeBookEnabled() {
        return BuildFlags.isChequeBookEnabled(this);
    }

    @Override
    public boolean isBalanceVisible() {
        return true;
    }

    public boolean isBudgetEnabled() {
        return BuildFlags.isBudgetEnabled(this);
    }

    @Override
    public boolean isSupportChatEnabled() {
        return BuildFlags.isSupportChatEnabled(this);
    }

    public boolean isNewsEnabled() {
        return BuildFlags.isNewsEnabled(this);
    }

    // Feature switches and settings that the screens read (static and instance forms, as they are
    // called). A switch that turns a screen or check off says so; the rest are on.

    public static final boolean isCorporateMode = false;
    /**
     * These literal static final booleans are compile-time constants, so other classes compile
     * their values in. After one is changed, its callers must be rebuilt to see the new value.
     */
    public static final boolean isSessionPersistent = false;
    public static final boolean isPaymentConditionEnabled = true;
    public static final boolean isChequeDepositEnabled = true;
    public static final boolean isModuleEnabled = true;
    /**
     * The static method of the same name below returns this field; Java keeps field and method
     * names separate.
     */
    public static final boolean isCrashReportingEnabled = false;
    /** Choices of the app-lock setting: lock types and, with a fingerprint, the fingerprint lock types. */
    public static final List<BuildConfig.LockType> lockOptions = Arrays.asList(BuildConfig.LockType.values());
    /**
     * Both lists come from Arrays.asList over values(), so they follow enum declaration order and
     * have a fixed size: set works, while add or remove throws UnsupportedOperationException.
     */
    public static final List<BuildConfig.FingerprintLockType> fingerprintLockOptions = Arrays.asList(BuildConfig.FingerprintLockType.values());
    /** The internet-bank password rules shown above the password fields. */
    public static final String displayOptions = "رمز عبور باید حداقل ۸ نویسه و شامل حروف بزرگ و کوچک لاتین، عدد و نماد باشد";
    /**
     * Assigned after INSTANCE in textual order, so code inside the static block at the top still
     * sees this field as null.
     */
    public static final AppConfig instance = INSTANCE;

    public static AppConfig instance() {
        return INSTANCE;
    }

    public static AppConfig current() {
        return INSTANCE;
    }

    /** The server address the web screens open, with the API path. */
    public String getCustomUrl() { return getBaseUrl() + getApiPath(); }
    private String remoteActivationAddress;
    /** The remote activation address the configs gave, or the one beside the base URL. */
    public String getRemoteActivationAddress() { return remoteActivationAddress != null ? remoteActivationAddress : getBaseUrl() + "remote-activation/"; }
    /**
     * Example: with no address set and a base B, the getter returns B followed by
     * remote-activation/. After X is set, it returns X until null is set again.
     */
    public void setRemoteActivationAddress(String address) { remoteActivationAddress = address; }
    /**
     * Public and mutable, with a default of 6. getOtpLength reads it on every call, so an
     * assignment changes what all later callers see.
     */
    public int otpLength = 6;
    public boolean isPushActivationEnabled = true;

    public static boolean isCrashReportingEnabled() { return isCrashReportingEnabled; }
    public static boolean isFingerprintSupported() { return true; }
    public static boolean isRulesAndConditionsEnabled() { return true; }
    public static boolean isPhoneRegistrationEnabled() { return true; }
    public static boolean isSignatureKeysOptional() { return false; }
    public static boolean isPushEnabled() { return true; }
    public static boolean isDrawerEnabled() { return true; }
    public static boolean isAnalyticsEnabled() { return false; }
    public static boolean isCacheEnabled() { return false; }
    public static boolean isContactsSyncEnabled() { return true; }
    public static boolean isDeepLinkEnabled() { return true; }
    public static boolean isFavoriteModuleEnabled() { return true; }
    public static boolean isMenuEnabled() { return true; }
    public static boolean isModulesEnabled() { return true; }
    public static boolean isNewPaymentDetailsEnabled() { return true; }
    /** The newer Pichak services; false keeps the older ones. */
    public static boolean isOfflineModeEnabled() { return true; }
    public static boolean isPaymentEnabled() { return true; }
    public static boolean isRemoteConfigEnabled() { return true; }
    public static boolean isSayyadEnabled() { return true; }
    /** The main tab opened for a user who is not active yet. */
    public static int getInactiveUserStartTab() { return 0; }
    /**
     * Reads the API path through INSTANCE, giving api/v2.
     */
    public static String getApiKeyPrefix() { return INSTANCE.getApiPath(); }
    public static String scanningQrKey() { return "scanning_qr"; }
    public static String sessionKey() { return "remote_activation_session"; }

    /**
     * Each call builds a fresh SecurityConfig. Both getters pass the same two true arguments, so
     * their results hold equal settings but are separate objects.
     */
    public static SecurityConfig getSecurityConfig() { return new SecurityConfig(true, true); }
    public static SecurityConfig getRootCheckConfig() { return new SecurityConfig(true, true); }

    /** The store that installed the app, or "نامشخص" when none is recorded. */
    public static String getInstallSource() {
        // Needs the application that BaseApplication.onCreate binds; before that, getContext
        // throws because the weak instance is not yet set.
        Context context = BaseApplication.getContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "نامشخص" : installer;
    }

    /** True when the app did not come from one of the trusted stores. */
    public static boolean checksInstallSource() {
        // The fallback text for a missing installer is not in this list, so an app with no
        // recorded installer also gives true. The comparison is exact and case-sensitive.
        return !Arrays.asList("com.android.vending", "com.farsitel.bazaar", "ir.mservices.market").contains(getInstallSource());
    }

    public boolean isAnimationEnabled() { return true; }
    public boolean useAlertDialogs() { return false; }
    public boolean isAvatarEnabled() { return true; }
    public boolean isBalanceActionsEnabled() { return true; }
    public boolean isCardDestinationEnabled() { return true; }
    public boolean isCardDestinationSupported() { return true; }
    public boolean isCommentPostingEnabled() { return true; }
    public boolean isContactPickerEnabled() { return true; }
    public boolean isDateFilterEnabled() { return true; }
    public boolean isDefaultAccountEnabled() { return true; }
    public boolean isDefaultDescriptionEnabled() { return true; }
    public boolean isIbanDescriptionMandatory() { return false; }
    public boolean isKilidWebEnabled() { return true; }
    public boolean isOnBoardingEnabled() { return true; }
    public boolean isPayaWarningEnabled() { return true; }
    public boolean isPaymentIdEnabled() { return true; }
    public boolean isPhoneVerificationEnabled() { return true; }
    public boolean isPostEnabled() { return true; }
    /** Destination rows ask for a transfer reason when the owner lookup says one is needed. */
    public boolean isRequestReasonEnabled() { return true; }
    public boolean isRootCheckEnabled() { return true; }
    public boolean isSignDashboardEnabled() { return true; }
    public boolean isActivationRequestEnabled() { return true; }
    public boolean isNewDetailsScreenEnabled() { return true; }
    public boolean isPasswordHashed() { return true; }
    public boolean showPayaAsRegistered() { return false; }
    public boolean useNewPaymentRequestDetails() { return true; }
    public boolean useNewPaymentScreen() { return true; }
    public int getDescriptionMaxLength() { return 100; }
    public int getOtpLength() { return otpLength; }
    /**
     * Builds a new array on each call holding getApiPath and getServiceApiPath; as written both
     * are api/v2, so the two entries are equal.
     */
    public String[] getUrlPrefixes() { return new String[]{getApiPath(), getServiceApiPath()}; }
    /**
     * This getter, getIconResId and getPaymentRequestIcon all pass null to the resolver, so they
     * return the same resource. Only getBankLogoRes passes a caller's bank code through.
     */
    public int getBankIconRes() { return BankLogoResolver.INSTANCE.getLogo(null); }
    public int getBankLogoRes(String bankCode) { return BankLogoResolver.INSTANCE.getLogo(bankCode); }
    public int getIconResId() { return BankLogoResolver.INSTANCE.getLogo(null); }
    public int getPaymentRequestIcon() { return BankLogoResolver.INSTANCE.getLogo(null); }
    /** The address of a user's avatar image of the given size. */
    public String getImageUrl(String id, int size) { return getAvatarUrl(id, size); }
}
