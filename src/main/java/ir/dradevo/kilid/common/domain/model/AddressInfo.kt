package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressInfo(
    @SerializedName("province")
    val province: String?,
    @SerializedName("township")
    val township: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("subLocality")
    val subLocality: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("avenue")
    val avenue: String?,
    @SerializedName("houseNumber")
    val houseNumber: Int?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("buildingDescription")
    val buildingDescription: String?
) : Serializable {

    // The getter always rebuilds the line from the address parts; the stored value is only kept for the setter.
    var addressLine: String = ""
        get() {
            // Parts run from province down to building description, and houseNumber is turned into
            // text so all nine parts join as strings.
            val fullFildsList = listOf(
                province,
                township,
                locality,
                subLocality,
                street,
                avenue,
                houseNumber?.toString(),
                floor,
                buildingDescription
            )
            // Missing parts are dropped, so only the parts that are set are joined with ", ".
            return fullFildsList.filterNotNull().joinToString(separator = ", ")
        }
}
