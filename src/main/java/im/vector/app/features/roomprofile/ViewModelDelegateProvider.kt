/*
 * Builds the lazy delegates behind view model properties declared with `by` in fragments of the
 * room profile, member profile and settings screens. An instance holds a view model class, two
 * untyped values and an integer classId. When a fragment property is delegated to it,
 * provideDelegate uses classId to pick one screen's factory class and state class, and casts the
 * stored values to the types that branch expects. It then passes them to the private
 * createLazyViewModel extension at the end, which erases the branch's types and calls the
 * library's ViewModelDelegateFactory. The file-level opt-in lets every declaration here use
 * members marked InternalMavericksApi without annotating each call.
 */
@file:OptIn(InternalMavericksApi::class)

package im.vector.app.features.roomprofile

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelDelegateFactory

import im.vector.app.features.roommemberprofile.devices.DeviceListBottomSheetViewModelFactory
import im.vector.app.features.roommemberprofile.devices.DeviceListBottomSheetViewModelProvider
import im.vector.app.features.roommemberprofile.devices.DeviceListParentViewModelFactory
import im.vector.app.features.roommemberprofile.devices.DeviceListParentViewModelProvider
import im.vector.app.features.roommemberprofile.devices.DeviceListViewState
import im.vector.app.features.roommemberprofile.devices.DeviceTrustInfoActionParentViewModelFactory
import im.vector.app.features.roommemberprofile.devices.DeviceTrustInfoActionParentViewModelProvider
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModelFactory
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModelProvider
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewState
import im.vector.app.features.roomprofile.acl.RoomAclViewModelFactory
import im.vector.app.features.roomprofile.acl.RoomAclViewModelProvider
import im.vector.app.features.roomprofile.acl.RoomAclViewState
import im.vector.app.features.roomprofile.alias.RoomAliasViewModelFactory
import im.vector.app.features.roomprofile.alias.RoomAliasViewModelProvider
import im.vector.app.features.roomprofile.alias.RoomAliasViewState
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetViewModelFactory
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetViewModelProvider
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetState
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewModelFactory
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewModelProvider
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewState
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewModelFactory
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewModelProvider
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewState
import im.vector.app.features.roomprofile.members.RoomMemberListViewModelFactory
import im.vector.app.features.roomprofile.members.RoomMemberListViewModelProvider
import im.vector.app.features.roomprofile.members.RoomMemberListViewState
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewModelFactory
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewModelProvider
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsViewState
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewModelFactory
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewModelProvider
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewState
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewModelFactory
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewModelProvider
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewState
import im.vector.app.features.roomprofile.polls.RoomPollsViewModelFactory
import im.vector.app.features.roomprofile.polls.RoomPollsViewModelProvider
import im.vector.app.features.roomprofile.polls.RoomPollsViewState
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewModelFactory
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewModelProvider
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewState
import im.vector.app.features.roomprofile.polls.list.ui.RoomPollsListParentViewModelFactory
import im.vector.app.features.roomprofile.polls.list.ui.RoomPollsListParentViewModelProvider
import im.vector.app.features.roomprofile.settings.RoomSettingsViewModelFactory
import im.vector.app.features.roomprofile.settings.RoomSettingsViewModelProvider
import im.vector.app.features.roomprofile.settings.RoomSettingsViewState
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheetViewModelFactory
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheetViewModelProvider
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityState
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleBottomSheetViewModelFactory
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleBottomSheetViewModelProvider
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleFragmentActivityViewModelDelegateProvider
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleFragmentActivityViewModelFactory
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleFragmentActivityViewModelProvider
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleState
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedFragmentActivityViewModelDelegateProvider
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedFragmentActivityViewModelFactory
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedFragmentActivityViewModelProvider
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedState
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModelFactory
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModelProvider
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewState
import im.vector.app.features.roomprofile.uploads.files.RoomUploadsFilesParentViewModelFactory
import im.vector.app.features.roomprofile.uploads.files.RoomUploadsFilesParentViewModelProvider
import im.vector.app.features.roomprofile.uploads.media.RoomUploadsMediaParentViewModelFactory
import im.vector.app.features.roomprofile.uploads.media.RoomUploadsMediaParentViewModelProvider
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewModelFactory
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewModelProvider
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetParentViewModelFactory
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetParentViewModelProvider
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewState
import im.vector.app.features.settings.devices.DevicesViewState
import im.vector.app.features.settings.devtools.AccountDataViewModelFactory
import im.vector.app.features.settings.devtools.AccountDataViewModelProvider
import im.vector.app.features.settings.devtools.AccountDataViewState
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailViewModelFactory
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailViewModelProvider
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailState
import im.vector.app.features.settings.devtools.IncomingKeyRequestListViewModelFactory
import im.vector.app.features.settings.devtools.IncomingKeyRequestListViewModelProvider
import im.vector.app.features.settings.devtools.KeyRequestListViewState

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * T is the view model type the property exposes, VM is a subtype of T whose class most factories
 * receive, and S is the state type. The generics are enforced only on viewModelClass and on the
 * first constructor's third argument. The other two fields are Any and are checked only by the
 * casts inside provideDelegate, so a wrong classId or a mismatched provider shows up as a
 * ClassCastException when the delegate is provided, not at compile time.
 */
