/*
 * Hosts a multi-step remote activation flow inside a navigation host, with a stepper bar and back
 * and next buttons above it. The registration response comes from the launching intent or from
 * saved state, and its state and per-step flags decide which step screen is shown.
 * updateRegisterInfo moves forward through the steps, passing over every step the response already
 * marks as done, while onBackPressed moves one step back. Each step change calls updateStepperUi
 * to sync the bar and buttons with currentStep. The secure window flag is on from onStart to
 * onDestroy, and the activity closes on resume when the stored session flag is true.
 */
package ir.dradevo.kilid.presentation.ui.activity

import android.app.ProgressDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.RegisterStepResponse
import ir.dradevo.kilid.common.domain.model.RegistrationState
import ir.dradevo.kilid.sharedfeatures.fragment.CardTransactionHistoryViewModel
import ir.dradevo.kilid.sharedfeatures.fragment.RemoteActivationStep
import ir.dradevo.kilid.sharedfeatures.fragment.StepBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityRemoteActivationBinding
import unnamed.BaseActivity
import unnamed.ButtonStringIds
import unnamed.CompletionFragmentDirections
import unnamed.NavGraphIds
import unnamed.RemoteActivationHost
import unnamed.LockPrefs
import unnamed.SecureFlagManager
import unnamed.SharedStringIds
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.dim
import unnamed.hide
import unnamed.setSafeOnClickListener
import unnamed.show

/**
 * Implements the RemoteActivationHost members (registerInfo, currentStep, baseUrl, setNextEnabled,
 * updateRegisterInfo, contentRootView), so code holding the host can drive step navigation.
 */
class RemoteActivationActivity : BaseActivity(), RemoteActivationHost {

    companion object {
        @JvmStatic
        fun onNextClicked(activity: RemoteActivationActivity, view: View) {
            activity.currentStepFragment()?.submit()
        }
    }

    lateinit var binding: ActivityRemoteActivationBinding
    /**
     * Assigned in onCreate, from saved state or from initFromIntent; onSaveInstanceState checks
     * isInitialized before reading it.
     */
    override lateinit var registerInfo: RegisterStepResponse
    /**
     * Restored from the "Step" key after recreation, otherwise starts at the agreement step.
     */
    override var currentStep = RemoteActivationStep.STEP_AGREEMENT
    private var progressDialog: ProgressDialog? = null

    private val stepViewModel by viewModel<CardTransactionHistoryViewModel>()

    private fun initFromIntent() {
        // The cast throws if the "response" extra is absent, because null cannot be cast to the
        // non-null type.
        registerInfo = intent.getSerializableExtra("response") as RegisterStepResponse
        stepViewModel.setDeposits(registerInfo.deposits)
        // A registration that is already final skips every step and goes straight to the
        // completion screen.
        if (registerInfo.state == RegistrationState.REGISTERED
            || registerInfo.state == RegistrationState.REJECTED
        ) {
            currentStep = RemoteActivationStep.STEP_FINISH
            // Any navigation exception is caught and ignored, so currentStep stays STEP_FINISH and
            // the stepper still updates below.
            try {
                val navController = findNavController(this, ViewIds.remote_activation_nav_host_fragment)
                navController.navigate(
                    CompletionFragmentDirections.toCompletion(
                        registerInfo
                    )
                )

            } catch (_: Exception) {
            }
        }
        updateStepperUi()
    }

    fun currentStepFragment(): StepBaseFragment? {
        val navHost = (supportFragmentManager.findFragmentById(ViewIds.remote_activation_nav_host_fragment)) as NavHostFragment
        // Takes the first child of the nav host's child fragment manager; indexing throws if that
        // list is empty.
        val current = navHost.childFragmentManager.fragments[0]
        if (current is StepBaseFragment) {
            return current
        }
        return null
    }

    override fun baseUrl(): String {
        // Prefers the user-specific address and falls back to the app config one, then appends a
        // slash, so an address A becomes "A/".
        return (UserInfo.remoteActivationAddress
            ?: AppConfig.getInstance().remoteActivationAddress) + "/"
    }


    override fun setNextEnabled(enabled: Boolean) {
        binding.stepperNext.isEnabled = enabled
    }

