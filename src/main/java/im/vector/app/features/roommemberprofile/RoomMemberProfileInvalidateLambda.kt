/*
 * Renders one profile view state into the fragment's header, toolbar and list, and runs again for
 * each new state. It branches on the async user item. Loading shows a cover with only the bare
 * user id, failure reveals the header with an error, and success fills in the name, avatar, banner
 * and trust shield. Fragment properties such as headerRevealed, pendingReveal, avatarSettled,
 * lastRenderedAvatarKey, nameColorTarget and nameColorAnimator carry over between calls, so
 * repeated states skip redundant avatar renders and leave a running colour fade alone. Profile
 * fields, power level, status and the list controller are updated after every branch.
 */
package im.vector.app.features.roommemberprofile

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import androidx.core.view.isVisible

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import im.vector.app.core.animations.AppBarStateChangeListener
import im.vector.app.core.extensions.setCopySource
import im.vector.app.core.extensions.setTextOrHide
import im.vector.app.core.glide.GlideApp
import im.vector.app.core.platform.StateView
import im.vector.app.core.ui.model.Size
import im.vector.app.features.home.BannerRenderer
import im.vector.app.features.home.room.detail.timeline.tools.prepareForDisplay
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.shouldHideAvatars
import im.vector.lib.core.utils.text.neutralizeDirectionOverrides

import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel
import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Renders a [RoomMemberProfileViewState] into the views of the profile fragment.
 */
