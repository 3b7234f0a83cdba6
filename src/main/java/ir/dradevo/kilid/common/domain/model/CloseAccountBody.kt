/*
 * Request body for closing a deposit. destinationDeposit may be null, and keepStatement is sent
 * under the key keepDepositStatement.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

data class CloseAccountBody (
    @SerializedName("depositNumber")
    val depositNumber: String,

    @SerializedName("destinationDeposit")
    val destinationDeposit: String?,

    @SerializedName("reasonCode")
    val reasonCode: String,

    @SerializedName("keepDepositStatement")
    val keepStatement: Boolean
)
