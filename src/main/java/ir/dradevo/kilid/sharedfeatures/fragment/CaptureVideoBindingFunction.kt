/*
 * A function object that binds a View to FragmentCaptureVideoBinding, usable wherever a (View) ->
 * FragmentCaptureVideoBinding is expected.
 */
package ir.dradevo.kilid.sharedfeatures.fragment

import android.view.View
import unnamed.FragmentCaptureVideoBinding

internal object CaptureVideoBindingFunction :
    (View) -> FragmentCaptureVideoBinding {

    override fun invoke(p1: View) = FragmentCaptureVideoBinding.bind(p1)
}
