/*
 * Gson-mapped record of one version string and its optional list of change descriptions.
 */
package ir.dradevo.kilid.model

import com.google.gson.annotations.SerializedName

data class VersionHistory(
        @SerializedName("version")
        var version: String,
        @SerializedName("changes")
        var changes: ArrayList<String>?
)
