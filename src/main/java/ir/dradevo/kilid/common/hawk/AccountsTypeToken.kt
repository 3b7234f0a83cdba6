/*
 * Captures ArrayList<Account> as a runtime Type so Gson can rebuild account lists.
 */
package ir.dradevo.kilid.common.hawk

import com.google.gson.reflect.TypeToken
import ir.dradevo.kilid.common.domain.model.Account

class AccountsTypeToken : TypeToken<ArrayList<Account>>()
