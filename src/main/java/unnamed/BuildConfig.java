package unnamed;

import androidx.fragment.app.Fragment;

import java.security.MessageDigest;
import java.util.List;

/**
 * The app's build settings: server addresses, feature switches and the build/flavor/lock types.
 * AppConfig is the implementation; BuildFlags holds the shared logic behind many of its members.
 */
public interface BuildConfig {

    String getPilotServerUrl();

    void applySetting(String url);

    String getServerUrl();

    String getApiPath();

    String getAvatarUrl(String id, int size);

    Fragment createTabFragment(int position);

    String getSupportPhone();

    int getPasswordMinLength();

    int getBankLogo();

    boolean isBillPaymentEnabled();

    boolean isTransferEnabled();

    String getAppName();

    boolean isOtpEnabled();

    String getBaseUrl();

    String getHostName();

    String getServiceApiPath();

    boolean isNotificationEnabled();

    boolean isWidgetEnabled();

    boolean isSearchEnabled();

    String resolveUrl(String url);

    boolean isPasswordLoginEnabled();

    boolean isSmsLoginEnabled();

    boolean isSatnaEnabled();

    MessageDigest getMessageDigest();

    String getReleaseServerUrl();

    boolean isPayaEnabled();

    String getWebsiteUrl();

    String getAccountNumberPattern();

    boolean isContactsEnabled();

    boolean isQrEnabled();

    boolean isCardManagementEnabled();

    boolean isCardIssueEnabled();

    String getAuthApiPath();

    String getVersionName();

    boolean hasExtraModules();

    String getGatewayApiPath();

    List getExtraModules();

    boolean isThemeSelectionEnabled();

    boolean isLanguageSelectionEnabled();

    String getChannelName();

    boolean isHelpEnabled();

    int getTabCount();

    boolean getSplitScreen();

    boolean isTabletLayoutEnabled();

    boolean isAccountListEnabled();

    boolean isFavoritesEnabled();

    boolean isReceiptSharingEnabled();

    boolean isChangePasswordEnabled();

    String getSupportEmail();

    boolean isAboutEnabled();

    boolean isMessagesEnabled();

    String getClientId();

    boolean isShortcutEnabled();

    boolean isSplashEnabled();

    boolean isTutorialEnabled();

    String getHelpUrl();

    boolean isRatingEnabled();

    List getSupportedBanks();

    String getUatServerUrl();

    boolean isUpdateCheckEnabled();

    String getBankPrefix();

    boolean isTopUpEnabled();

    boolean isInternetPackageEnabled();

    String getLanguage();

    List getMenuItems();

    int getPageSize();

    boolean isBalanceVisible();

    boolean isSupportChatEnabled();

    /** Whether the app lock (passcode / fingerprint) is in use. */
    boolean isLockEnabled();

    /** Address the showcase (vitrin) images are served under, ending in a slash. */
    String getImageBaseUrl();

    /** A document's form as sent by the server (Base64 text), decoded to readable text. */
    String decode(String form);

    // The per-build-type addresses BuildFlags picks from. Only the server URLs are set apart per
    // type; the API paths and web address are the same for every type.
    default String getName() {
        return "Kilid";
    }

    /** The build variant; BuildFlags picks the release addresses. */
    default String variantName() {
        return "release";
    }

    default boolean isDebugBuild() {
        return BuildType.DEBUG.getValue().equals(variantName());
    }

    /** The screens (fragment simple names) whose help page the guide button opens. */
    default java.util.List<String> guideScreens() {
        return java.util.Arrays.asList("SettingFragment", "PayBillFragment", "CeremoniesFragment", "CreatePaymentRequestFragment",
                "PaymentRequestDestinationInfoFragment", "CartableContainerFragment", "PichakInquiryResultFragment",
                "PichakActionsInquiryFragment", "SayyadInquiryResultFragment", "PichakInquiryFragment",
                "PichakTransferInquiryResultFragment", "PichakFragment", "HomeFragment", "PichakRegisterFragment",
                "PichakRegisterInquiryFragment", "ServicesMenuFragment");
    }

    default String getDebugServerUrl() {
        return getServerUrl();
    }

    default String getDebugApiUrl() {
        return getApiPath();
    }

    default String getReleaseApiUrl() {
        return getApiPath();
    }

    default String getPilotApiUrl() {
        return getApiPath();
    }

    default String getUatApiUrl() {
        return getApiPath();
    }

    default String getDebugWebUrl() {
        return getWebsiteUrl();
    }

    default String getReleaseWebUrl() {
        return getWebsiteUrl();
    }

    default String getPilotWebUrl() {
        return getWebsiteUrl();
    }

    enum BuildType {
        DEBUG("debug"),
        DEBUG_BAZAAR("debugBazaar"),
        BETA("beta"),
        RELEASE("release"),
        RELEASE_BAZAAR("releaseBazaar"),
        PILOT("pilot"),
        UAT("uat");

        private final String value;

        BuildType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum AppFlavor {
        SHAHR("shahr"),
        KESHAVARZI("keshavarzi"),
        AYANDE("ayande");

        private final String value;

        AppFlavor(String value) {
            this.value = value;
        }

        /** Each constant answers with the one flavour the app is built as (bank "016", AppConfig.getBankLogo). */
        public String getValue() {
            return KESHAVARZI.value;
        }

        public String getFlavorName() {
            return KESHAVARZI.value;
        }

        public String flavorName() {
            return KESHAVARZI.value;
        }
    }

    enum Feature {
        TRANSFER,
        CARD_TRANSFER,
        BILL_PAYMENT,
        CHEQUE,
        LOAN,
        PAYMENT_REQUEST
    }

    /** How the app is unlocked; the value is what UserInfo stores under "lockType". */
    enum LockType {
        ONLY_PASS("ONLY_PASS", R.string.lock_type_only_pass),
        ONLY_FINGERPRINT("ONLY_FINGERPRINT", R.string.lock_type_only_fingerprint),
        ANY("ANY", R.string.lock_type_any);

        private final String value;
        private final int titleRes;

        LockType(String value, int titleRes) {
            this.value = value;
            this.titleRes = titleRes;
        }

        public String getValue() {
            return value;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String key() {
            return value;
        }
    }

    /** Lock choices where a fingerprint is required; stored under the same "lockType" key. */
    enum FingerprintLockType {
        ONLY_FINGERPRINT("ONLY_FINGERPRINT", R.string.lock_type_only_fingerprint),
        BOTH("BOTH", R.string.lock_type_both);

        private final String value;
        private final int titleRes;

        FingerprintLockType(String value, int titleRes) {
            this.value = value;
            this.titleRes = titleRes;
        }

        public String getValue() {
            return value;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String key() {
            return value;
        }
    }
}