    override fun updateRegisterInfo(newInfo: RegisterStepResponse?, startFromBeginning: Boolean) {
        // A null newInfo keeps the current response, except on a restart, where it is replaced by
        // an empty RegisterStepResponse.
        if (newInfo != null)
            registerInfo = newInfo

        // Restart path: resets to the agreement step and navigates to the rules screen, without
        // reaching the forward loop below.
        if (startFromBeginning) {
            currentStep = RemoteActivationStep.STEP_AGREEMENT
            registerInfo = newInfo ?: RegisterStepResponse()


            findNavController(this, ViewIds.remote_activation_nav_host_fragment).navigate(
                ViewIds.action_completionFragment_to_rulesFragment
            )

            updateStepperUi()

            return
        }

        // A REGISTERED or REJECTED state ends the flow on the completion screen, whatever the
        // per-step flags say.
        if (registerInfo.state == RegistrationState.REGISTERED || registerInfo.state == RegistrationState.REJECTED
        ) {
            currentStep = RemoteActivationStep.STEP_FINISH
            val navController = findNavController(this, ViewIds.remote_activation_nav_host_fragment)
            navController.navigate(CompletionFragmentDirections.toCompletion(registerInfo))
            updateStepperUi()
            return
        }

        // Next stays disabled on the new step until setNextEnabled(true) is called.
        binding.stepperNext.isEnabled = false

        // Advances one step per pass and navigates to it, continuing only while the response marks
        // that step done. For example, from the agreement step with card = true and idCard = null,
        // it shows card activation, continues, then shows civil inquiry and stops there.
        var stepDone = true
        while (stepDone) {
            currentStep = currentStep.nextStep()
            when (currentStep) {
                RemoteActivationStep.STEP_CARD_ACTIVATION -> {
                    findNavController(
                        this,
                        ViewIds.remote_activation_nav_host_fragment
                    ).navigate(
                        ViewIds.action_rulesFragment_to_remoteActivationSendCardInfoFragment,
                        bundleOf(
                            "activationCode" to intent.getStringExtra("activationCode"),
                        )
                    )
                    // A null flag counts as not done, so the loop stops on this step.
                    stepDone = registerInfo.card ?: false
                }

                RemoteActivationStep.STEP_CIVIL_INQUIRY -> {
                    findNavController(
                        this,
                        ViewIds.remote_activation_nav_host_fragment
                    ).navigate(
                        ViewIds.action_remoteActivationSendCardInfoFragment_to_civilInquiryFragment,
                        bundleOf(
                            "scenario" to "REMOTE_ACTIVATION",
                            "activationCode" to intent.getStringExtra("activationCode")
                        )
                    )

                    stepDone = registerInfo.idCard ?: false
                }

                RemoteActivationStep.STEP_CHALLENGE_VIDEO -> {
                    findNavController(
                        this,
                        ViewIds.remote_activation_nav_host_fragment
                    ).navigate(
                        ViewIds.action_civilInquiryFragment_to_captureVideoFragment,
                        bundleOf(
                            "step" to RemoteActivationStep.STEP_CHALLENGE_VIDEO.key(),
                            "scenario" to "REMOTE_ACTIVATION"
                        )
                    )
                    stepDone = registerInfo.video ?: false
                }

                // The finish step always ends the loop and passes the current response to the
                // completion screen.
                RemoteActivationStep.STEP_FINISH -> {
                    findNavController(
                        this,
                        ViewIds.remote_activation_nav_host_fragment
                    ).navigate(
                        ViewIds.action_captureVideoFragment_to_completionFragment,
                        bundleOf(
                            "registerInfo" to registerInfo,
                        )
                    )
                    stepDone = false
                }

                else -> {
                }
            }
            // Runs after every pass, so the stepper ends on the last step reached.
            updateStepperUi()
        }

    }

    override val contentRootView: View?
        get() = findViewById(android.R.id.content)

