package ir.dradevo.kilid.app;

import androidx.fragment.app.Fragment;

import ir.dradevo.kilid.common.data.userinfo.UserInfo;
import ir.dradevo.kilid.presentation.ui.fragment.vitrin.HomeFragment;

import java.security.MessageDigest;
import java.util.List;

import unnamed.BankLogoResolver;
import unnamed.BuildConfig;
import unnamed.BuildFlags;
import unnamed.DefaultConfig;
import unnamed.FragmentFactory;
import unnamed.Intrinsics;

public final class AppConfig implements BuildConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final boolean enableLogging;
    public static final boolean hasModules;

    static {
        enableLogging = true;
        hasModules = !AppConfig.INSTANCE.getExtraModules().isEmpty();
    }

    public static final BuildConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPilotServerUrl() {
        return "https://pilot.bank.example/";
    }

    public boolean isPinEnabled() {
        return BuildFlags.isPinEnabled(this);
    }

    @Override
    public void applySetting(String str) {
        BuildFlags.applySetting(this, str);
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
        return "api/v2";
    }

    public boolean isChequeEnabled() {
        return BuildFlags.isChequeEnabled(this);
    }

    @Override
    public String getAvatarUrl(String id, int i) {
        Intrinsics.f(id, "id");
        return getBaseUrl() + "/" + UserInfo.getNationalId() + "/avatar/" + id + "?w=" + i + "&h=" + i + "&f=webp";
    }

    public boolean isDarkModeEnabled() {
        return true;
    }

    @Override
    public Fragment createTabFragment(int i) {
        if (i == 0) {
            return new HomeFragment();
        }
        if (i != 1) {
            return new Fragment();
        }
        return FragmentFactory.INSTANCE.create();
    }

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

    public boolean isLoggingEnabled() {
        return enableLogging;
    }

    @Override
    public int getBankLogo() {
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
    public String resolveUrl(String str) {
        return BuildFlags.resolveUrl(this, str);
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
        return BuildFlags.getMessageDigest(this);
    }

    @Override
    public String getReleaseServerUrl() {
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

    public BuildConfig.Flavor[] getFlavors() {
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
}
