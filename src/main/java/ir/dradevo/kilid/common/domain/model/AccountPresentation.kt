/*
 * Holds one account for display and passes it between Android components as a Parcelable. The
 * parcel constructor reads the fields back in the same order that writeToParcel writes them, so
 * both must change together. toString picks the label from typeToShowName. mapToEntityModel turns
 * the display model back into an Account. parsedColor turns the stored color text into a color int
 * and falls back to a fixed color when parsing fails.
 */
package ir.dradevo.kilid.common.domain.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AccountPresentation(
    val accountNo: String,
    val alias: String,
    val depositType: Account.AccountType,
    val color: String?,
    val closable: Boolean,
    val typeToShowName: TypeShow
) : Parcelable {

    /**
     * Gives the text shown for the account: the account number, then either the alias or the
     * deposit type's Persian name.
     */
    override fun toString(): String {
        return when (typeToShowName) {
            TypeShow.ACCOUNT_ALIAS_NAME -> "$accountNo - $alias"
            TypeShow.ACCOUNT_DEPOSIT_TYPE -> "$accountNo - ${depositType.nameInPersian}"
        }
    }

    /**
     * Reads values in the order writeToParcel writes them; a null string read into a non-null
     * field throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Account.AccountType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0,
        TypeShow.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNo)
        parcel.writeString(alias)
        parcel.writeString(depositType.name)
        parcel.writeString(color)
        // closable is stored as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (closable) 1 else 0)
        parcel.writeString(typeToShowName.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class TypeShow {
        ACCOUNT_ALIAS_NAME,
        ACCOUNT_DEPOSIT_TYPE
    }

    /**
     * Copies only number, alias, type and color; closable and typeToShowName are not carried into
     * the Account.
     */
    fun mapToEntityModel(): Account {
        return Account().apply {
            this.accountNo = this@AccountPresentation.accountNo
            this.alias = this@AccountPresentation.alias
            this.type = this@AccountPresentation.depositType
            this.color = this@AccountPresentation.color
        }
    }

    /**
     * A null color throws at the !! operator and lands in the catch, as does text that
     * Color.parseColor rejects; "ff0000" gets a "#" prefix and becomes "#ff0000".
     */
    val parsedColor: Int
        get() {
            return try {
                val value = color!!.trim()
                if (value.startsWith("#")) {
                    Color.parseColor(value)
                } else {
                    Color.parseColor("#$value")
                }
            } catch (e: Exception) {
                Color.parseColor("#481a00")
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountPresentation> =
            object : Parcelable.Creator<AccountPresentation> {
                override fun createFromParcel(parcel: Parcel): AccountPresentation {
                    return AccountPresentation(parcel)
                }

                override fun newArray(size: Int): Array<AccountPresentation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
