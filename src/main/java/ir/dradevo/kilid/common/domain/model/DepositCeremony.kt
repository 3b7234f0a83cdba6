package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in a deposit's signing ceremony, with the roles they hold and their signing order.
 */
data class DepositCeremony(
    @SerializedName("nid")
    val nid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("roles")
    val roles: List<CeremonyRole> = emptyList(),
    @SerializedName("order")
    private var ceremonyOrder: CeremonyOrder? = null
) : Serializable {

    fun getOrder(): CeremonyOrder? = ceremonyOrder

    fun setOrder(order: CeremonyOrder?) {
        ceremonyOrder = order
    }

    /**
     * A signer takes part in signing unless their order is switched OFF.
     */
    fun mustSign(): Boolean = roles.contains(CeremonyRole.SIGNER) && ceremonyOrder != CeremonyOrder.OFF

    /**
     * True when this person's nid is among those who already signed.
     */
    fun checkSigned(signers: List<String>?): Boolean = signers?.contains(nid) == true
}
