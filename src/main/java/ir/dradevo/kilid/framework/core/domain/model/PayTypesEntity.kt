package ir.dradevo.kilid.framework.core.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of the pay-types query: the destination (deposit, IBAN or +98 mobile), the amount and
 * the payment id, as the user typed them.
 */
@Keep
data class PayTypesEntity(
    @SerializedName("destination")
    val destination: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("payId")
    val payId: String
)
