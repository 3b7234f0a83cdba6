package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ir.dradevo.kilid.model.event.GetContactEvent
import ir.dradevo.kilid.model.event.GetRequestContactEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The event bus of the payment-request form. Once attached to the form's fragment it answers the
 * rows' contact requests (GetRequestContactEvent): it opens the phone's contact picker and posts the
 * picked number back as a GetContactEvent carrying the asking row's tag.
 */
class FavoriteDataSource : EventBus() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null
    /** The tag of the row whose request opened the picker. */
    private var pendingSubscriber: String? = null

    /** Answers contact requests while the fragment's view lives. */
    fun attach(fragment: Fragment) {
        context = fragment.requireContext().applicationContext
        launcher = fragment.requireActivity().activityResultRegistry
            .register(KEY, ActivityResultContracts.StartActivityForResult(), ::onContactResult)
        if (!isRegistered(this)) register(this)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                launcher?.unregister()
                launcher = null
                if (isRegistered(this@FavoriteDataSource)) unregister(this@FavoriteDataSource)
            }
        })
    }

    @Subscribe
    fun onContactRequested(event: GetRequestContactEvent) {
        val picker = launcher ?: return
        pendingSubscriber = event.subscriber
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        }
        picker.launch(intent)
    }

    /** A cancelled pick posts nothing; a contact without a number posts a null number. */
    private fun onContactResult(result: ActivityResult) {
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        post(GetContactEvent(pendingSubscriber, readNumber(uri)))
    }

    /** Everything except digits and plus signs is dropped: "+98 (912) 345-6789" gives "+989123456789". */
    private fun readNumber(uri: Uri): String? {
        val resolver = context?.contentResolver ?: return null
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        resolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            val number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            return number?.replace(Regex("[^0-9+]"), "")
        }
        return null
    }

    private companion object {
        const val KEY = "payment_request_contact"
    }
}