    /**
     * On the finish step, back closes the activity instead of returning into the completed flow.
     */
    override fun onBackPressed() {
        if (currentStep == RemoteActivationStep.STEP_FINISH) {
            finish()
            return
        }

        // Steps back one step and disables Next; at the agreement step, currentStep does not
        // change.
        if (currentStep != RemoteActivationStep.STEP_AGREEMENT) {
            currentStep = currentStep.previousStep()
            binding.stepperNext.isEnabled = false
        }

        updateStepperUi()

        // This counts the activity's own fragment back stack, not the nav host's child stack; a
        // count of 1 finishes instead of popping.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else super.onBackPressed()
    }


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        binding = ActivityRemoteActivationBinding.inflate(layoutInflater)
        // The navigation graph is set on every creation, before the saved step is read.
        val navHostFragment = (supportFragmentManager.findFragmentById(ViewIds.remote_activation_nav_host_fragment)) as NavHostFragment
        navHostFragment.navController.setGraph(NavGraphIds.remote_activation_graph)
        // "info" and "Step" are written together in onSaveInstanceState, so the presence of "Step"
        // guards reading both.
        val restoredInfo = if (savedInstanceState != null && savedInstanceState.containsKey("Step")) {
            savedInstanceState.getSerializable("info") as RegisterStepResponse
        } else null
        if (savedInstanceState != null && savedInstanceState.containsKey("Step")) {
            currentStep = savedInstanceState.getSerializable("Step") as RemoteActivationStep
        }
        setContentView(binding.root)
        val root = binding.root
        enableEdgeToEdgeBase(root)
        binding.apply {
            stepper.setStepCount(RemoteActivationStep.count())
            // The stepper starts at the restored step's index, or at the agreement step on a fresh
            // start.
            stepper.currentStep = currentStep.index()
            stepper.typeface = Typeface.createFromAsset(assets, getString(StringIds.font_path))
            stepperNext.setOnClickListener { onNextClicked(this@RemoteActivationActivity, it) }
            stepperBack.setSafeOnClickListener(this@RemoteActivationActivity::onBackPressed)
            stepperBack.show()
        }
        // After recreation, the intent is not read again, so the view model deposits and the
        // completion navigation in initFromIntent are not repeated.
        if (restoredInfo != null) {
            registerInfo = restoredInfo
        } else {
            initFromIntent()
        }

    }


    override fun onDestroy() {
        // Turns off the secure flag that onStart turned on.
        SecureFlagManager.getInstance().setSecureFlag(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A true value under the session key closes the flow whenever it returns to the
        // foreground.
        if ((LockPrefs.instance.get(
                this, AppConfig.sessionKey()
            ).value as kotlin.Boolean)
        ) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skips saving when the response was never assigned, so a later restore falls back to the
        // intent.
        if (this::registerInfo.isInitialized) {
            outState.putSerializable("info", registerInfo)
            outState.putSerializable("Step", currentStep)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        SecureFlagManager.getInstance().setSecureFlag(true)
    }

    override fun onStop() {
        super.onStop()
        // Any progress dialog is closed whenever the activity leaves the screen.
        dismissProgressDialog()
    }

    private fun dismissProgressDialog() {
        // Dismisses the dialog only if it is still showing, then drops the reference so a second
        // call does nothing.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
    }

    /**
     * Sets visibility directly; the next updateStepperUi call sets the controls again from
     * currentStep.
     */
    fun hideControls() {
        binding.let(
            fun(binding: ActivityRemoteActivationBinding) {
                binding.stepper.visibility = View.GONE
                binding.stepperBack.visibility = View.GONE
                binding.stepperNext.visibility = View.GONE
            })
    }


    fun showControls() {
        binding.let(
            fun(binding: ActivityRemoteActivationBinding) {
                binding.stepper.visibility = View.VISIBLE
                binding.stepperBack.visibility = View.VISIBLE
                binding.stepperNext.visibility = View.VISIBLE
            })
    }

    /**
     * The order matters: the hide or show calls and the dim below run after the ordinal-based
     * settings and override them.
     */
    private fun updateStepperUi() {
        binding.let(
            fun(binding: ActivityRemoteActivationBinding) {
                // Ordinal 0 hides Back but keeps its space in the layout.
                binding.stepperBack.visibility =
                    if (currentStep.ordinal == 0) View.INVISIBLE else View.VISIBLE
                // The last step labels the Next button finish; every other step labels it go next.
                binding.stepperNext.setText(
                    if (currentStep.ordinal == RemoteActivationStep.values().size - 1) SharedStringIds.finish else ButtonStringIds.go_next
                )
                binding.stepper.currentStep = currentStep.index()


                // The agreement and finish steps hide the whole stepper bar and both buttons.
                if (this@RemoteActivationActivity.currentStep == RemoteActivationStep.STEP_AGREEMENT || this@RemoteActivationActivity.currentStep == RemoteActivationStep.STEP_FINISH) {
                    binding.stepperBack.hide()
                    binding.stepperNext.hide()
                    binding.stepper.hide()
                } else {
                    binding.stepperBack.show()
                    binding.stepperNext.show()
                    binding.stepper.show()
                }


                // On these three steps Back is dimmed and the method returns early; on every other
                // step Back is shown.
                if (this@RemoteActivationActivity.currentStep == RemoteActivationStep.STEP_CARD_ACTIVATION || this@RemoteActivationActivity.currentStep == RemoteActivationStep.STEP_AGREEMENT || this@RemoteActivationActivity.currentStep == RemoteActivationStep.STEP_FINISH) {
                    binding.stepperBack.dim()
                    return
                }
                binding.stepperBack.show()

            })
    }
}
