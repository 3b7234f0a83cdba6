/*
 * Shows the user's profile screen: name, app version, avatar, CIF and a grid menu of settings and
 * actions. onViewCreated wires everything: loadAvatar draws the avatar through Picasso, the CIF
 * comes from UserInfo or, when that is empty, from fetchUser on the PreferencesStore, and
 * buildMenuItems picks the menu entries from AppConfig flags. A picked image arriving in
 * onActivityResult is copied to the cache, uploaded, and then drawn from the local file. UserInfo
 * is the shared state: the fetched CIF and the uploaded avatar are written to it so later visits
 * read them without another request.
 */
package ir.dradevo.kilid.presentation.ui.fragment.setting

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.data.userinfo.UserInfo
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.domain.model.UserRestAvatar
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.model.ProfileMenuItem
import ir.dradevo.kilid.model.UserRest
import ir.dradevo.kilid.presentation.ui.fragment.FavoriteDepositFragment
import ir.dradevo.kilid.presentation.ui.fragment.drawer.KilidWebFragment
import ir.dradevo.kilid.presentation.ui.fragment.drawer.MessagesFragment
import ir.dradevo.kilid.presentation.ui.fragment.intro.TutorialFragment
import java.io.File
import java.util.UUID
import org.koin.java.KoinJavaComponent
import unnamed.AppUtils
import unnamed.AttachmentFileStore
import unnamed.ColorIds
import unnamed.CommonDrawableIds
import unnamed.DepositOwnerCallback
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.FragmentProfileBinding
import unnamed.LayoutIds
import unnamed.PaymentUtils
import unnamed.PreferencesStore
import unnamed.ProfileMenuAdapter
import unnamed.StringIds
import unnamed.viewBinding

class ProfileFragment : BaseFragment(LayoutIds.fragment_profile) {

    private val binding by viewBinding(ProfileViewBindingFunction)

    /**
     * Serves both the user fetch and the avatar upload; resolved from Koin on first use.
     */
    private val userService by KoinJavaComponent.inject<PreferencesStore>(PreferencesStore::class.java)
    /**
     * Builds entries in display order; five are always added and three depend on AppConfig flags,
     * so the list holds five to eight items. With all three flags off it starts with check for
     * update and ends with personalize. Each entry's action runs on this fragment.
     */
    private fun buildMenuItems(): List<ProfileMenuItem?> {
        val items = mutableListOf<ProfileMenuItem?>()
        if (AppConfig.getInstance().isMessagesEnabled()) {
            items.add(ProfileMenuItem(StringIds.messages, DrawableIds.messages) {
                this@ProfileFragment.navigateTo(
                    MessagesFragment(),
                )
            })
        }
        items.add(
            ProfileMenuItem(StringIds.check_for_update, DrawableIds.update) {
                this@ProfileFragment.navigateTo(
                    UpdateFragment(),
                )
            },
        )
        items.add(
            ProfileMenuItem(StringIds.web_password, DrawableIds.finger_print) {
                this@ProfileFragment.navigateTo(
                    SetWebPasswordFragment(),
                )
            },
        )
        if (AppConfig.getInstance().isKilidWebEnabled()) {
            items.add(ProfileMenuItem(StringIds.enter_kilid_web, DrawableIds.ic_web_black_24dp) {
                this@ProfileFragment.navigateTo(KilidWebFragment())
            })
        }
        if (AppConfig.getInstance().isDefaultAccountEnabled()) {
            items.add(ProfileMenuItem(StringIds.set_default_account, DrawableIds.choose_default_account) {
                this@ProfileFragment.navigateTo(DefaultAccountFragment())
            })
        }
        // Unlike the other entries this one opens no screen but asks the host activity to show its
        // deactivate dialog.
        items.add(ProfileMenuItem(StringIds.deactivate_signature, DrawableIds.ic_exit_to_app_black_24dp) {
            this@ProfileFragment.deactivateSignature()
        })
        items.add(ProfileMenuItem(StringIds.favorite_deposits_title, DrawableIds.ic_star_border_black_24dp) {
            this@ProfileFragment.navigateTo(FavoriteDepositFragment.newInstance("", "", false, false))
        })
        items.add(ProfileMenuItem(StringIds.personalize, DrawableIds.ic_outline_settings_white_24dp) {
            this@ProfileFragment.navigateTo(PersonalizationFragment())
        })
        return items
    }

    /**
     * Draws the server avatar only when avatars are enabled and UserInfo holds one; otherwise, and
     * after a failed load, the default avatar is shown. In every branch the progress indicator is
     * hidden once the outcome is known.
     */
    private fun loadAvatar() {
        if (AppConfig.getInstance().isAvatarEnabled() && UserInfo.avatar != null) {
            // The avatar view's pixel size is passed to getAvatarUrl together with the stored
            // avatar value.
            val size = resources.getDimensionPixelSize(DimenIds.profile_avatar_size)
            Picasso.get()
                .load(AppConfig.getInstance().getAvatarUrl(UserInfo.avatar!!, size))
                .placeholder(DrawableIds.avatar_64dp)
                .into(binding.avatarImage, object : Callback {
                    override fun onError(e: Exception) {
                        // Picasso can call back after the view is destroyed, so binding is only
                        // touched while a view exists.
                        if (view == null) {
                            return
                        }
                        binding.avatarImage.setImageResource(DrawableIds.avatar_64dp)
                        binding.avatarProgress.visibility = View.GONE
                    }

                    override fun onSuccess() {
                        if (view == null) {
                            return
                        }
                        binding.avatarProgress.visibility = View.GONE
                    }
                })
        } else {
            binding.avatarImage.setImageResource(DrawableIds.avatar_64dp)
            binding.avatarProgress.visibility = View.GONE
        }
    }

