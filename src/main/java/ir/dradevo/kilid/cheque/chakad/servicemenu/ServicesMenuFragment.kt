/*
 * Screen that lists the services of one ServiceType group in a RecyclerView. onCreate must read
 * the group from the fragment arguments before anything else touches the lateinit serviceType.
 * onViewCreated then sets the title from the group and builds the list. Taps on an entry go
 * through navigateTo, which uses the entry's own directions. Two cheque entries are routed by the
 * user's Chakad status instead.
 */
package ir.dradevo.kilid.cheque.chakad.servicemenu

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.cheque.chakad.servicemenu.ServiceModel.ServiceType
import ir.dradevo.kilid.cheque.databinding.FragmentChequeServiceBinding
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.android.ext.android.inject
import unnamed.ChakadSettings
import unnamed.ChequeConfig
import unnamed.CommonStrings
import unnamed.LayoutIds
import unnamed.ServiceAdapter
import unnamed.viewBinding
import unnamed.ServiceStrings

/**
 * Services Menu Fragment - صفحه منوی خدمات چک
 *
 * نمایش لیست خدمات مربوط به مدیریت چک
 */
class ServicesMenuFragment : BaseFragment(LayoutIds.fragment_cheque_service) {

    val binding by viewBinding(FragmentChequeServiceBinding::bind)
    private val config by inject<ChequeConfig>()

    private lateinit var serviceAdapter: ServiceAdapter
    private lateinit var serviceType: ServiceType

    /**
     * Only the Pichak and ChequeInquiry groups have a guide page; every other group returns null.
     */
    override fun getGuideScreenName(): String? {
        return when (serviceType) {
            ServiceType.Pichak -> "pichak/index.html"
            ServiceType.ChequeInquiry -> "pichak/inquiryCheque.html"
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written by ServicesMenuDirections with putSerializable.
        // requireArguments throws if the fragment has no arguments, and the cast fails if the key
        // is absent.
        serviceType = requireArguments().getSerializable("SERVICE_CHEQUE_KEY") as ServiceType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, serviceType.groupName)
        setupServices(servicesFor(serviceType))
    }

    private fun servicesFor(type: ServiceType): List<ServiceModel> {
        // The when is exhaustive over ServiceType with no else, so adding a constant forces a new
        // branch here.
        return when (type) {
            ServiceType.OtherServices -> otherServices()
            ServiceType.Sayyad -> sayyadServices()
            ServiceType.Cheque -> chequeServices()
            ServiceType.Certificate -> certificateServices()
            ServiceType.ChakadProfile -> chakadProfileServices()
            ServiceType.Pichak -> pichakServices()
            ServiceType.ChequeInquiry -> chequeInquiryServices()
        }
    }

    private fun chequeInquiryServices() = listOf(
        ChequeInquiryModel(),
        ChequeInquiryHistory()
    )

    private fun chequeServices(): List<ServiceModel> {
        // The config flag picks the list. When Chakad is enabled the menu shows six entries;
        // otherwise it shows three, and ChequeHistoryModel appears in both.
        return if (config.isChakadEnabled) {
            listOf(
                ChequeIssueService(),
                ChequeRegistrationService(),
                ChequeHistoryModel(),
                ChequeCancelService(),
                ChequeGuaranteeService(),
                ChequeBlockService(),
            )
        } else {
            listOf(
                ChequeModel(),
                ChequeStatusService(),
                ChequeHistoryModel()
            )
        }
    }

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

    fun certificateServices() = listOf(
        CertificateRequestService(),
        CertificateRenewalService()
    )

    fun chakadProfileServices() = listOf(
        ChakadProfileEditService(),
        ChakadProfileViewService()
    )

    /**
     * Sayyad reuses two cheque entries: ChequeModel and ChequeHistoryModel.
     */
    fun sayyadServices() = listOf(
        ChequeModel(),
        ChequeHistoryModel()
    )

    companion object {
        const val GRID_SPAN = 8
    }

    private fun navigateTo(model: ServiceModel) {
        when {
            // Every model except these two cheque services navigates by its own directions.
            model !is ChequeStatusService && model !is ChequeRegistrationService -> {
                // A disabled entry shows the coming-soon alert and does not navigate.
                if (!model.enabled) {
                    showAlertMessage(CommonStrings.coming_soon)
                    return
                }
                // directions takes priority. alternateDirections is used only when directions is
                // null, and if both are null the !! throws NullPointerException.
                val directions = model.directions
                if (directions != null) {
                    findNavController().navigate(directions)
                    return
                }
                findNavController().navigate(model.alternateDirections!!)
            }

            else -> {
                // A user without Chakad status sees coming-soon. Otherwise
                // ChakadSettings.isEnabled decides between the Chekad screen and onboarding.
                if (!UserInfo.isChakadStatus) {
                    showAlertMessage(CommonStrings.coming_soon)
                } else if (ChakadSettings.isEnabled) {
                    findNavController().navigate(ServicesMenuDirections.toChekadFragment())
                } else {
                    findNavController().navigate(ServicesMenuDirections.toChakadOnBoardingFragment())
                }
            }
        }
    }

    private fun setupServices(services: List<ServiceModel>) {
        // The adapter is given the click handler, set on the RecyclerView and kept in
        // serviceAdapter in one expression.
        binding.recyclerView.adapter = ServiceAdapter(
            requireContext()
        ) { type: ServiceModel ->
            navigateTo(type)
        }.also { serviceAdapter = it }

        // Setup RecyclerView
        binding.recyclerView.setHasFixedSize(true)

        // Set data
        if (services.isNotEmpty()) {
            // An empty list skips setItems, leaving the adapter with whatever state it starts
            // with.
            serviceAdapter.setItems(services)
        }
    }
}
