/*
 * Builds a NavDirections for each action leaving the settings screen. Four of them carry no
 * arguments and use ActionOnlyNavDirections. The web-password action wraps its values in a private
 * data class, which writes them into a Bundle under the keys param1 to param4. The constructor is
 * private, so callers go only through the companion's functions.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.dradevo.kilid.R

/** The ways out of the settings screen (nav_graph.xml, destination settingFragment). */
class SettingFragmentDirections private constructor() {

    /** The web-password screen, opened with its four arguments. */
    private data class ActionSettingFragmentToSetWebPasswordFragment(
        val param1: String,
        val param2: String,
        val param3: Boolean,
        val param4: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingFragment_to_setWebPasswordFragment

        /**
         * A new Bundle is built on each read. Its keys must match the argument names the
         * destination reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
                putBoolean("param3", param3)
                putBoolean("param4", param4)
            }
    }

    companion object {
        fun actionSettingFragmentToLanguageDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_languageSelectFragment)

        fun actionSettingFragmentToDefaultAccountFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_defaultAccountFragment)

        /**
         * Returns the private class typed as NavDirections, so callers never see its fields.
         */
        fun actionSettingFragmentToSetWebPasswordFragment(
            param1: String,
            param2: String,
            param3: Boolean,
            param4: Boolean,
        ): NavDirections = ActionSettingFragmentToSetWebPasswordFragment(param1, param2, param3, param4)

        fun actionSettingFragmentToFragmentBugReporting(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_fragmentBugReporting)

        fun actionSettingFragmentToFragmentGuide(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingFragment_to_fragmentGuide)
    }
}
