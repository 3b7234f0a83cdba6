/*
 * Makes Gson build a concrete subclass for a PaymentDestination. A JSON object whose transfer_type
 * string equals the cheque code becomes a ChequeDestination, and every other object becomes a
 * TransferDestination.
 */
package ir.dradevo.kilid.common.domain.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class PaymentDestinationDeserializer : JsonDeserializer<PaymentDestination> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentDestination? {
        val jsonObject = json.asJsonObject
        // The input must be a JSON object with a string transfer_type, or these calls fail with an
        // exception instead of returning a value.
        return if (jsonObject[PaymentDestination.TRANSFER_TYPE_NAME].asString == TransferTypeCode.CHEQUE.value) {
            context.deserialize<PaymentDestination>(json, ChequeDestination::class.java)
        } else {
            context.deserialize<PaymentDestination>(json, TransferDestination::class.java)
        }
    }
}
