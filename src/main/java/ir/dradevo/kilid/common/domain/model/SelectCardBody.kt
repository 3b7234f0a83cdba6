/*
 * Carries one non-null card design id under JSON key cardDesignId and is Java-Serializable.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SelectCardBody(
    @SerializedName("cardDesignId")
    val cardDesignId: Int
) : Serializable