class ViewModelDelegateProvider<T : MavericksViewModel<S>, VM : T, S : MavericksState> {
    /**
     * Selects the branch in provideDelegate. Each of 0 through 28 names one factory. Any other
     * value, including a negative one, goes to the else branch for the incoming key request list,
     * so an unknown id is never rejected by the when itself.
     */
    private val classId: Int
    /**
     * Passed unchanged to the library as the view model class to look up or create, in every
     * branch. It is the only stored value whose type the class's generics check.
     */
    private val viewModelClass: KClass<out T>
    /**
     * In every branch except 20 and 21 it must be that branch's *ViewModelProvider, and it reaches
     * the library as the provider function. In branches 20 and 21 it is instead wrapped by the
     * activity factory's constructor.
     */
    private val viewModelProvider: Any
    /**
     * In every branch except 20 and 21 this is a KClass<VM> that gets wrapped in the branch's
     * factory. In branches 20 and 21 it holds the delegate provider object that the library
     * receives as the provider function.
     */
    private val viewModelClassInlined: Any

    /**
     * Overload resolution picks this constructor whenever the third argument is a KClass<VM>,
     * because that parameter is more specific than the other constructor's Any. The arguments are
     * stored in the order given, with the provider second.
     */
    constructor(viewModelClass: KClass<out T>, viewModelProvider: Any, viewModelClassInlined: KClass<VM>, classId: Int) {
        this.classId = classId
        this.viewModelClass = viewModelClass
        this.viewModelProvider = viewModelProvider
        this.viewModelClassInlined = viewModelClassInlined
    }

    /**
     * Fills the same fields, but the second and third arguments trade places: the second is stored
     * as viewModelClassInlined and the third as viewModelProvider. A call reaches this overload
     * only when its third argument is not a KClass<VM>. Branches 20 and 21 need a non-KClass value
     * in viewModelClassInlined, so instances for those ids can pass their casts only when built
     * this way.
     */
    constructor(viewModelClass: KClass<out T>, viewModelClassInlined: Any, viewModelProvider: Any, classId: Int) {
        this.classId = classId
        this.viewModelClass = viewModelClass
        this.viewModelProvider = viewModelProvider
        this.viewModelClassInlined = viewModelClassInlined
    }