    private fun loadUserInfo() {
        userService.fetchUser(object : DepositOwnerCallback<Any> {
            override fun onSuccess(result: Any) {
                val response = result as UserRest
                // Stored before the view check so the CIF is kept even if the screen closed
                // meanwhile; the next onViewCreated then shows it without fetching.
                UserInfo.cif = response.cif
                if (view == null) {
                    return
                }
                showCif()
            }

            override fun onError(error: ResponseError) {
                if (view == null) {
                    return
                }
                // Without a CIF the line is hidden rather than left empty.
                binding.cifText.visibility = View.GONE
            }
        })
    }

    /**
     * Tapping the CIF line copies it; returns early when the fragment has no context.
     */
    private fun copyCif() {
        if (context == null) {
            return
        }
        AppUtils.copyToClipboard(context, UserInfo.cif, StringIds.cif_copied_to_clipboard)
    }

    private fun showTutorial() {
        navigateTo(TutorialFragment.newInstance(true, false))
    }

    private fun showCif() {
        binding.cifText.visibility = View.VISIBLE
        binding.cifText.text = getString(StringIds.profile_cif_holder, UserInfo.cif)
    }

    /**
     * The call is skipped when the fragment is not attached to an activity.
     */
    private fun deactivateSignature() {
        if (activity != null) {
            requireBaseActivity().showDeactivateDialog()
        }
    }

    // Uploads the picked image, copied to the cache, then shows the local file once the server
    // has accepted it. A cancelled pick or one without an image does nothing.
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The request code is not checked, so any result with OK status and a URI starts an
        // upload.
        val picked = data?.data
        if (resultCode != Activity.RESULT_OK || picked == null) return
        // A random UUID names the cached copy so each pick gets its own file name.
        val fileName = AttachmentFileStore.INSTANCE.copyUriToCache(requireContext(), picked, UUID.randomUUID().toString())
        userService.uploadAvatar(context, fileName, object : DepositOwnerCallback<Any> {
            override fun onSuccess(result: Any) {
                val response = result as UserRestAvatar
                // Keeps the server's avatar value so loadAvatar fetches the new image on later
                // visits.
                UserInfo.avatar = response.avatar

                // The local copy is drawn instead of downloading the uploaded image again; fit
                // scales it to the image view's size.
                Picasso.get()
                    .load(File(fileName))
                    .placeholder(CommonDrawableIds.attachment)
                    .fit()
                    .into(binding.avatarImage, object : Callback {
                        override fun onSuccess() {
                            binding.avatarProgress.visibility = View.GONE
                            binding.avatarImage.visibility = View.VISIBLE
                        }

                        // Whether the local file loads or not, the progress indicator is hidden
                        // and the image shown again.
                        override fun onError(e: Exception) {
                            binding.avatarProgress.visibility = View.GONE
                            binding.avatarImage.visibility = View.VISIBLE
                        }
                    })
            }

            // A failed upload leaves the image as it was and only restores the indicator and image
            // visibility.
            override fun onError(error: ResponseError) {
                binding.avatarProgress.visibility = View.GONE
                binding.avatarImage.visibility = View.VISIBLE
            }
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The edit icon only appears when avatars are enabled; otherwise it keeps the visibility
        // set by the layout.
        if (AppConfig.getInstance().isAvatarEnabled()) {
            binding.avatarEditIcon.visibility = View.VISIBLE
        }
        binding.versionText.text = PaymentUtils.getVersionName()
        loadAvatar()
        binding.nameText.text = UserInfo.getFullName()
        val adapter = ProfileMenuAdapter(context, buildMenuItems())
        val layoutManager = ProfileGridLayoutManager(context)
        binding.menuList.layoutManager = layoutManager

        // SRC_ATOP paints the color only over the drawable's opaque pixels, so the version
        // background keeps its shape and takes the profile color.
        val vd = ContextCompat.getDrawable(requireContext(), DrawableIds.version_background)!!
        vd.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), ColorIds.version_background_color_profile_screen),
            PorterDuff.Mode.SRC_ATOP,
        )
        binding.versionText.background = vd
        binding.menuList.adapter = adapter
        // TextUtils.isEmpty treats null and empty alike, so the CIF is requested from the server
        // only when none is cached in UserInfo.
        if (!TextUtils.isEmpty(UserInfo.cif)) {
            showCif()
        } else {
            loadUserInfo()
        }
        binding.tutorialButton.setOnClickListener { showTutorial() }
        binding.cifText.setOnClickListener { copyCif() }
    }

    /**
     * Used by the viewBinding delegate to bind the fragment's root view to FragmentProfileBinding.
     */
    private object ProfileViewBindingFunction : Function1<View, FragmentProfileBinding> {
        override fun invoke(p1: View): FragmentProfileBinding = FragmentProfileBinding.bind(p1)
    }
}
