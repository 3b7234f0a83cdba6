@file:JvmName("SayyadInquiryMappers")

package ir.dradevo.kilid.model

import ir.dradevo.kilid.common.domain.model.InquiryKeyValue
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryInfoEntity
import ir.dradevo.kilid.framework.core.domain.model.SayyadInquiryResultEntity

/**
 * The public Sayyad inquiry as the server takes it.
 */
fun SayyadInquiryInfo.mapToDomainModel(): SayyadInquiryInfoEntity =
    SayyadInquiryInfoEntity(sayyadId, date, amount, idCode)

/**
 * The rows the result screen lists: the server's inquiry rows, in its order.
 */
fun SayyadInquiryResultEntity.mapToPresentationModel(): ArrayList<InquiryKeyValue> =
    inquiryResult.mapTo(ArrayList()) { InquiryKeyValue(it.key, it.value, it.valueArray) }
