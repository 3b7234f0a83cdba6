/*
 * Captures ArrayList<String> as a runtime Type so Gson can rebuild string lists.
 */
package ir.dradevo.kilid.common.hawk

import com.google.gson.reflect.TypeToken

class AccountNumbersTypeToken : TypeToken<ArrayList<String>>()
