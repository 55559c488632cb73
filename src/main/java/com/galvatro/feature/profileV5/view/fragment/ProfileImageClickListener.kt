/*
 * Click listener that shows the given image URL through ImageUtil's shared instance, with the
 * fragment's context and the user's name; its two trailing flags are fixed.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.view.View

import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

internal class ProfileImageClickListener(
    private val imageUrl: String,
    private val fragment: ProfileV5Fragment,
    private val user: User
) : View.OnClickListener {
    override fun onClick(v: View) {
        ImageUtil.getInstance().showProfileImage(fragment.mContext, imageUrl, user.name, user, true, false)
    }
}
