/*
 * Shows a digital certificate from the navigation arguments: English and Persian names, the
 * address, one inflated key/value row per info entry, a description with the phone number, and the
 * validity dates. Every value is read through the nullable certificateInfo, so a missing customer
 * or info list leaves those views as the layout set them. Back press and the revoke button both
 * leave through the NavController. The revoke action passes the certificate's revoke data in a
 * bundle.
 */
package ir.dradevo.kilid.cheque.chakad.digitalcert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.cheque.databinding.FragmentDigitalCertificateBinding
import ir.dradevo.kilid.common.domain.model.DigitalCertificateInfo
import unnamed.AppUtils
import unnamed.DigitalCertResultFragmentArgs
import unnamed.ViewUtils
import unnamed.viewBinding

class DigitalCertResultFragment : BaseFragment(R.layout.fragment_digital_certificate) {
    private val binding by viewBinding(FragmentDigitalCertificateBinding::bind)
    private val args by navArgs<DigitalCertResultFragmentArgs>()
    private val directions = DigitalCertResultFragmentDirections.Companion

    /**
     * This is read from args on each access, not cached in a field.
     */
    private val certificateInfo: DigitalCertificateInfo?
        get() = args.certificateInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, R.string.digital_cert)
        certificateInfo?.customer?.let {
            binding.tvEnName.text = "${it.enFirstName} ${it.enLastName}"
            binding.tvFaName.text = "${it.firstName} ${it.lastName}"
            binding.tvAddress.text = it.address
        }
        certificateInfo?.info?.forEach {
            // Each row is inflated with attachToRoot false and then added with addView, so it
            // takes its layout params from infoContainer and appears in the order of the list.
            binding.infoContainer.addView(
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.digital_cert_result_item, binding.infoContainer, false)
                    .apply {
                        findViewById<TextView>(R.id.tvKey).text = it.key
                        findViewById<TextView>(R.id.tvValue).text = it.value
                    })
        }
        // The phone number comes from the customer, so it is null when the customer is missing.
        binding.tvDescription.text = getString(R.string.certificate_desc, certificateInfo?.customer?.phoneNo)
        // A missing date is turned into an empty string before splitting, and only the first part
        // of each split is shown. The created date is shown as the start and the expiry date as
        // the end.
        binding.tvValidity.text = getString(
            R.string.certificate_validate_date,
            AppUtils.splitDateTime(certificateInfo?.certificate?.createdDate.orEmpty())[0],
            AppUtils.splitDateTime(certificateInfo?.certificate?.expireDate.orEmpty())[0]
        )

        // Back press leaves through the directions' back action
        addBackPressedCallback(viewLifecycleOwner) { navigateBack() }
        binding.btnRevoke.setOnClickListener { onRevokeClicked(it) }
        ViewUtils.setupScrollView(binding.scrollView)
    }

    private fun navigateBack() = findNavController().navigate(directions.actionBack())

    /**
     * The bundle key "RevokeCertReasons" must match the name the revoke destination reads, and its
     * value may be null.
     */
    private fun onRevokeClicked(it: View) = findNavController().navigate(
        R.id.action_digitalCertificateResultFragment_to_revokeCertFragment,
        bundleOf("RevokeCertReasons" to certificateInfo?.revoke)
    )

}
