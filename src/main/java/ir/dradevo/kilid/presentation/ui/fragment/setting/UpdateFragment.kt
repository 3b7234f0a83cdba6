/*
 * Shows the app's update screen. When the view is created it fills in the installed version, then
 * asks VersionRepository about currentVersion and switches the layout by the returned status.
 * Statuses 2 and 3 reveal the change list and the download buttons, whose clicks start an
 * UpdateDownloader with this fragment as its listener. Statuses 1 and 4 show the latest-version
 * details and the version history. The store and market buttons open the store page, falling back
 * to a web page when no app handles the market URI. Both async callbacks check isViewReady()
 * before touching the binding.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.Version
import org.koin.android.ext.android.inject
import unnamed.BuildConfig
import unnamed.DepositOwnerCallback
import unnamed.FragmentUpdateBinding
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.UpdateDownloader
import unnamed.PaymentUtils
import unnamed.VersionRepository
import unnamed.viewBinding

class UpdateFragment : BaseFragment(LayoutIds.fragment_update), UpdateDownloader.DownloadListener {

    private val binding by viewBinding(FragmentUpdateBinding::bind)

    private val updateService: VersionRepository by inject()

    // Three-part version names get a trailing ".0" before being sent to the server
    private val currentVersion = PaymentUtils.getVersionName().let {
        if (it.matches("^(\\d+\\.)\\b(\\d+\\.)\\b(\\*|\\d+)\$".toRegex())) {
            "$it.0"
        } else {
            it
        }
    }

    private fun checkForUpdate() {
        updateService.checkVersion(currentVersion, object : DepositOwnerCallback<Version> {
            override fun onSuccess(result: Version) {
                if (!isViewReady()) return
                hideWaitDialog()
                binding.loadingView.visibility = View.GONE
                // Any status outside 1 to 4 only hides the loading view, leaving the default
                // installed-version message in place.
                when (result.status) {
                    2, 3 -> showUpdateAvailable(result, currentVersion)
                    1, 4 -> showVersionDetails(result)
                }
            }

            override fun onError(e: ResponseError?) {
                if (!isViewReady()) return
                hideWaitDialog()
                // On failure the screen is left via handleBack() and the error text, which may be
                // null, is shown.
                handleBack()
                showErrorMessage(e?.message)
            }
        })
    }


    /**
     * Progress and start events are ignored, and finished and failed events are only logged.
     */
    override fun onDownloadProgress(progress: Int) {
    }

    override fun onDownloadStarted() {
    }

    override fun onDownloadFinished() {
        Log.d("UpdateFragment", "onDownloadFinish: ")
    }

    /**
     * Returns the address for the first build type, checked from DEBUG to RELEASE, whose value
     * equals "release", or an empty string when none does.
     */
    private fun getApkUrl() = when {
        BuildConfig.BuildType.DEBUG.value == "release" -> "https://apps.example/assets/app/apk/client/clientdebug.apk"
        BuildConfig.BuildType.BETA.value == "release" -> "https://apps.example/assets/app/apk/client/clientbeta.apk"
        BuildConfig.BuildType.UAT.value == "release" -> "https://apps.example/assets/app/apk/client/clientuat.apk"
        BuildConfig.BuildType.PILOT.value == "release" -> "https://apps.example/assets/app/apk/client/clientpilot.apk"
        BuildConfig.BuildType.RELEASE.value == "release" -> "https://apps.example/assets/app/apk/client/client.apk"
        else -> ""
    }

    override fun onDownloadFailed(e: Exception?) {
        Log.e("UpdateFragment", "onDownloadFail: ", e)
    }

    private fun showVersionDetails(result: Version) {
        binding.updateButton.visibility = View.GONE
        binding.latestVersionLayout.visibility = View.VISIBLE
        binding.latestVersionView.visibility = View.VISIBLE
        binding.versionHistoryText.visibility = View.VISIBLE
        binding.messageText.text = result.message ?: ""

        // When versionHistory is null the history view is made visible but its text is not set
        // here.
        val versionHistory = result.versionHistory
        if (versionHistory != null) {
            val builder = StringBuilder("")
            builder.append(" <font color='black'><b>").append("لیست تغییرات برنامه :")
                .append("</b></font>")
                .append("<br>")

            // Only the second component of each entry is read. Null change lists are skipped, and
            // every change becomes one " - " line ending in <br>.
            for ((_, changes) in versionHistory) {
                changes?.forEach {
                    builder.append(" - ").append(it).append("<br>")
                }
            }
            // Html.fromHtml turns the bold header and the <br> tags into styled text with line
            // breaks.
            binding.versionHistoryText.text = Html.fromHtml(builder.toString())
        }
    }

    private fun showUpdateAvailable(result: Version, currentVersion: String) {
        binding.updateButton.visibility = View.VISIBLE
        binding.updateMessageText.text = result.message ?: ""
        val builder = StringBuilder("")
        builder.append(" <font color='black'><b>").append("لیست تغییرات برنامه :").append("</b></font>")
            .append("<br>")
        result.changes?.let { changes ->
            changes.forEach {
                builder.append("  ").append(" - ")
                    .append(it.removeSuffix(".00").removePrefix("0"))
                // indexOf finds the first equal entry, so <br> separates the items and is left off
                // after the last one, unless the last item also appears earlier in the list.
                if (changes.indexOf(it) != changes.size - 1)
                    builder.append("<br>")
            }
        }
        binding.changesText.text = Html.fromHtml(builder.toString())
        binding.updateLayout.visibility = View.VISIBLE
        // Both the update and download buttons build a fresh UpdateDownloader on each click.
        // Nothing happens while result.url is null, and when the AppFlavor check matches, the
        // build-type address from getApkUrl() replaces result.url.
        binding.updateButton.setOnClickListener {
            val task = UpdateDownloader(context, this)
            val url = result.url
            if (url != null) {
                task.execute(
                    if (BuildConfig.AppFlavor.KESHAVARZI.value == "keshavarzi") {
                        getApkUrl()
                    } else {
                        url
                    }
                )
            }
        }

        binding.downloadButton.setOnClickListener {
            val task = UpdateDownloader(context, this)
            val url = result.url
            if (url != null) {
                task.execute(
                    if (BuildConfig.AppFlavor.KESHAVARZI.value == "keshavarzi") {
                        getApkUrl()
                    } else {
                        url
                    })
            }
        }

        // Of the store, download and market buttons, only the download button stays visible in
        // this state.
        binding.storeButton.visibility = View.GONE
        binding.downloadButton.visibility = View.VISIBLE
        binding.marketButton.visibility = View.GONE
    }

    private fun openStorePage() {
        try {
            // Opens the market URI, and if no installed app handles it, ActivityNotFoundException
            // leads to the same listing opened over https.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ir.keshavarzi.key")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ir.keshavarzi.key")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, StringIds.update)
        // This is the default text for the up-to-date case, which showVersionDetails later
        // replaces with the server message.
        binding.messageText.text = getString(StringIds.latest_version_installed_message, getString(StringIds.app_name))
        // Both version labels show the raw version name, without the ".0" padding sent to the
        // server.
        binding.versionText.text = PaymentUtils.getVersionName()
        binding.currentVersionText.text = PaymentUtils.getVersionName()

        checkForUpdate()

        binding.storeButton.setOnClickListener {
            openStorePage()
        }

        binding.marketButton.setOnClickListener {
            openStorePage()
        }
    }
}