internal class RoomMemberProfileInvalidateLambda(
        private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {

    override fun invoke(state: RoomMemberProfileViewState) {
        with(fragment) {
            val users = state.userMatrixItem
            // Uninitialized and Loading are handled alike: the title and toolbar avatar use the
            // raw user id with no display name or avatar url.
            if (users is Uninitialized || users is Loading) {
                views.matrixProfileToolbarTitleView.text = state.userId.neutralizeDirectionOverrides()
                avatarRenderer.render(
                        MatrixItem.UserItem(
                                state.userId,
                                null,
                                null,
                        ),
                        views.matrixProfileToolbarAvatarImageView
                )
                // Clearing headerRevealed means a later Success goes through the delayed-reveal
                // path again.
                headerRevealed = false
                showLoadingCover()
            } else if (users is Fail) {
                avatarRenderer.render(
                        MatrixItem.UserItem(
                                state.userId,
                                null,
                                null,
                        ),
                        views.matrixProfileToolbarAvatarImageView
                )
                views.matrixProfileToolbarTitleView.text = state.userId.neutralizeDirectionOverrides()
                val error = errorFormatter.toHumanReadable(users.error)
                // On failure the header is revealed at once, with no timeout, so the error state
                // can be seen.
                revealHeader()
                headerViews.stateView.state = StateView.State.Error(error)
            } else if (users is Success) {
                val userMatrixItem = users()!!
                // pendingReveal makes sure revealTimeout is posted once, as a 1200 ms fallback,
                // instead of again on each Success that arrives before the header is shown.
                if (!headerRevealed && !pendingReveal) {
                    pendingReveal = true
                    views.matrixProfileRecyclerView.postDelayed(revealTimeout, 1200L)
                }
                headerViews.stateView.state = StateView.State.Content
                headerViews.userIdView.text = userMatrixItem.id.neutralizeDirectionOverrides()
                headerViews.userIdView.setCopySource(userMatrixItem.id)
                val displayName = userMatrixItem.getBestName()
                // The previous name and colour are read before the views are overwritten, because
                // the animation decision below compares against them.
                val previousName = headerViews.displayNameView.text?.toString()
                val previousColor = headerViews.displayNameView.currentTextColor
                headerViews.displayNameView.text = displayName.prepareForDisplay()
                headerViews.displayNameView.setCopySource(displayName)
                val nameColor = matrixItemColorProvider.getNameColor(userMatrixItem)
                // The colour is reapplied only when the target changed or no animator is running,
                // so a repeated state with the same target does not restart a fade in progress.
                if (nameColorTarget != nameColor || nameColorAnimator?.isRunning != true) {
                    nameColorAnimator?.cancel()
                    nameColorTarget = nameColor
                    // The colour fades only when the header is already visible, the name text is
                    // unchanged and the colour differs. For example, the same name switching
                    // colour gets a 220 ms ARGB fade, while a new name or a hidden header gets the
                    // colour at once.
                    if (headerRevealed && previousName == displayName && previousColor != nameColor) {
                        nameColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousColor, nameColor).also { animator ->
                            animator.duration = 220
                            animator.addUpdateListener { valueAnimator ->
                                headerViews.displayNameView.setTextColor(valueAnimator.animatedValue as Int)
                            }
                            animator.start()
                        }
                    } else {
                        headerViews.displayNameView.setTextColor(nameColor)
                    }
                }
                views.matrixProfileToolbarTitleView.text = displayName.prepareForDisplay()

                // Other users' avatars are removed when shouldHideAvatars applies to this room;
                // the session's own profile keeps its avatar.
                val userForAvatar = if (state.userId != session.sessionParams.userId &&
                        shouldHideAvatars(state.roomId, session, vectorPreferences)) {
                    userMatrixItem.updateAvatar(null)
                } else {
                    userMatrixItem
                }
                // With a non-empty url the key is [url, decryption info]. Without one it is [null,
                // best name, colour], so the fallback renders again when the name or colour
                // changes. Equal keys, such as the same url and decryption across states, skip the
                // render below.
                val newAvatarKey = userForAvatar.avatarUrl?.takeIf { it.isNotEmpty() }?.let {
                    listOf(userForAvatar.avatarUrl, (userForAvatar as? MatrixItem.UserItem)?.avatarDecryption)
                } ?: listOf(null, userForAvatar.getBestName(), matrixItemColorProvider.getColor(userForAvatar))
                if (newAvatarKey != lastRenderedAvatarKey) {
                    lastRenderedAvatarKey = newAvatarKey
                    // The fade path applies only to a header not yet revealed with a real avatar
                    // url. The 800 ms wait timeout replaces any pending one, and the render
                    // callback marks the avatar settled and reveals the header, so the reveal
                    // waits for the image up to that limit.
                    val willFade = !headerRevealed && userForAvatar.avatarUrl?.takeIf { it.isNotEmpty() } != null
                    if (willFade) {
                        avatarSettled = false
                        headerViews.avatarView.removeCallbacks(avatarWaitTimeout)
                        headerViews.avatarView.postDelayed(avatarWaitTimeout, 800L)
                    }
                    avatarRenderer.render(userForAvatar, headerViews.avatarView) {
                        if (willFade) {
                            avatarSettled = true
                            revealHeader()
                        }
                    }
                    // The toolbar copy is rendered without a completion callback, so it never
                    // affects the reveal.
                    avatarRenderer.render(userForAvatar, views.matrixProfileToolbarAvatarImageView, null)
                    avatarRenderer.preloadAvatar(userForAvatar, headerViews.avatarView)
                }

                // The banner follows the same hiding rule as the avatar: it is always kept on the
                // session's own profile.
                val bannerMedia = state.globalBannerMedia?.takeIf {
                    state.userId == session.sessionParams.userId ||
                        !shouldHideAvatars(state.roomId, session, vectorPreferences)
                }
                val bannerFile = bannerMedia?.encryptedFile
                val bannerUrl = bannerMedia?.url
                // currentBannerUrl is overwritten on every Success, and becomes null when there is
                // no banner.
                currentBannerUrl = bannerUrl
                val hasBanner = bannerUrl != null

                headerViews.bannerView.isVisible = hasBanner
                headerViews.bannerContainer.isVisible = hasBanner
                headerViews.bannerSpace.isVisible = hasBanner
                // An encrypted banner is requested through the image renderer at full screen size,
                // with decryption data, centre crop, a placeholder and a fade. A plain or absent
                // banner goes to bannerRenderer.render, whose url may be null.
                if (bannerFile != null) {
                    val bannerSize = Size(
                            headerViews.bannerView.resources.displayMetrics.widthPixels,
                            headerViews.bannerView.resources.displayMetrics.heightPixels,
                    )
                    val bannerData = ImageContentRenderer.Data(
                            "profile-media-$bannerUrl",
                            "profile-media",
                            null,
                            bannerUrl,
                            bannerFile.toElementToDecrypt(),
                            null,
                            bannerSize.height,
                            null,
                            bannerSize.width,
                    )
                    bannerRenderer.imageContentRenderer
                            .createGlideRequest(bannerData, ImageContentRenderer.Mode.FULL_SIZE, GlideApp.with(headerViews.bannerView), bannerSize)
                            .optionalTransform(CenterCrop())
                            .placeholder(bannerRenderer.placeholderFor(headerViews.bannerView))
                            .transition(DrawableTransitionOptions().transition(BannerRenderer.FADE_FACTORY))
                            .into(headerViews.bannerView)
                } else {
                    bannerRenderer.render(headerViews.bannerView, bannerUrl)
                }
                bannerRenderer.applyAvatarStroke(headerViews.avatarView, userForAvatar, hasBanner, headerViews.avatarView)
                // The helper is not updated while the cover is active; otherwise it receives
                // whether a banner exists and whether the app bar is collapsed.
                if (!coverActive) {
                    bannerUiHelper?.update(
                            hasBanner,
                            bannerAppBarStateChangeListener?.currentState == AppBarStateChangeListener.State.COLLAPSED,
                    )
                }

                // The shield is shown only for an encrypted room once crypto info has loaded. With
                // cross-signing info, a trusted identity picks between the two verified levels by
                // allDevicesAreCrossSignedTrusted, and an untrusted one picks by wasTrustedOnce.
                // Without that info, allDevicesAreTrusted picks between the two verified levels.
                if (state.isRoomEncrypted && state.userCryptoInfoLoaded) {
                    headerViews.avatarShieldView.isVisible = true
                    // XXX cleanup the logic please
                    val shieldTrustModel = if (state.userMXCrossSigningInfo != null) {
                        if (state.userMXCrossSigningInfo.isTrusted()) {
                            if (state.allDevicesAreCrossSignedTrusted) {
                                UserVerificationLevel.VERIFIED_ALL_DEVICES_TRUSTED
                            } else {
                                UserVerificationLevel.VERIFIED_WITH_DEVICES_UNTRUSTED
                            }
                        } else if (state.userMXCrossSigningInfo.wasTrustedOnce) {
                            UserVerificationLevel.UNVERIFIED_BUT_WAS_PREVIOUSLY
                        } else {
                            UserVerificationLevel.WAS_NEVER_VERIFIED
                        }
                    } else {
                        if (state.allDevicesAreTrusted) {
                            UserVerificationLevel.VERIFIED_ALL_DEVICES_TRUSTED
                        } else {
                            UserVerificationLevel.VERIFIED_WITH_DEVICES_UNTRUSTED
                        }
                    }
                    headerViews.avatarShieldView.renderUser(shieldTrustModel)
                    // The decoration toolbar avatar is updated only in this branch; the else
                    // branch hides only the header shield.
                    views.matrixProfileDecorationToolbarAvatarImageView.renderUser(shieldTrustModel)
                } else {
                    headerViews.avatarShieldView.isVisible = false
                }
                // The listeners are reassigned on each Success so that they capture the latest
                // userMatrixItem.
                headerViews.avatarView.setOnClickListener { avatarView ->
                    navigator.openBigImageViewer(requireActivity(), avatarView, userMatrixItem)
                }

                views.matrixProfileToolbarAvatarImageView.setOnClickListener { avatarView ->
                    navigator.openBigImageViewer(requireActivity(), avatarView, userMatrixItem)
                }
            }

            // These run after every branch, including loading and failure, so the fields, power
            // level and status lines hide themselves when their text is null, and the controller
            // always gets the current state.
            headerViews.profileFieldsView.setTextOrHide(state.profileFieldsLine)
            headerViews.powerLevelView.setTextOrHide(state.userPowerLevelString()?.prepareForDisplay())
            headerViews.statusView.setTextOrHide(state.status?.display()?.takeIf { it.isNotBlank() }?.prepareForDisplay())
            roomMemberProfileController.setData(state)
        }
    }
}
