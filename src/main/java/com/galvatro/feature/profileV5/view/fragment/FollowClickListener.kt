package com.galvatro.feature.profileV5.view.fragment

import android.content.DialogInterface

import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.model.User

/**
 * Passes user's current follow state so the presenter can toggle it, together with the viewer's uid.
 */
internal class FollowClickListener(
    private val user: User,
    private val viewer: User,
    private val fragment: ProfileV5Fragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.mIvToolbarFollowUnfollow.isEnabled = false
        fragment.mBtnHeaderFollowUnfollow.isEnabled = false
        fragment.getProfileV5Presenter().updateFollow(user.id, viewer.uid, EdPresentationConstant.ScreenType.peopleFollowing, user.following)
    }
}
