/*
 * Holds app configuration that Gson fills from a JSON payload, binding each property to its key
 * through @SerializedName. Nested types group feature switches, the identity public key and
 * attachment limits. Nullable types mark the keys that may be absent.
 */
package ir.dradevo.kilid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ir.dradevo.kilid.common.domain.model.ChequeLimits
import ir.dradevo.kilid.common.domain.model.Confirmation
import ir.dradevo.kilid.common.domain.model.ReasonKeyValue

@Keep
data class Configs(
    @SerializedName("vtmVideoUrl")
    val vtmVideoUrl: String? = null,

    @SerializedName("vtmCallQueueUrl")
    val vtmCallQueueUrl: String? = null,

    @SerializedName("vtmUser")
    val vtmUser: String? = null,

    @SerializedName("vtmPassword")
    val vtmPassword: String? = null,

    @SerializedName("version")
    val version: Version? = null,

    @SerializedName("vitrin")
    val vitrinModelList: List<VitrinModel>,

    @SerializedName("vitrinHeader")
    val vitrinHeaderModels: List<VitrinChildView>? = null,

    @SerializedName("customerRegistrationAddress")
    val customerRegistrationAddress: String? = null,

    @SerializedName("remoteActivationAddress")
    val remoteActivationAddress: String? = null,

    @SerializedName(value = "parsianVitrin", alternate = ["shahrVitrin"])
    val homeData: HomeData?,

    @SerializedName(value = "reasons")
    val reasons: ArrayList<ReasonKeyValue>?,

    @SerializedName(value = "confirms")
    val confirmations: ArrayList<Confirmation>?,

    @SerializedName("activeCerts")
    val activeCerts: ArrayList<String>?,

    @SerializedName(value = "pichakLimits")
    val pichakLimits: ChequeLimits? = null,

    @SerializedName(value = "chakadLimits")
    val chakadLimits: ChequeLimits? = null,

    @SerializedName(value = "digitalCertificateWage")
    val digitalCertificateWage: Int? = null,

    @SerializedName(value = "features")
    val features: Features? = null,

    @SerializedName(value = "identity")
    val identity: Identity? = null,

    @SerializedName(value = "destinationAttachment")
    val destinationAttachment: DestinationAttachment? = null
) {
    // Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
    // and a missing key leaves that feature null.
    data class Features(
        @SerializedName("chakad")
        val chakad: Chakad? = null,

        @SerializedName("foreigner")
        val foreigner: Foreigner? = null
    ) {
        /**
         * The default constructor runs before Gson sets fields, so enabled stays false when the
         * key is absent.
         */
        data class Chakad(
            @SerializedName("enabled")
            val enabled: Boolean = false
        )

        /**
         * As with Chakad, a missing enabled key reads as disabled.
         */
        data class Foreigner(
            @SerializedName("enabled")
            val enabled: Boolean = false
        )
    }

    data class Identity(
        @SerializedName("publicKey")
        val publicKey: String? = null
    )

    // Both limits arrive as strings, so callers must parse them and handle null or non-numeric
    // text.
    data class DestinationAttachment(
        @SerializedName("maxSizePerFile")
        val maxSizePerFile: String? = null,

        @SerializedName("totalNumberOfFiles")
        val totalNumberOfFiles: String? = null
    )
}
