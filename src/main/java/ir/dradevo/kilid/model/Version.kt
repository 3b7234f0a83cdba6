/*
 * Gson-mapped app version info: latest and minimum version strings, a change list, download links,
 * version history, and build-number bounds for two distribution channels.
 */
package ir.dradevo.kilid.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Version(
    @SerializedName("status") var status: Int?,
    @SerializedName("message") var message: String?,
    @SerializedName(value = "maxVersion", alternate = ["lastVersion"])
    var lastVersion: String,
    @SerializedName("changes") var changes: ArrayList<String>?,
    @SerializedName("url") var url: String?,
    @SerializedName("playstore") var playstore: String?,
    @SerializedName("history")
    var versionHistory: List<VersionHistory>?,
    @SerializedName(value = "minVersion", alternate = ["stableVersion"])
    var minVersion: String? = null,
    @SerializedName("minBuild") private var _stableBuildNumber: Int,
    @SerializedName("maxBuild") private var _lastBuildNumber: Int,
    @SerializedName("minBuildBazar") private var _minBuildBazaar: Int,
    @SerializedName("maxBuildBazar") private var _maxBuildBazaar: Int,
) {
    // Build numbers are filled by Gson and only exposed read-only
    val stableBuildNumber: Int get() = _stableBuildNumber

    /**
     * Exposes maxBuild. The minBuildBazar and maxBuildBazar values have no getter in this class.
     */
    val lastBuildNumber: Int get() = _lastBuildNumber
}