    // Invoked when a property is delegated to this provider.
    operator fun provideDelegate(
            // 'thisRef' — a reference to the object the property is associated with;
            thisRef: Any,
            // 'property' — a metadata object of the property itself.
            property: KProperty<*>
    ): Lazy<Any> {
        // Kotlin calls provideDelegate once for each delegated property, when the owning fragment
        // instance initializes that property, not on every read. The when only builds a Lazy, and
        // the view model comes from that Lazy's value. Every branch first casts thisRef to
        // Fragment, so delegating from any other kind of object throws ClassCastException right
        // here.
        val lazy = when (classId) {
            // Pattern shared by 0–19, 22–28 and else. The stored class gets an unchecked cast to
            // KClass<VM>: only the KClass part is checked at runtime, and VM is erased. It is then
            // wrapped in the branch's factory, which is passed as keyFactory, so each such factory
            // must be a () -> String. The provider gets a checked cast to the branch's provider
            // type, which must be a Function1. For example, classId 0 pairs
            // RoomProfileViewModelFactory with RoomProfileViewState::class and a
            // RoomProfileViewModelProvider.
            0 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomProfileViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomProfileViewState::class, viewModelProvider as RoomProfileViewModelProvider)
                }
            }
            // Branches 1, 2 and 3 use three different factories and providers but all pass
            // DeviceListViewState::class as the state class.
            1 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, DeviceListBottomSheetViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), DeviceListViewState::class, viewModelProvider as DeviceListBottomSheetViewModelProvider)
                }
            }
            2 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, DeviceListParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), DeviceListViewState::class, viewModelProvider as DeviceListParentViewModelProvider)
                }
            }
            3 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, DeviceTrustInfoActionParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), DeviceListViewState::class, viewModelProvider as DeviceTrustInfoActionParentViewModelProvider)
                }
            }
            // Pairs the mutual rooms factory, state class and provider, all from the same member
            // profile package.
            4 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, MutualRoomsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), MutualRoomsViewState::class, viewModelProvider as MutualRoomsViewModelProvider)
                }
            }
            // Branches 5 through 13 each pair a factory, state class and provider from one room
            // profile package. The helper erases all three types, so pairing a branch's factory
            // with another screen's state class or provider would still compile.
            5 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomAclViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomAclViewState::class, viewModelProvider as RoomAclViewModelProvider)
                }
            }
            6 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomAliasViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomAliasViewState::class, viewModelProvider as RoomAliasViewModelProvider)
                }
            }
            7 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomAliasBottomSheetViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomAliasBottomSheetState::class, viewModelProvider as RoomAliasBottomSheetViewModelProvider)
                }
            }
            8 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomBannedMemberListViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomBannedMemberListViewState::class, viewModelProvider as RoomBannedMemberListViewModelProvider)
                }
            }
            9 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomKnockRequestsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomKnockRequestsViewState::class, viewModelProvider as RoomKnockRequestsViewModelProvider)
                }
            }
            10 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomMemberListViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomMemberListViewState::class, viewModelProvider as RoomMemberListViewModelProvider)
                }
            }
            11 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomNotificationSettingsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomNotificationSettingsViewState::class, viewModelProvider as RoomNotificationSettingsViewModelProvider)
                }
            }
            12 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomPermissionsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomPermissionsViewState::class, viewModelProvider as RoomPermissionsViewModelProvider)
                }
            }
            13 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomPinnedMessagesViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomPinnedMessagesViewState::class, viewModelProvider as RoomPinnedMessagesViewModelProvider)
                }
            }
            // Branch 14 pairs the polls factory with RoomPollsViewState::class, and branch 16
            // passes the same state class with its own list parent factory and provider.
            14 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomPollsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomPollsViewState::class, viewModelProvider as RoomPollsViewModelProvider)
                }
            }
            // Pairs the poll detail factory with RoomPollDetailViewState::class, following the
            // common KClass pattern.
            15 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomPollDetailViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomPollDetailViewState::class, viewModelProvider as RoomPollDetailViewModelProvider)
                }
            }
            16 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomPollsListParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomPollsViewState::class, viewModelProvider as RoomPollsListParentViewModelProvider)
                }
            }
            // Branches 17, 18 and 19 follow the common pattern for the settings screen, the
            // history visibility sheet and the join rule sheet.
            17 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomSettingsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomSettingsViewState::class, viewModelProvider as RoomSettingsViewModelProvider)
                }
            }
            18 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomHistoryVisibilityBottomSheetViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomHistoryVisibilityState::class, viewModelProvider as RoomHistoryVisibilityBottomSheetViewModelProvider)
                }
            }
            19 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomJoinRuleBottomSheetViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomJoinRuleState::class, viewModelProvider as RoomJoinRuleBottomSheetViewModelProvider)
                }
            }
            // Branches 20 and 21 reverse the roles of the two untyped fields. The factory is built
            // from viewModelProvider, cast to the activity view model provider type, not from a
            // KClass. viewModelClassInlined, cast to the matching delegate provider, is what the
            // library receives as the provider function. A KClass stored by the first constructor
            // would fail that cast, and VM plays no part in either cast.
            20 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomJoinRuleFragmentActivityViewModelFactory(viewModelProvider as RoomJoinRuleFragmentActivityViewModelProvider), RoomJoinRuleChooseRestrictedState::class, viewModelClassInlined as RoomJoinRuleFragmentActivityViewModelDelegateProvider)
                }
            }
            // Same shape as branch 20, using the restricted-choice screen's activity factory,
            // provider and delegate provider.
            21 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomJoinRuleChooseRestrictedFragmentActivityViewModelFactory(viewModelProvider as RoomJoinRuleChooseRestrictedFragmentActivityViewModelProvider), RoomJoinRuleChooseRestrictedState::class, viewModelClassInlined as RoomJoinRuleChooseRestrictedFragmentActivityViewModelDelegateProvider)
                }
            }
            // Branches 22, 23 and 24 all pass RoomUploadsViewState::class. Each pairs it with its
            // own factory: the uploads screen, the files parent and the media parent, in that
            // order.
            22 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomUploadsViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomUploadsViewState::class, viewModelProvider as RoomUploadsViewModelProvider)
                }
            }
            23 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomUploadsFilesParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomUploadsViewState::class, viewModelProvider as RoomUploadsFilesParentViewModelProvider)
                }
            }
            24 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, RoomUploadsMediaParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), RoomUploadsViewState::class, viewModelProvider as RoomUploadsMediaParentViewModelProvider)
                }
            }
            // Branches 25 and 26 draw on the settings devices package. Branch 25 uses the bottom
            // sheet's own view state, and branch 26 pairs its parent factory with
            // DevicesViewState::class.
            25 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, DeviceVerificationInfoBottomSheetViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), DeviceVerificationInfoBottomSheetViewState::class, viewModelProvider as DeviceVerificationInfoBottomSheetViewModelProvider)
                }
            }
            26 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, DeviceVerificationInfoBottomSheetParentViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), DevicesViewState::class, viewModelProvider as DeviceVerificationInfoBottomSheetParentViewModelProvider)
                }
            }
            // Branches 27 and 28 serve the developer tools account data and gossiping event
            // screens, following the common pattern.
            27 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, AccountDataViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), AccountDataViewState::class, viewModelProvider as AccountDataViewModelProvider)
                }
            }
            28 -> {
                (thisRef as Fragment).let {
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, GossipingEventsPaperTrailViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), GossipingEventsPaperTrailState::class, viewModelProvider as GossipingEventsPaperTrailViewModelProvider)
                }
            }
            else -> {
                (thisRef as Fragment).let {
                    // Reached by every classId outside 0–28. An unknown id fails only at this
                    // branch's casts, when the stored values are not a KClass and an
                    // IncomingKeyRequestListViewModelProvider.
                    Mavericks.viewModelDelegateFactory
                        .createLazyViewModel(it, property, viewModelClass, IncomingKeyRequestListViewModelFactory<VM>(viewModelClassInlined as KClass<VM>), KeyRequestListViewState::class, viewModelProvider as IncomingKeyRequestListViewModelProvider)
                }
            }
        }
        // Every branch already yields Lazy<Any> from the helper. The returned Lazy becomes the
        // property's delegate, and Kotlin's Lazy.getValue reads through it, so the first read of
        // the property yields the view model.
        return lazy as Lazy<Any>
    }
}

/**
 * The library call the branches above make, with the view model looked up afresh
 * (existingViewModel false) and the types each branch fixes erased: every owner is a Mavericks
 * screen.
 */
@Suppress("UNCHECKED_CAST")
private fun ViewModelDelegateFactory.createLazyViewModel(fragment: Fragment, property: KProperty<*>, viewModelClass: KClass<*>,
                                                         keyFactory: () -> String, stateClass: KClass<*>, viewModelProvider: Function1<*, *>): Lazy<Any> {
    // This bare cast statement throws ClassCastException if the fragment is not a MavericksView.
    // Otherwise it smart-casts fragment to MavericksView for the rest of the function, so the
    // library call below receives it without a further cast.
    fragment as MavericksView
    // keyFactory goes through unchanged. The view model class, state class and provider get
    // unchecked casts to the library's generic types, and because of erasure none of these casts
    // is checked at this point. A state class or provider that does not match the view model can
    // therefore surface only later, when the library uses them.
    return createLazyViewModel(fragment, property, viewModelClass as KClass<MavericksViewModel<MavericksState>>, keyFactory,
            stateClass as KClass<MavericksState>, false,
            viewModelProvider as (MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>) -> MavericksViewModel<MavericksState>)
}
