/*
 * Offers a choice between Arabic and Farsi, preselecting Arabic when the current locale language
 * is "ar". On confirm, a language that differs from the current one is saved to SecureRepo. The
 * activity is then finished and the app is sent to the splash screen.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import android.view.View
import ir.dradevo.kilid.R
import ir.dradevo.kilid.common.hawk.SecureRepo
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentSelectLanguageBinding
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import unnamed.viewBinding

class LanguageSelectFragment : BaseFragment(R.layout.fragment_select_language) {


    private val binding: FragmentSelectLanguageBinding by viewBinding(FragmentSelectLanguageBinding::bind)
    private val secureRepo: SecureRepo by inject()

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, R.string.select_language)

        val currentLanguage = resources.configuration.locale.language


        if (currentLanguage == "ar")
            binding.languageGroup.check(R.id.arabic)
        else
            binding.languageGroup.check(R.id.farsi)


        binding.confirm.setOnClickListener {
            // Only the Arabic button maps to "ar"; any other checked state saves
            // Locale.ENGLISH.language, which is "en".
            val selectedLanguage =
                if (binding.arabic.isChecked)
                    "ar"
                else
                    Locale.ENGLISH.language


            if (selectedLanguage != currentLanguage) {
                // runBlocking holds the main thread until saveLanguage completes, so the language
                // is stored before the activity finishes and the splash screen starts.
                runBlocking {
                    secureRepo.saveLanguage(selectedLanguage)
                    activity?.finish()
                    requireBaseActivity().navigateToSplash()
                }
            }
        }
    }
}
