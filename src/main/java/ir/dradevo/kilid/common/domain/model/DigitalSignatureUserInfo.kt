package ir.dradevo.kilid.common.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The applicant of a digital certificate: read from the server, filled in on the form, and sent
 * back with the CSR. The form writes into the same instance, so most fields are var.
 */
@Keep
data class DigitalSignatureUserInfo(
    @SerializedName("nationalCode") val nid: String,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("shahabCode") var shahabCode: String? = null,
    @SerializedName("enFirstName") var enFirstName: String? = null,
    @SerializedName("enLastName") var enLastName: String? = null,
    @SerializedName("fatherName") var fatherName: String? = null,
    @SerializedName("postalCode") var postalCode: String? = null,
    @SerializedName("phoneNo") var phoneNo: String? = null,
    @SerializedName("postalAddress") var postalAddress: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("stateCode") var stateCode: String? = null,
    @SerializedName("stateName") var stateName: String? = null,
    @SerializedName("cityCode") var cityCode: String? = null,
    @SerializedName("cityName") var cityName: String? = null,
    @SerializedName("jobTitle") var jobTitle: String? = null,
    @SerializedName("depositNumber") var depositNumber: String? = null,
    @SerializedName("csr") var csr: String? = null,
    @SerializedName("signatureType") val signatureType: SignatureType? = null
)
