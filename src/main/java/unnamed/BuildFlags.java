/*
 * Answers configuration questions from a BuildConfig: feature switches, endpoint addresses,
 * version and locale strings, and a SHA-1 digest. Most switches and list getters return fixed
 * values. getAppName, getAppId and getClientId read buildConfig.getName(). The four address
 * getters (server, full server, API, web) share one pattern: they compare a fixed build-type name
 * with BuildConfig.BuildType values in a set order and use the first match to choose a getter on
 * buildConfig. getBaseUrl and getHostName build on getServerUrl, and a system property can replace
 * the server address.
 */
package unnamed;

import android.os.Build;

import java.net.URI;
import java.security.MessageDigest;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BuildFlags {
    public static boolean isAnalyticsEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isLoggingEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isUpdateCheckEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isTestMode(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isLocalizationEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isOfflineMode(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isDebugToolsEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isNotificationsEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isBetaFeatureEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isCacheEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isSandboxMode(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isTrackingEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isStrictModeEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isCompressionEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isLegacyModeEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isAutoRetryEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isSecureTransport(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isExperimentalEnabled(BuildConfig buildConfig) {
        return false;
    }

    /**
     * Kotlin's emptyList() is read-only, so callers cannot add to the returned list.
     */
    public static List getExcludedItems(BuildConfig buildConfig) {
        return CollectionsKt.emptyList();
    }

    public static boolean isVerifiedSource(BuildConfig buildConfig) {
        return true;
    }

    public static void setOverrideUrl(BuildConfig buildConfig, String s) {
    }

    /**
     * Returns the input unchanged, so a null input gives null.
     */
    public static String normalizeUrl(BuildConfig buildConfig, String s) {
        return s;
    }

    /**
     * Returns null rather than an empty list, so callers must check for null before iterating.
     */
    public static List getExtraHeaders(BuildConfig buildConfig) {
        return null;
    }

    public static String getAppName(BuildConfig buildConfig) {
        return buildConfig.getName();
    }

    public static boolean isDownloadAllowed(BuildConfig buildConfig) {
        return true;
    }

    /**
     * Enum values() returns a new array on each call, so a caller may change it without affecting
     * other callers.
     */
    public static BuildConfig.Feature[] getFeatures(BuildConfig buildConfig) {
        return BuildConfig.Feature.values();
    }

    public static BuildConfig.AppFlavor[] getFlavors(BuildConfig buildConfig) {
        return BuildConfig.AppFlavor.values();
    }

    /**
     * Picks the server address by build type: the debug, debug-bazaar and beta types use the debug
     * address, the two release types use the release address, and pilot and UAT each use their
     * own. The first type whose getValue() equals the fixed name wins. With no match the result is
     * "".
     */
    public static String getServerUrl(BuildConfig buildConfig) {
        BuildConfig.BuildType buildType;
        // This name is fixed, so which branch is taken does not change at run time. Only the
        // buildConfig getters it selects can vary.
        String buildTypeName = "release";
        // Intrinsics.areEqual is a null-safe equals, so a null getValue() gives no match instead
        // of throwing.
        if (Intrinsics.areEqual(buildTypeName, BuildConfig.BuildType.DEBUG.getValue())) return buildConfig.getDebugServerUrl();
        buildType = BuildConfig.BuildType.DEBUG_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugServerUrl();
        buildType = BuildConfig.BuildType.BETA;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugServerUrl();
        buildType = BuildConfig.BuildType.RELEASE;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseServerUrl();
        buildType = BuildConfig.BuildType.RELEASE_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseServerUrl();
        buildType = BuildConfig.BuildType.PILOT;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getPilotServerUrl();
        buildType = BuildConfig.BuildType.UAT;
        // UAT is the last type tried, so any name that matches none of the seven types falls
        // through to the empty string here.
        if (!Intrinsics.areEqual(buildTypeName, buildType.getValue())) return "";
        return buildConfig.getUatServerUrl();
    }

    /**
     * Concatenates getBaseUrl() with the API address of the matching build type. The types are
     * tested in the same order as in getServerUrl, with the same debug, release, pilot and UAT
     * grouping.
     */
    public static String getFullServerUrl(BuildConfig buildConfig) {
        BuildConfig.BuildType buildType;
        StringBuilder sb = new StringBuilder();
        sb.append(buildConfig.getBaseUrl());
        String buildTypeName = "release";
        if (Intrinsics.areEqual(buildTypeName, BuildConfig.BuildType.DEBUG.getValue())) {
            sb.append(buildConfig.getDebugApiUrl());
        } else {
            buildType = BuildConfig.BuildType.DEBUG_BAZAAR;
            if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                sb.append(buildConfig.getDebugApiUrl());
            } else {
                buildType = BuildConfig.BuildType.BETA;
                if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                    sb.append(buildConfig.getDebugApiUrl());
                } else {
                    buildType = BuildConfig.BuildType.RELEASE;
                    if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                        sb.append(buildConfig.getReleaseApiUrl());
                    } else {
                        buildType = BuildConfig.BuildType.RELEASE_BAZAAR;
                        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                            sb.append(buildConfig.getReleaseApiUrl());
                        } else {
                            buildType = BuildConfig.BuildType.PILOT;
                            if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                                sb.append(buildConfig.getPilotApiUrl());
                            } else {
                                buildType = BuildConfig.BuildType.UAT;
                                if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) {
                                    sb.append(buildConfig.getUatApiUrl());
                                }
                            }
                        }
                    }
                }
            }
        }
        // If no type matched, nothing is appended, so the result is just the base URL.
        return sb.toString();
    }

    /**
     * Same type order and grouping as getServerUrl, but returns the API address getters, with ""
     * when no type matches.
     */
    public static String getApiUrl(BuildConfig buildConfig) {
        BuildConfig.BuildType buildType;
        String buildTypeName = "release";
        if (Intrinsics.areEqual(buildTypeName, BuildConfig.BuildType.DEBUG.getValue())) return buildConfig.getDebugApiUrl();
        buildType = BuildConfig.BuildType.DEBUG_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugApiUrl();
        buildType = BuildConfig.BuildType.BETA;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugApiUrl();
        buildType = BuildConfig.BuildType.RELEASE;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseApiUrl();
        buildType = BuildConfig.BuildType.RELEASE_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseApiUrl();
        buildType = BuildConfig.BuildType.PILOT;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getPilotApiUrl();
        buildType = BuildConfig.BuildType.UAT;
        if (!Intrinsics.areEqual(buildTypeName, buildType.getValue())) return "";
        return buildConfig.getUatApiUrl();
    }

    /**
     * Returns null, so callers must handle a missing default configuration.
     */
    public static DefaultConfig getDefaultConfig(BuildConfig buildConfig) {
        return null;
    }

    public static List getIgnoredFiles(BuildConfig buildConfig) {
        return CollectionsKt.emptyList();
    }

    /**
     * The order here differs from the other address getters. UAT is tested fourth and maps to the
     * debug web address, and pilot is tested last.
     */
    public static String getWebUrl(BuildConfig buildConfig) {
        BuildConfig.BuildType buildType;
        String buildTypeName = "release";
        if (Intrinsics.areEqual(buildTypeName, BuildConfig.BuildType.DEBUG.getValue())) return buildConfig.getDebugWebUrl();
        buildType = BuildConfig.BuildType.DEBUG_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugWebUrl();
        buildType = BuildConfig.BuildType.BETA;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugWebUrl();
        // Unlike getServerUrl and getApiUrl, UAT is grouped with the debug types here rather than
        // having its own getter.
        buildType = BuildConfig.BuildType.UAT;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getDebugWebUrl();
        buildType = BuildConfig.BuildType.RELEASE;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseWebUrl();
        buildType = BuildConfig.BuildType.RELEASE_BAZAAR;
        if (Intrinsics.areEqual(buildTypeName, buildType.getValue())) return buildConfig.getReleaseWebUrl();
        buildType = BuildConfig.BuildType.PILOT;
        // Pilot is the final candidate, so an unmatched name returns "" at this point.
        if (!Intrinsics.areEqual(buildTypeName, buildType.getValue())) return "";
        return buildConfig.getPilotWebUrl();
    }

    /**
     * Returns null rather than a string, so callers must check before use.
     */
    public static String getSecretKey(BuildConfig buildConfig) {
        return null;
    }

    public static boolean isSyncEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static String getAppId(BuildConfig buildConfig) {
        return buildConfig.getName();
    }

    /**
     * MessageDigest.getInstance creates a new digest object on each call, so callers do not share
     * hashing state.
     */
    public static MessageDigest getSha1Digest(BuildConfig buildConfig) {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (Throwable thrown) {
            // getInstance declares the checked NoSuchAlgorithmException; sneakyThrow rethrows it
            // unwrapped without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isPreviewMode(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isRestricted(BuildConfig buildConfig) {
        return false;
    }

    public static String getCacheKey(BuildConfig buildConfig) {
        return null;
    }

    /**
     * True on devices below API level 24.
     */
    public static boolean isLegacyAndroid(BuildConfig buildConfig) {
        return Build.VERSION.SDK_INT < 24;
    }

    public static boolean isEmulated(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isRootedDevice(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isRemoteConfigEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isMigrationNeeded(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isFirstLaunch(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isPinEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isBiometricEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isCardTransferEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isChequeEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isLoanEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isDepositEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isBillPaymentEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isChargeEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isOtpEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isExchangeEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isInstallmentEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isBranchListEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isAtmListEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isShebaEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isWidgetEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isGuestModeEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isSatnaEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isContactsEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isAccountListEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isShortcutEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isTutorialEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isRatingEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isInternetPackageEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isDepositOpeningEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isChequeBookEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isBudgetEnabled(BuildConfig buildConfig) {
        return false;
    }

    public static boolean isSupportChatEnabled(BuildConfig buildConfig) {
        return true;
    }

    public static boolean isNewsEnabled(BuildConfig buildConfig) {
        return false;
    }

    /**
     * The server address of the fixed build type (see getServerUrl), with its trailing slash,
     * unless the setting NetworkModule.SERVER_URL_PROPERTY points the app at another server.
     */
    public static String getBaseUrl(BuildConfig buildConfig) {
        // System.getProperty returns the property when it is set and the default otherwise.
        // getServerUrl is still evaluated first, because Java evaluates arguments before the call.
        return System.getProperty(NetworkModule.SERVER_URL_PROPERTY, getServerUrl(buildConfig));
    }

    /**
     * The host part of getBaseUrl, or "" when the address has none.
     */
    public static String getHostName(BuildConfig buildConfig) {
        // URI.create throws IllegalArgumentException when the address cannot be parsed, so a
        // malformed property value surfaces here.
        String host = URI.create(getBaseUrl(buildConfig)).getHost();
        return host == null ? "" : host;
    }

    public static String getVersionName(BuildConfig buildConfig) {
        // The version, channel, flavor and language getters below all return fixed values.
        return "1.3.33";
    }

    public static String getChannelName(BuildConfig buildConfig) {
        return "release";
    }

    public static String getFlavorName(BuildConfig buildConfig) {
        return BuildConfig.AppFlavor.KESHAVARZI.getValue();
    }

    public static String getLanguage(BuildConfig buildConfig) {
        return "fa";
    }

    public static String getClientId(BuildConfig buildConfig) {
        return buildConfig.getName();
    }

    public static List getExtraModules(BuildConfig buildConfig) {
        return CollectionsKt.emptyList();
    }

    public static List getSupportedBanks(BuildConfig buildConfig) {
        return CollectionsKt.emptyList();
    }

    public static List getMenuItems(BuildConfig buildConfig) {
        return CollectionsKt.emptyList();
    }

    /**
     * Like getFeatures and getFlavors, this returns a fresh copy of the enum's constants on each
     * call.
     */
    public static BuildConfig.BuildType[] getBuildTypes(BuildConfig buildConfig) {
        return BuildConfig.BuildType.values();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure turns the cast to T into a no-op at run time, so the original
        // throwable propagates. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
