/*
 * Rebuilds the confirm screen's navigation arguments from a Bundle: an optional chequebook item, a
 * required request body and a required array of inquiry key/value entries. fromBundle checks the
 * keys in a fixed order: chequebookItem, then body, then keyValues. It throws
 * IllegalArgumentException at the first key that is missing or at a null body or keyValues. A
 * guard before each of the first two reads throws UnsupportedOperationException when the model
 * type implements neither Parcelable nor Serializable. keyValues is read as a Parcelable array,
 * and each element is cast back to InquiryKeyValue.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ir.dradevo.kilid.common.domain.model.ChakadIssueChequeRequestBody
import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.common.domain.model.RequestedChequebooksResponse
import java.io.Serializable

/**
 * As a data class with an Array property, the generated equals and hashCode compare keyValues by
 * array identity, not by contents.
 */
data class ChequeIssuingConfirmFragmentArgs(
    val chequebookItem: RequestedChequebooksResponse.RequestedChequebooksItem?,
    val body: ChakadIssueChequeRequestBody,
    val keyValues: Array<InquiryKeyValue>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChequeIssuingConfirmFragmentArgs {
            // Points the bundle at this class's loader so app-defined Parcelable types inside it
            // can be unmarshalled.
            bundle.classLoader = ChequeIssuingConfirmFragmentArgs::class.java.classLoader
            val itemClass = RequestedChequebooksResponse.RequestedChequebooksItem::class.java

            val value: RequestedChequebooksResponse.RequestedChequebooksItem?
            val kvs: Array<InquiryKeyValue>?
            if (!bundle.containsKey("chequebookItem")) {
                throw IllegalArgumentException("Required argument \"chequebookItem\" is missing and does not have an android:defaultValue")
            } else {
                // Depends only on the class, not on the bundle, so for a given build it either
                // always passes or always throws.
                if (!Parcelable::class.java.isAssignableFrom(itemClass) && !Serializable::class.java.isAssignableFrom(itemClass)) {
                    val name: String = itemClass.name
                    throw UnsupportedOperationException(
                        "$name must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A null item is accepted here when the key exists, unlike body and keyValues.
                    value = bundle["chequebookItem"] as RequestedChequebooksResponse.RequestedChequebooksItem?
                    if (!bundle.containsKey("body")) {
                        throw IllegalArgumentException("Required argument \"body\" is missing and does not have an android:defaultValue")
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(
                                ChakadIssueChequeRequestBody::class.java
                            ) && !Serializable::class.java.isAssignableFrom(
                                ChakadIssueChequeRequestBody::class.java
                            )
                        ) {
                            val bodyClassName: String = ChakadIssueChequeRequestBody::class.java.name
                            throw UnsupportedOperationException(
                                bodyClassName + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        } else {
                            // The key may exist yet hold null; that case throws rather than
                            // building args with a null body.
                            val body: ChakadIssueChequeRequestBody =
                                bundle["body"] as ChakadIssueChequeRequestBody?
                                    ?: throw IllegalArgumentException(
                                        "Argument \"body\" is marked as non-null but was passed a null value."
                                    )
                            if (!bundle.containsKey("keyValues")) {
                                throw IllegalArgumentException("Required argument \"keyValues\" is missing and does not have an android:defaultValue")
                            } else {
                                // Bundle returns null when the key maps to null or to a value that
                                // is not a Parcelable array, and both cases reach the null check
                                // below.
                                val parcelables: Array<Parcelable>? = bundle.getParcelableArray("keyValues")
                                if (parcelables != null) {
                                    val collection = ArrayList<InquiryKeyValue>(parcelables.size)
                                    val count: Int = parcelables.size

                                    var index: Int = 0
                                    while (index < count) {
                                        // Throws ClassCastException if any element is a Parcelable
                                        // of another type.
                                        val parcelable: Parcelable = parcelables[index]
                                        collection.add(
                                            parcelable as InquiryKeyValue
                                        )
                                        index++
                                    }

                                    // Copied into a new typed array because a Parcelable[] cannot
                                    // be cast directly to an InquiryKeyValue[] on the JVM.
                                    kvs = collection.toTypedArray()
                                } else {
                                    kvs = null
                                }

                                if (kvs == null) {
                                    throw IllegalArgumentException(
                                        "Argument \"keyValues\" is marked as non-null but was passed a null value."
                                    )
                                }

                                return (ChequeIssuingConfirmFragmentArgs(
                                    value,
                                    body,
                                    kvs
                                ))
                            }
                        }
                    }
                }
            }
        }
    }
}
