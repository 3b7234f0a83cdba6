/*
 * Shows the home screen's list of service tiles and sends a tapped tile to its navigation
 * destination. On view creation it asks for remote configs only when the application holds none,
 * wires the menu button to the drawer, and fills the RecyclerView with the OtherServices group.
 * servicesFor maps a service type to a fixed list of models. showServices builds a fresh adapter
 * whose click handler checks the user's activation, then the service's enabled flag, before
 * navigating. The fragment is itself the Retrofit callback for the configs call: a failure shows a
 * connection error, and a successful response does nothing here.
 */
package ir.dradevo.kilid.presentation.ui.fragment.vitrin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.BaseApplication
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.cheque.chakad.servicemenu.ChequeHistoryModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.ChequeInquiryHistory
import ir.dradevo.kilid.cheque.chakad.servicemenu.ChequeInquiryModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.ChequeModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.OtherServicesPayment
import ir.dradevo.kilid.cheque.chakad.servicemenu.OtherServicesTransfer
import ir.dradevo.kilid.cheque.chakad.servicemenu.PichakHistoryModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.PichakModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.PichakPaymentService
import ir.dradevo.kilid.cheque.chakad.servicemenu.PichakStatusModel
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentHomeBinding
import ir.dradevo.kilid.model.Configs
import ir.dradevo.kilid.presentation.ui.activity.RootActivity
import ir.dradevo.kilid.presentation.ui.dialogs.ActivateKilidDialog
import ir.dradevo.kilid.presentation.ui.fragment.MainFragmentDirections
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.KilidService
import unnamed.ServiceAdapter
import unnamed.StringIds
import unnamed.viewBinding

class HomeFragment : BaseFragment(), Callback<Configs> {

    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val configService by inject<KilidService>()
    private val mainDirections = MainFragmentDirections
    private lateinit var serviceAdapter: ServiceAdapter
    /**
     * Assigned in onViewCreated before showServices runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: ServiceModel.ServiceType

    /**
     * The cast throws ClassCastException if the activity's application is not a BaseApplication,
     * so fetchConfigs depends on that.
     */
    private val app get() = baseActivity.application as BaseApplication

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, R.string.vitrin_services)
        // Passing false means the network is hit only on the first visit, while app.configs is
        // still null.
        fetchConfigs(false)
        binding.btnMenu.setOnClickListener { onMenuClicked(it) }
        type = ServiceModel.ServiceType.OtherServices
        // Only the OtherServices group is shown on this screen; the other branches of servicesFor
        // are reachable only with a different type.
        showServices(servicesFor(type))
    }

    /**
     * Any type not listed maps to an empty list, so showServices attaches an adapter with no
     * items.
     */
    private fun servicesFor(serviceType: ServiceModel.ServiceType): List<ServiceModel> =
        when (serviceType) {
            ServiceModel.ServiceType.OtherServices -> otherServices()
            ServiceModel.ServiceType.Cheque -> chequeServices()
            ServiceModel.ServiceType.Pichak -> pichakServices()
            ServiceModel.ServiceType.ChequeInquiry -> chequeInquiryServices()
            else -> listOf()
        }

    private fun chequeInquiryServices() = listOf(
        ChequeInquiryModel(),
        ChequeInquiryHistory()
    )

    private fun chequeServices() = listOf(
        ChequeModel(),
        ChequeHistoryModel()
    )

    private fun pichakServices() = listOf(
        PichakModel(),
        PichakPaymentService(),
        PichakStatusModel(),
        PichakHistoryModel()
    )

    private fun otherServices() = listOf(
        OtherServicesTransfer(),
        OtherServicesPayment()
    )

    override fun getGuideScreenName(): String = "request/vitrin.html"

    private fun fetchConfigs(forceCall: Boolean) {
        // forceCall = true skips this cache check and always re-requests.
        if (app.configs != null && !forceCall) {
            return
        }

        // Asynchronous: Retrofit later calls onResponse or onFailure on this fragment, possibly
        // after the view is gone.
        configService.getAndroidConfigs().enqueue(this)
    }

    private fun showServices(services: List<ServiceModel>) {
        binding.rvServices.apply {
            // A new adapter is created on every call and replaces any previous one, so items set
            // earlier are dropped.
            serviceAdapter = ServiceAdapter(requireContext()) { onServiceClicked(it) }
            adapter = serviceAdapter
            setHasFixedSize(true)
        }

        // For an empty list setItems is skipped, leaving the new adapter without items.
        if (services.isNotEmpty()) {
            serviceAdapter.setItems(services)
        }
    }

    private fun onServiceClicked(service: ServiceModel) {
        // The checks run in a fixed order: an inactive user gets the activation dialog even for a
        // disabled service.
        if (!UserInfo.isActive) {
            ActivateKilidDialog().show(parentFragmentManager, "tag")
            return
        }
        if (!service.enabled) {
            showAlertMessage(StringIds.coming_soon)
            return
        }

        // alternateDirections, when set, takes precedence over directions.
        if (service.alternateDirections != null) {
            findNavController().navigate(service.alternateDirections!!)
            return
        }
        // Throws NullPointerException if a service has neither alternateDirections nor directions.
        findNavController().navigate(service.directions!!)
    }

    private fun onMenuClicked(view: View) {
        // The click does nothing unless the menu is enabled and the host is a RootActivity.
        if (AppConfig.isMenuEnabled() && baseActivity is RootActivity) {
            (baseActivity as RootActivity).toggleDrawer()
        }
    }

    override fun onFailure(call: Call<Configs>, t: Throwable) {
        // The guard covers a failure that arrives after the fragment is detached or its view is
        // destroyed, when showing a message would fail.
        if (isAdded && view != null && context != null) {
            showErrorMessage(R.string.connection_error)
        }
    }

    override fun onResponse(call: Call<Configs>, response: Response<Configs>) {}
}
