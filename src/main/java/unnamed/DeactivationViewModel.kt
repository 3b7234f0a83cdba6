package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Serves BaseActivity: the developer-mode result (true closes the app) and the states of a
 * device deactivation.
 */
class DeactivationViewModel(
    application: Application,
    api: ApiService,
) : AndroidViewModel(application) {

    private val repository = DeactivationRepository(
        api,
        application.getString(R.string.retrofit_server_not_found),
    )

    private val result = MutableLiveData<Boolean?>()

    fun resultLiveData(): LiveData<Boolean?> = result

    fun viewStates(): Flow<ViewState> = repository.viewStates()

    fun deactivationRepository(): DeactivationRepository = repository

    /**
     * Checks the device again; true is posted while developer options or USB debugging are on.
     */
    fun refresh() {
        result.value = DeveloperModeDetector.check(getApplication(), null).first
    }

    fun clear() {
        result.value = null
    }
}
