/*
 * Supplies dependencies to the fragments of one activity. It links back to the application-wide
 * singleton component and to the activity component, sets up its own small set of providers in the
 * constructor, and fills fragment fields through inject methods. Objects come from three places:
 * shared ones from the singleton and activity providers, fragment-level ones from
 * SingleCheck-cached or bare switching providers, and fresh ones that the factory methods here
 * build on every call. Those factory methods call one another, so building a timeline item factory
 * assembles a whole tree of new helpers each time. View-model factory lookup is handed on to the
 * activity component.
 */
package im.vector.app;

import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.roommemberprofile.RoomMemberProfileController;
import im.vector.app.features.roommemberprofile.RoomMemberProfileFragment;

import android.content.Context;

import im.vector.app.core.utils.Zxcvbn;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.device.DefaultGetDeviceInfoUseCase;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.di.ShareIntentHandler;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.resources.StringArrayProvider;
import im.vector.app.core.ui.colorpicker.AvatarShapePickerDialogFragment_GeneratedInjector;
import im.vector.app.core.ui.colorpicker.DefaultAvatarPickerDialogFragment_GeneratedInjector;
import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment_GeneratedInjector;
import im.vector.app.databinding.ItemPollOptionBinding;
import im.vector.app.databinding.ViewStateBinding;
import im.vector.app.features.attachments.AttachmentTypeSelectorBottomSheet_GeneratedInjector;
import im.vector.app.features.attachments.preview.AttachmentsPreviewFragment_GeneratedInjector;
import im.vector.app.features.contactsbook.ContactsBookFragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromKeyFragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromPassphraseFragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreSuccessFragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsFragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep1Fragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep2Fragment_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep3Fragment_GeneratedInjector;
import im.vector.app.features.crypto.quads.SharedSecuredStorageKeyFragment_GeneratedInjector;
import im.vector.app.features.crypto.quads.SharedSecuredStoragePassphraseFragment_GeneratedInjector;
import im.vector.app.features.crypto.quads.SharedSecuredStorageResetAllFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapBottomSheet_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapConclusionFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapConfirmPassphraseFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapEnterPassphraseFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapErrorFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapMigrateBackupFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapReAuthFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapSaveRecoveryKeyFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapSetupRecoveryKeyFragment_GeneratedInjector;
import im.vector.app.features.crypto.recover.BootstrapWaitingFragment_GeneratedInjector;
import im.vector.app.features.crypto.verification.self.SelfVerificationFragment_GeneratedInjector;
import im.vector.app.features.crypto.verification.user.UserVerificationBottomSheet_GeneratedInjector;
import im.vector.app.features.crypto.verification.user.UserVerificationFragment_GeneratedInjector;
import im.vector.app.features.devtools.RoomDevToolEditFragment_GeneratedInjector;
import im.vector.app.features.devtools.RoomDevToolFragment_GeneratedInjector;
import im.vector.app.features.devtools.RoomDevToolSendFormFragment_GeneratedInjector;
import im.vector.app.features.devtools.RoomDevToolStateEventListFragment_GeneratedInjector;
import im.vector.app.features.discovery.DiscoverySettingsFragment_GeneratedInjector;
import im.vector.app.features.discovery.change.SetIdentityServerFragment_GeneratedInjector;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.BannerRenderer;
import im.vector.app.features.home.HomeDetailFragment_GeneratedInjector;
import im.vector.app.features.home.HomeDrawerFragment_GeneratedInjector;
import im.vector.app.features.home.InitSyncStepFormatter;
import im.vector.app.features.home.NewHomeDetailFragment_GeneratedInjector;
import im.vector.app.features.home.room.breadcrumbs.BreadcrumbsFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.JoinReplacementRoomBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.TimelineFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.composer.link.SetLinkFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.composer.voice.VoiceRecorderFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.search.SearchFragment_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.action.MessageActionsBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.edithistory.ViewEditHistoryBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.factory.DefaultItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.EncryptedItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.MessageItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.NoticeItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.PollOptionViewStateFactory;
import im.vector.app.features.home.room.detail.timeline.factory.RoomCreateItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactory;
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker;
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider;
import im.vector.app.features.home.room.detail.timeline.helper.ContentDownloadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.ContentUploadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.MessageInformationDataFactory;
import im.vector.app.features.home.room.detail.timeline.helper.MessageItemAttributesFactory;
import im.vector.app.features.home.room.detail.timeline.helper.ReactionsSummaryFactory;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineEventVisibilityHelper;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory;
import im.vector.app.features.home.room.detail.timeline.reactions.ViewReactionsBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.readreceipts.DisplayReadReceiptsBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer;
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase;
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer;
import im.vector.app.features.home.room.detail.timeline.style.TimelineMessageLayoutFactory;
import im.vector.app.features.home.room.detail.upgrade.MigrateRoomBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.detail.widget.RoomWidgetsBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.list.RoomListFragment_GeneratedInjector;
import im.vector.app.features.home.room.list.RoomSummaryItemFactory;
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.list.actions.RoomSectionBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.list.actions.RoomTagBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.list.home.HomeRoomListFragment_GeneratedInjector;
import im.vector.app.features.home.room.list.home.NewChatBottomSheet_GeneratedInjector;
import im.vector.app.features.home.room.list.home.invites.InvitesFragment_GeneratedInjector;
import im.vector.app.features.home.room.list.home.layout.HomeLayoutSettingBottomDialogFragment_GeneratedInjector;
import im.vector.app.features.home.room.threads.list.views.ThreadListFragment_GeneratedInjector;
import im.vector.app.features.home.room.typing.TypingHelper;
import im.vector.app.features.html.EventHtmlRenderer;
import im.vector.app.features.html.PillsPostProcessor;
import im.vector.app.features.html.SpanUtils;
import im.vector.app.features.html.VectorHtmlCompressor;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.imagepack.edit.ImagePackArchiver;
import im.vector.app.features.imagepack.edit.ImagePackDiskCache;
import im.vector.app.features.imagepack.edit.ImagePackEditFragment_GeneratedInjector;
import im.vector.app.features.imagepack.edit.ImagePackListFragment_GeneratedInjector;
import im.vector.app.features.imagepack.edit.ImagePackRepository;
import im.vector.app.features.imagepack.picker.StickerPickerBottomSheet_GeneratedInjector;
import im.vector.app.features.location.LocationSharingFragment_GeneratedInjector;
import im.vector.app.features.location.live.duration.ChooseLiveDurationBottomSheet_GeneratedInjector;
import im.vector.app.features.location.live.map.LiveLocationMapViewFragment_GeneratedInjector;
import im.vector.app.features.location.preview.LocationPreviewFragment_GeneratedInjector;
import im.vector.app.features.login.LoginCaptchaFragment_GeneratedInjector;
import im.vector.app.features.login.LoginFragment_GeneratedInjector;
import im.vector.app.features.login.LoginGenericTextInputFormFragment_GeneratedInjector;
import im.vector.app.features.login.LoginResetPasswordFragment_GeneratedInjector;
import im.vector.app.features.login.LoginResetPasswordMailConfirmationFragment_GeneratedInjector;
import im.vector.app.features.login.LoginResetPasswordSuccessFragment_GeneratedInjector;
import im.vector.app.features.login.LoginServerUrlFormFragment_GeneratedInjector;
import im.vector.app.features.login.LoginServerSelectionFragment_GeneratedInjector;
import im.vector.app.features.login.LoginSignUpSignInSelectionFragment_GeneratedInjector;
import im.vector.app.features.login.LoginSplashFragment_GeneratedInjector;
import im.vector.app.features.login.LoginWaitForEmailFragment_GeneratedInjector;
import im.vector.app.features.login.LoginWebFragment_GeneratedInjector;
import im.vector.app.features.matrixto.MatrixToBottomSheet_GeneratedInjector;
import im.vector.app.features.matrixto.MatrixToRoomSpaceFragment_GeneratedInjector;
import im.vector.app.features.media.MediaContentRevealManager;
import im.vector.app.features.media.SendingMediaGate;
import im.vector.app.features.mentions.MentionsFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthAccessTokenFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthAccountCreatedFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthCaptchaFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthChooseDisplayNameFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthChooseProfilePictureFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedLoginFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedRegisterFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedServerSelectionFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthEmailEntryFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthGenericTextInputFormFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthLegacyWaitForEmailFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthLoginFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthPersonalizationCompleteFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthPhoneConfirmationFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthPhoneEntryFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordBreakerFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordEntryFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordMailConfirmationFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordSuccessFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthServerSelectionFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthServerUrlFormFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthSignUpSignInSelectionFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthSplashCarouselFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthSplashFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthUseCaseFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthWaitForEmailFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.FtueAuthWebFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.terms.FtueAuthLegacyStyleTermsFragment_GeneratedInjector;
import im.vector.app.features.onboarding.ftueauth.terms.FtueAuthTermsFragment_GeneratedInjector;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.pgp.PgpServiceManager;
import im.vector.app.features.pin.PinFragment_GeneratedInjector;
import im.vector.app.features.pin.lockscreen.ui.LockScreenFragment_GeneratedInjector;
import im.vector.app.features.poll.create.CreatePollFragment_GeneratedInjector;
import im.vector.app.features.qrcode.QrCodeScannerFragment_GeneratedInjector;
import im.vector.app.features.reactions.EmojiChooserFragment_GeneratedInjector;
import im.vector.app.features.redaction.preservation.PreservedMediaStore;
import im.vector.app.features.redaction.preservation.RedactedContentRestorer;
import im.vector.app.features.roomdirectory.PublicRoomsFragment_GeneratedInjector;
import im.vector.app.features.roomdirectory.createroom.CreateRoomFragment_GeneratedInjector;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsFragment_GeneratedInjector;
import im.vector.app.features.roomdirectory.picker.RoomDirectoryPickerFragment_GeneratedInjector;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewNoPreviewFragment_GeneratedInjector;
import im.vector.app.features.roommemberprofile.RoomMemberProfileFragment_GeneratedInjector;
import im.vector.app.features.roommemberprofile.devices.DeviceListBottomSheet_GeneratedInjector;
import im.vector.app.features.roommemberprofile.devices.DeviceListFragment_GeneratedInjector;
import im.vector.app.features.roommemberprofile.devices.DeviceTrustInfoActionFragment_GeneratedInjector;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.RoomProfileFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.acl.RoomAclFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.alias.RoomAliasFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheet_GeneratedInjector;
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.members.RoomMemberListFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.notifications.RoomNotificationSettingsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.permissions.RoomPermissionsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.personalization.RoomPersonalizationFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.personalization.RoomPersonalizationSettingsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.polls.RoomPollsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.polls.active.RoomActivePollsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.polls.ended.RoomEndedPollsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.RoomSettingsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheet_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleBottomSheet_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.uploads.RoomUploadsFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.uploads.files.RoomUploadsFilesFragment_GeneratedInjector;
import im.vector.app.features.roomprofile.uploads.media.RoomUploadsMediaFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.VectorSettingsAdvancedSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsBubbleAppearanceFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsGeneralFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsHelpAboutFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsPinFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsPreferencesFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsRootFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsTranslationFragment_GeneratedInjector;
import im.vector.app.features.settings.account.deactivation.DeactivateAccountFragment_GeneratedInjector;
import im.vector.app.features.settings.crosssigning.CrossSigningSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheet_GeneratedInjector;
import im.vector.app.features.settings.devices.VectorSettingsDevicesFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.AccountDataCreateFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.AccountDataDetailFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.AccountDataFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.IncomingKeyRequestListFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.KeyRequestsFragment_GeneratedInjector;
import im.vector.app.features.settings.devtools.OutgoingKeyRequestListFragment_GeneratedInjector;
import im.vector.app.features.settings.font.FontScaleSettingFragment_GeneratedInjector;
import im.vector.app.features.settings.homeserver.HomeserverSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.ignored.VectorSettingsIgnoredUsersFragment_GeneratedInjector;
import im.vector.app.features.settings.labs.VectorSettingsLabsFragment_GeneratedInjector;
import im.vector.app.features.settings.legals.LegalsFragment_GeneratedInjector;
import im.vector.app.features.settings.locale.LocalePickerFragment_GeneratedInjector;
import im.vector.app.features.settings.notifications.VectorSettingsNotificationFragment_GeneratedInjector;
import im.vector.app.features.settings.notifications.advanced.VectorSettingsAdvancedNotificationPreferenceFragment_GeneratedInjector;
import im.vector.app.features.settings.notifications.troubleshoot.VectorSettingsNotificationsTroubleshootFragment_GeneratedInjector;
import im.vector.app.features.settings.push.PushGatewaysFragment_GeneratedInjector;
import im.vector.app.features.settings.push.PushRulesFragment_GeneratedInjector;
import im.vector.app.features.settings.reactions.QuickReactionsSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.threepids.ThreePidsSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.timezone.TimezonePickerFragment;
import im.vector.app.features.settings.timezone.TimezonePickerFragment_GeneratedInjector;
import im.vector.app.features.settings.useragent.PreLoginSettingsFragment_GeneratedInjector;
import im.vector.app.features.settings.useragent.UserAgentSettings;
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder;
import im.vector.app.features.settings.useragent.VectorSettingsUserAgentFragment;
import im.vector.app.features.settings.useragent.VectorSettingsUserAgentFragment_GeneratedInjector;
import im.vector.app.features.settings.useragent.data.UaDataRepository;
import im.vector.app.features.settings.vpn.VectorSettingsVpnExclusionsFragment_GeneratedInjector;
import im.vector.app.features.share.IncomingShareFragment_GeneratedInjector;
import im.vector.app.features.signout.soft.SoftLogoutFragment_GeneratedInjector;
import im.vector.app.features.spaces.InviteRoomSpaceChooserBottomSheet_GeneratedInjector;
import im.vector.app.features.spaces.SpaceListFragment_GeneratedInjector;
import im.vector.app.features.spaces.SpaceSettingsMenuBottomSheet;
import im.vector.app.features.spaces.explore.SpaceDirectoryController;
import im.vector.app.features.spaces.explore.SpaceDirectoryFragment;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedController;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedFragment;
import im.vector.app.features.spaces.manage.SpaceAddRoomFragment;
import im.vector.app.features.spaces.manage.SpaceManageRoomsController;
import im.vector.app.features.spaces.manage.SpaceManageRoomsFragment;
import im.vector.app.features.spaces.preview.SpacePreviewFragment;
import im.vector.app.features.spaces.SpaceSettingsMenuBottomSheet_GeneratedInjector;
import im.vector.app.features.spaces.explore.SpaceDirectoryFragment_GeneratedInjector;
import im.vector.app.features.spaces.invite.SpaceInviteBottomSheet_GeneratedInjector;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedFragment_GeneratedInjector;
import im.vector.app.features.spaces.manage.AddRoomListController;
import im.vector.app.features.spaces.manage.SpaceAddRoomFragment_GeneratedInjector;
import im.vector.app.features.spaces.manage.SpaceManageRoomsFragment_GeneratedInjector;
import im.vector.app.features.spaces.manage.SpaceSettingsFragment_GeneratedInjector;
import im.vector.app.features.spaces.people.SpacePeopleFragment_GeneratedInjector;
import im.vector.app.features.spaces.preview.SpacePreviewFragment_GeneratedInjector;
import im.vector.app.features.spaces.share.ShareSpaceBottomSheet_GeneratedInjector;
import im.vector.app.features.terms.ReviewTermsFragment_GeneratedInjector;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.app.features.userdirectory.UserListFragment_GeneratedInjector;
import im.vector.app.features.widgets.WidgetFragment_GeneratedInjector;
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionBottomSheet_GeneratedInjector;
import im.vector.app.features.workers.signout.SignOutBottomSheetDialogFragment_GeneratedInjector;
import im.vector.lib.core.utils.timer.Clock;


/**
 * Each _GeneratedInjector interface in this list brings one inject method for one fragment or
 * bottom-sheet type, and this class must implement all of them to compile. Hilt reaches a
 * fragment's inject method by casting this component to that fragment's injector interface.
 * Removing a type from the list therefore breaks injection for that fragment even if its inject
 * method stays. FragmentEntryPoint is what lets Hilt ask this component for the view-model factory
 * lookup.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl
        implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        SignOutBottomSheetDialogFragment_GeneratedInjector,
        RoomWidgetPermissionBottomSheet_GeneratedInjector,
        WidgetFragment_GeneratedInjector,
        UserListFragment_GeneratedInjector,
        ReviewTermsFragment_GeneratedInjector,
        ShareSpaceBottomSheet_GeneratedInjector,
        SpacePreviewFragment_GeneratedInjector,
        SpacePeopleFragment_GeneratedInjector,
        SpaceSettingsFragment_GeneratedInjector,
        SpaceManageRoomsFragment_GeneratedInjector,
        SpaceAddRoomFragment_GeneratedInjector,
        SpaceLeaveAdvancedFragment_GeneratedInjector,
        SpaceInviteBottomSheet_GeneratedInjector,
        SpaceDirectoryFragment_GeneratedInjector,
        SpaceSettingsMenuBottomSheet_GeneratedInjector,
        SpaceListFragment_GeneratedInjector,
        InviteRoomSpaceChooserBottomSheet_GeneratedInjector,
        SoftLogoutFragment_GeneratedInjector,
        IncomingShareFragment_GeneratedInjector,
        VectorSettingsVpnExclusionsFragment_GeneratedInjector,
        VectorSettingsUserAgentFragment_GeneratedInjector,
        PreLoginSettingsFragment_GeneratedInjector,
        TimezonePickerFragment_GeneratedInjector,
        ThreePidsSettingsFragment_GeneratedInjector,
        QuickReactionsSettingsFragment_GeneratedInjector,
        PushRulesFragment_GeneratedInjector,
        PushGatewaysFragment_GeneratedInjector,
        VectorSettingsNotificationsTroubleshootFragment_GeneratedInjector,
        VectorSettingsAdvancedNotificationPreferenceFragment_GeneratedInjector,
        VectorSettingsNotificationFragment_GeneratedInjector,
        LocalePickerFragment_GeneratedInjector,
        LegalsFragment_GeneratedInjector,
        VectorSettingsLabsFragment_GeneratedInjector,
        VectorSettingsIgnoredUsersFragment_GeneratedInjector,
        HomeserverSettingsFragment_GeneratedInjector,
        FontScaleSettingFragment_GeneratedInjector,
        OutgoingKeyRequestListFragment_GeneratedInjector,
        KeyRequestsFragment_GeneratedInjector,
        IncomingKeyRequestListFragment_GeneratedInjector,
        GossipingEventsPaperTrailFragment_GeneratedInjector,
        AccountDataFragment_GeneratedInjector,
        AccountDataDetailFragment_GeneratedInjector,
        AccountDataCreateFragment_GeneratedInjector,
        VectorSettingsDevicesFragment_GeneratedInjector,
        DeviceVerificationInfoBottomSheet_GeneratedInjector,
        CrossSigningSettingsFragment_GeneratedInjector,
        DeactivateAccountFragment_GeneratedInjector,
        VectorSettingsTranslationFragment_GeneratedInjector,
        VectorSettingsSecurityPrivacyFragment_GeneratedInjector,
        VectorSettingsRootFragment_GeneratedInjector,
        VectorSettingsPreferencesFragment_GeneratedInjector,
        VectorSettingsPinFragment_GeneratedInjector,
        VectorSettingsHelpAboutFragment_GeneratedInjector,
        VectorSettingsGeneralFragment_GeneratedInjector,
        VectorSettingsBubbleAppearanceFragment_GeneratedInjector,
        VectorSettingsAdvancedSettingsFragment_GeneratedInjector,
        RoomUploadsMediaFragment_GeneratedInjector,
        RoomUploadsFilesFragment_GeneratedInjector,
        RoomUploadsFragment_GeneratedInjector,
        RoomJoinRuleChooseRestrictedFragment_GeneratedInjector,
        RoomJoinRuleFragment_GeneratedInjector,
        RoomJoinRuleBottomSheet_GeneratedInjector,
        RoomHistoryVisibilityBottomSheet_GeneratedInjector,
        RoomSettingsFragment_GeneratedInjector,
        RoomEndedPollsFragment_GeneratedInjector,
        RoomPollDetailFragment_GeneratedInjector,
        RoomActivePollsFragment_GeneratedInjector,
        RoomPollsFragment_GeneratedInjector,
        RoomPinnedMessagesFragment_GeneratedInjector,
        RoomPersonalizationSettingsFragment_GeneratedInjector,
        RoomPersonalizationFragment_GeneratedInjector,
        RoomPermissionsFragment_GeneratedInjector,
        RoomNotificationSettingsFragment_GeneratedInjector,
        RoomMemberListFragment_GeneratedInjector,
        RoomKnockRequestsFragment_GeneratedInjector,
        RoomBannedMemberListFragment_GeneratedInjector,
        RoomAliasBottomSheet_GeneratedInjector,
        RoomAliasFragment_GeneratedInjector,
        RoomAclFragment_GeneratedInjector,
        RoomProfileFragment_GeneratedInjector,
        MutualRoomsFragment_GeneratedInjector,
        DeviceTrustInfoActionFragment_GeneratedInjector,
        DeviceListFragment_GeneratedInjector,
        DeviceListBottomSheet_GeneratedInjector,
        RoomMemberProfileFragment_GeneratedInjector,
        RoomPreviewNoPreviewFragment_GeneratedInjector,
        RoomDirectoryPickerFragment_GeneratedInjector,
        PendingJoinRequestsFragment_GeneratedInjector,
        CreateRoomFragment_GeneratedInjector,
        PublicRoomsFragment_GeneratedInjector,
        EmojiChooserFragment_GeneratedInjector,
        QrCodeScannerFragment_GeneratedInjector,
        CreatePollFragment_GeneratedInjector,
        LockScreenFragment_GeneratedInjector,
        PinFragment_GeneratedInjector,
        FtueAuthTermsFragment_GeneratedInjector,
        FtueAuthLegacyStyleTermsFragment_GeneratedInjector,
        FtueAuthWebFragment_GeneratedInjector,
        FtueAuthWaitForEmailFragment_GeneratedInjector,
        FtueAuthUseCaseFragment_GeneratedInjector,
        FtueAuthSplashFragment_GeneratedInjector,
        FtueAuthSplashCarouselFragment_GeneratedInjector,
        FtueAuthSignUpSignInSelectionFragment_GeneratedInjector,
        FtueAuthServerUrlFormFragment_GeneratedInjector,
        FtueAuthServerSelectionFragment_GeneratedInjector,
        FtueAuthResetPasswordSuccessFragment_GeneratedInjector,
        FtueAuthResetPasswordMailConfirmationFragment_GeneratedInjector,
        FtueAuthResetPasswordFragment_GeneratedInjector,
        FtueAuthResetPasswordEntryFragment_GeneratedInjector,
        FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector,
        FtueAuthResetPasswordBreakerFragment_GeneratedInjector,
        FtueAuthPhoneEntryFragment_GeneratedInjector,
        FtueAuthPhoneConfirmationFragment_GeneratedInjector,
        FtueAuthPersonalizationCompleteFragment_GeneratedInjector,
        FtueAuthLoginFragment_GeneratedInjector,
        FtueAuthLegacyWaitForEmailFragment_GeneratedInjector,
        FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector,
        FtueAuthGenericTextInputFormFragment_GeneratedInjector,
        FtueAuthEmailEntryFragment_GeneratedInjector,
        FtueAuthCombinedServerSelectionFragment_GeneratedInjector,
        FtueAuthCombinedRegisterFragment_GeneratedInjector,
        FtueAuthCombinedLoginFragment_GeneratedInjector,
        FtueAuthChooseProfilePictureFragment_GeneratedInjector,
        FtueAuthChooseDisplayNameFragment_GeneratedInjector,
        FtueAuthCaptchaFragment_GeneratedInjector,
        FtueAuthAccountCreatedFragment_GeneratedInjector,
        FtueAuthAccessTokenFragment_GeneratedInjector,
        MentionsFragment_GeneratedInjector,
        MatrixToRoomSpaceFragment_GeneratedInjector,
        MatrixToBottomSheet_GeneratedInjector,
        LoginWebFragment_GeneratedInjector,
        LoginWaitForEmailFragment_GeneratedInjector,
        LoginSplashFragment_GeneratedInjector,
        LoginSignUpSignInSelectionFragment_GeneratedInjector,
        LoginServerUrlFormFragment_GeneratedInjector,
        LoginServerSelectionFragment_GeneratedInjector,
        LoginResetPasswordSuccessFragment_GeneratedInjector,
        LoginResetPasswordMailConfirmationFragment_GeneratedInjector,
        LoginResetPasswordFragment_GeneratedInjector,
        LoginGenericTextInputFormFragment_GeneratedInjector,
        LoginFragment_GeneratedInjector,
        LoginCaptchaFragment_GeneratedInjector,
        LocationPreviewFragment_GeneratedInjector,
        LiveLocationMapViewFragment_GeneratedInjector,
        ChooseLiveDurationBottomSheet_GeneratedInjector,
        LocationSharingFragment_GeneratedInjector,
        StickerPickerBottomSheet_GeneratedInjector,
        ImagePackListFragment_GeneratedInjector,
        ImagePackEditFragment_GeneratedInjector,
        ThreadListFragment_GeneratedInjector,
        HomeLayoutSettingBottomDialogFragment_GeneratedInjector,
        InvitesFragment_GeneratedInjector,
        NewChatBottomSheet_GeneratedInjector,
        HomeRoomListFragment_GeneratedInjector,
        RoomTagBottomSheet_GeneratedInjector,
        RoomSectionBottomSheet_GeneratedInjector,
        RoomListQuickActionsBottomSheet_GeneratedInjector,
        RoomListFragment_GeneratedInjector,
        RoomWidgetsBottomSheet_GeneratedInjector,
        MigrateRoomBottomSheet_GeneratedInjector,
        DisplayReadReceiptsBottomSheet_GeneratedInjector,
        ViewReactionsBottomSheet_GeneratedInjector,
        ViewEditHistoryBottomSheet_GeneratedInjector,
        MessageActionsBottomSheet_GeneratedInjector,
        SearchFragment_GeneratedInjector,
        VoiceRecorderFragment_GeneratedInjector,
        SetLinkFragment_GeneratedInjector,
        MessageComposerFragment_GeneratedInjector,
        TimelineFragment_GeneratedInjector,
        JoinReplacementRoomBottomSheet_GeneratedInjector,
        BreadcrumbsFragment_GeneratedInjector,
        NewHomeDetailFragment_GeneratedInjector,
        HomeDrawerFragment_GeneratedInjector,
        HomeDetailFragment_GeneratedInjector,
        SetIdentityServerFragment_GeneratedInjector,
        DiscoverySettingsFragment_GeneratedInjector,
        RoomDevToolStateEventListFragment_GeneratedInjector,
        RoomDevToolSendFormFragment_GeneratedInjector,
        RoomDevToolFragment_GeneratedInjector,
        RoomDevToolEditFragment_GeneratedInjector,
        UserVerificationFragment_GeneratedInjector,
        UserVerificationBottomSheet_GeneratedInjector,
        SelfVerificationFragment_GeneratedInjector,
        BootstrapWaitingFragment_GeneratedInjector,
        BootstrapSetupRecoveryKeyFragment_GeneratedInjector,
        BootstrapSaveRecoveryKeyFragment_GeneratedInjector,
        BootstrapReAuthFragment_GeneratedInjector,
        BootstrapMigrateBackupFragment_GeneratedInjector,
        BootstrapErrorFragment_GeneratedInjector,
        BootstrapEnterPassphraseFragment_GeneratedInjector,
        BootstrapConfirmPassphraseFragment_GeneratedInjector,
        BootstrapConclusionFragment_GeneratedInjector,
        BootstrapBottomSheet_GeneratedInjector,
        SharedSecuredStorageResetAllFragment_GeneratedInjector,
        SharedSecuredStoragePassphraseFragment_GeneratedInjector,
        SharedSecuredStorageKeyFragment_GeneratedInjector,
        KeysBackupSetupStep3Fragment_GeneratedInjector,
        KeysBackupSetupStep2Fragment_GeneratedInjector,
        KeysBackupSetupStep1Fragment_GeneratedInjector,
        KeysBackupSettingsFragment_GeneratedInjector,
        KeysBackupRestoreSuccessFragment_GeneratedInjector,
        KeysBackupRestoreFromPassphraseFragment_GeneratedInjector,
        KeysBackupRestoreFromKeyFragment_GeneratedInjector,
        ContactsBookFragment_GeneratedInjector,
        AttachmentsPreviewFragment_GeneratedInjector,
        AttachmentTypeSelectorBottomSheet_GeneratedInjector,
        ProfileColorPickerDialogFragment_GeneratedInjector,
        DefaultAvatarPickerDialogFragment_GeneratedInjector,
        AvatarShapePickerDialogFragment_GeneratedInjector {
  // Application-wide component. The factory and inject methods below read its providers and helper
  // methods for objects such as the avatar renderer, preferences, session, string provider and
  // formatters.
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  // Component of the enclosing activity. It supplies the activity-level pieces used here
  // (reactions summary factory, media size provider, upload and download tracker binders, message
  // color provider) and answers getHiltInternalFactoryFactory().
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  // Switching provider with id 0, held without a caching wrapper. timelineItemFactory() passes it
  // through DoubleCheck.lazy, so it is not asked for its object until the message item factory
  // first uses that Lazy.
  public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider urlMapProvider;

  // Id 1, also held bare. Like urlMapProvider, it reaches the message item factory only through
  // DoubleCheck.lazy.
  public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider liveLocationShareMessageItemFactoryProvider;

  // Id 3, wrapped in SingleCheck. Within this fragment component, the first object it resolves is
  // cached and returned by later get() calls.
  public final Provider factoryProvider;

  // Id 4, cached by SingleCheck in the same way as factoryProvider.
  public final Provider factoryProvider2;

  // Id 2, despite the field's suffix. The constructor assigns ids 3, 4, 2 and 5 to factoryProvider
  // through factoryProvider4, so the suffix is not a guide to the id when tracing which object a
  // field yields.
  public final Provider factoryProvider3;

  // Id 5, cached by SingleCheck.
  public final Provider factoryProvider4;

  // Id 6, held bare like urlMapProvider, so this component adds no caching on top of whatever the
  // switching provider does for that id.
  public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider telegramPackImporterProvider;

  // Id 7, cached by SingleCheck.
  public final Provider factoryProvider5;

  // Id 8, cached by SingleCheck. This is the last provider the constructor sets up.
  public final Provider biometricHelperFactoryProvider;

  // Takes the singleton, activity-retained and activity components and builds every fragment-level
  // provider up front. Wrapping a provider does not resolve it: no get() runs here, so no
  // dependency object exists until an inject or factory method asks for one.
  public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl(
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    // Both parent links are assigned before any provider is created. Each provider also receives
    // the same two parent objects directly as arguments, together with this.
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
    // Passing this to a provider while the constructor is still running works only because nothing
    // calls get() during construction; a provider resolved before the later fields are assigned
    // would find them null. The final integer is the id the switching provider receives, and ids 0
    // through 8 each appear exactly once in this constructor.
    urlMapProvider = new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 0);
    liveLocationShareMessageItemFactoryProvider = new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 1);
    // SingleCheck memoizes the first value the wrapped provider returns, using plain lazy
    // initialisation rather than a lock. Under concurrent first access the switching provider may
    // therefore run more than once, though callers still end up with a cached value afterwards.
    factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 3));
    factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 4));
    // Id 2 is created third, after ids 3 and 4. The order does not matter, because none of these
    // wrappers resolves anything at construction time.
    factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 2));
    factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 5));
    // Unlike its neighbours, this one is not wrapped in SingleCheck, so repeated get() calls are
    // not cached by this component.
    telegramPackImporterProvider = new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 6);
    factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 7));
    // Id 8 goes through SingleCheck like the other factory providers, so one value is kept per
    // fragment component once resolved.
    biometricHelperFactoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
        singletonCImpl, activityCImpl, this, 8));
  }

  // Builds a new controller on each call over the singleton's avatar renderer.
  // injectSpaceAddRoomFragment uses it, so each injected add-room fragment gets its own
  // controller.
  public final AddRoomListController addRoomListController() {
    // Only the controller object is new. The renderer comes from the singleton provider, and
    // whether it is shared is decided there.
    return new AddRoomListController((AvatarRenderer) singletonCImpl.avatarRendererProvider.get());
  }

  // Each call builds a new AvatarSizeProvider around a new ApplicationContextHolder. Many methods
  // below call this, so one timelineItemFactory() call ends up creating fifteen of them.
  public final AvatarSizeProvider avatarSizeProvider() {
    // The converter is whatever singletonCImpl.dimensionConverter() returns. The second argument
    // is a Zxcvbn over a fresh ApplicationContextHolder with the constant 27, the same shape
    // messageInformationDataFactory() passes to its TimelineMessageLayoutFactory. A caller that
    // wants one size provider shared between objects must keep the returned instance rather than
    // call this again.
    return new AvatarSizeProvider(singletonCImpl.dimensionConverter(),
        new Zxcvbn(new ApplicationContextHolder(singletonCImpl.context(), (byte) 0), 27));
  }

  // Builds a new BannerRenderer on each call. injectRoomMemberProfileFragment is one caller, so
  // every member profile fragment gets its own renderer object.
  public final BannerRenderer bannerRenderer() {
    // Session holder and preferences come through the singleton's providers.
    // imageContentRenderer() is a method on that component, so whether the image renderer is
    // shared is decided there.
    return new BannerRenderer((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(),
        (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
        singletonCImpl.imageContentRenderer());
  }

  // Each call also runs avatarSizeProvider() and messageInformationDataFactory(). One
  // DefaultItemFactory therefore carries its own fresh size provider and information data factory,
  // including a new TimelineMessageLayoutFactory inside the latter.
  public final DefaultItemFactory defaultItemFactory() {
    // Arguments are positional and must match DefaultItemFactory's constructor order: size
    // provider, renderer, string provider, notice formatter, then information data factory.
    return new DefaultItemFactory(avatarSizeProvider(),
        (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(),
        singletonCImpl.stringProvider(), singletonCImpl.noticeEventFormatter(), messageInformationDataFactory());
  }

  // Returns a Zxcvbn built from the singleton's color provider and the constant 4. A new object is
  // made per call, so each member profile fragment injected below gets its own instance in
  // galleryOrCameraDialogHelperFactory.
  public final Zxcvbn galleryOrCameraDialogHelperFactory() {
    return new Zxcvbn(singletonCImpl.colorProvider(), 4);
  }

  // Each archiver is paired with a repository made by imagePackRepository() on that same call. Two
  // archivers built here never share a repository object, though the singleton-provided parts
  // inside the repositories may be shared.
  public final ImagePackArchiver imagePackArchiver() {
    return new ImagePackArchiver((Context) singletonCImpl.applicationContextModule.buildMeta,
        (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), imagePackRepository());
  }

  public final ImagePackRepository imagePackRepository() {
    // All four arguments come from singleton-component providers, so the repository wraps whatever
    // those providers hand out. Only the ImagePackRepository object itself is new on each call.
    return new ImagePackRepository((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(),
        (ImagePackProvider) singletonCImpl.imagePackProvider.get(),
        (ImagePackDiskCache) singletonCImpl.imagePackDiskCacheProvider2.get(),
        (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get());
  }

  // Each call builds a new TimelineMessageLayoutFactory, a new device info use case and a new
  // StringArrayProvider. It also builds two separate ApplicationContextHolder instances, one inside
  // the Zxcvbn and one passed directly. The reactions summary factory is the activity's shared one,
  // so every fragment in that activity uses the same object.
  public final MessageInformationDataFactory messageInformationDataFactory() {
    // _$$Nest$msession is the singleton component's session accessor. It is called three times in
    // this expression: for the data factory, for the layout factory and for the
    // SingleDependencyHolder with constant 8. Each receives what the accessor returns at build
    // time. The arguments are positional, so a reordering must follow the constructor of each
    // class exactly.
    return new MessageInformationDataFactory(
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
        new TimelineMessageLayoutFactory(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
            new Zxcvbn(new ApplicationContextHolder(singletonCImpl.context(), (byte) 0), 27),
            singletonCImpl.defaultLocaleProvider(), singletonCImpl.resources(),
            new ApplicationContextHolder(singletonCImpl.context(), (byte) 0),
            (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl)),
        (ReactionsSummaryFactory) activityCImpl.reactionsSummaryFactoryProvider.get(),
        new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), 1),
        (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
        (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get(),
        new SingleDependencyHolder(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl), 8),
        new StringArrayProvider(singletonCImpl.resources()));
  }

  // Builds a new attributes factory on each call, with a fresh avatarSizeProvider() inside.
  // timelineItemFactory() calls this several times, so its sub-factories hold separate attribute
  // factories rather than one shared one.
  public final MessageItemAttributesFactory messageItemAttributesFactory() {
    // The message color provider is fetched from the activity component through its nest accessor,
    // so whether it is shared is decided by that component. The renderer and emoji font provider
    // come from singleton providers, and stringProvider(), displayableEventFormatter() and
    // userPreferencesProvider() are method calls on the singleton.
    return new MessageItemAttributesFactory((AvatarRenderer) singletonCImpl.avatarRendererProvider.get(),
        DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$mmessageColorProvider(activityCImpl),
        avatarSizeProvider(), singletonCImpl.stringProvider(), singletonCImpl.displayableEventFormatter(),
        singletonCImpl.userPreferencesProvider(),
        (EmojiCompatFontProvider) singletonCImpl.emojiCompatFontProvider.get());
  }

  // Every notice item factory gets its own messageInformationDataFactory() and
  // avatarSizeProvider() results. timelineItemFactory() calls this method directly and also
  // through RoomCreateItemFactory, the Zxcvbn wrapper and ViewStateBinding, producing a separate
  // notice factory for each.
  public final NoticeItemFactory noticeItemFactory() {
    // The order here is formatter, renderer, information data factory, then size provider. That
    // differs from DefaultItemFactory, so the two constructors should not be assumed to share an
    // argument order.
    return new NoticeItemFactory(singletonCImpl.noticeEventFormatter(),
        (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), messageInformationDataFactory(),
        avatarSizeProvider());
  }

  // Builds a room list item factory mostly from singleton helpers. It calls no other factory
  // method in this class, so it is lighter than the timeline factories.
  public final RoomSummaryItemFactory roomSummaryItemFactory() {
    // stringProvider() is called twice: once for the factory itself and once inside a new
    // TypingHelper. The two receive whatever that singleton method returns on each call.
    return new RoomSummaryItemFactory(singletonCImpl.displayableEventFormatter(),
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
        singletonCImpl.stringProvider(), new TypingHelper(singletonCImpl.stringProvider()),
        (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), singletonCImpl.defaultErrorFormatter(),
        (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
        (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get());
  }

  // Each handler receives the singleton context twice, once wrapped in a new
  // ApplicationContextHolder (with the byte constant 0) and once as the plain Context.
  public final ShareIntentHandler shareIntentHandler() {
    return new ShareIntentHandler(new ApplicationContextHolder(singletonCImpl.context(), (byte) 0),
        singletonCImpl.context());
  }

  // Combines user preferences, the redacted content restorer and the active session data source
  // into a new helper on each call. timelineItemFactory() calls it once for the helper it passes
  // to TimelineItemFactory.
  public final TimelineEventVisibilityHelper timelineEventVisibilityHelper() {
    // The restorer and session data source come through singleton providers, while
    // userPreferencesProvider() is a method call on the singleton, so sharing of each is decided
    // there.
    return new TimelineEventVisibilityHelper(singletonCImpl.userPreferencesProvider(),
        (RedactedContentRestorer) singletonCImpl.redactedContentRestorerProvider.get(),
        (ActiveSessionDataSource) singletonCImpl.activeSessionDataSourceProvider.get());
  }

  // Assembles the complete timeline item factory from scratch on each call. Because
  // messageInformationDataFactory(), messageItemAttributesFactory(), avatarSizeProvider(),
  // noticeItemFactory() and defaultItemFactory() each build new objects, the sub-factories below
  // do not share those helpers with one another. Objects fetched from singleton or activity
  // providers, such as the reactions summary factory, preferences and the media gates, are the
  // points where they can share state.
  public final TimelineItemFactory timelineItemFactory() {
    // TimelineItemFactory takes, in order: the message factory, encrypted factory, notice factory,
    // default factory, an ItemPollOptionBinding with constant 15, a room-create factory, a Zxcvbn
    // over a notice factory with constant 21, a ViewStateBinding, the visibility helper, then
    // three singleton objects. DoubleCheck.lazy wraps the HTML renderer, location pin,
    // urlMapProvider and the live-location provider, deferring their get() until first use.
    // Because new Lazy wrappers are made on every call, each returned factory resolves those
    // lazily on its own. The HTML renderer, by contrast, is fetched eagerly in
    // timelineRetrieversFactory().
    return new TimelineItemFactory(
        new MessageItemFactory(new ApplicationContextHolder(singletonCImpl.context(), (byte) 0),
            singletonCImpl.colorProvider(), singletonCImpl.dimensionConverter(),
            (TimelineMediaSizeProvider) activityCImpl.timelineMediaSizeProvider.get(),
            DoubleCheck.lazy(singletonCImpl.eventHtmlRendererProvider),
            (VectorHtmlCompressor) singletonCImpl.vectorHtmlCompressorProvider.get(),
            (EventTextRenderer.Factory) singletonCImpl.factoryProvider2.get(), singletonCImpl.stringProvider(),
            singletonCImpl.imageContentRenderer(), messageInformationDataFactory(), messageItemAttributesFactory(),
            (ContentUploadStateTrackerBinder) activityCImpl.contentUploadStateTrackerBinderProvider.get(),
            (ContentDownloadStateTrackerBinder) activityCImpl.contentDownloadStateTrackerBinderProvider.get(),
            defaultItemFactory(), noticeItemFactory(), avatarSizeProvider(),
            (PillsPostProcessor.Factory) singletonCImpl.factoryProvider.get(),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl),
            new SpanUtils((EmojiSpanify) singletonCImpl.emojiCompatWrapperProvider.get()),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
            (Clock) singletonCImpl.providesDefaultClockProvider.get(),
            (AudioMessagePlaybackTracker) singletonCImpl.audioMessagePlaybackTrackerProvider.get(),
            DoubleCheck.lazy(singletonCImpl.locationPinProvider),
            (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
            (PreservedMediaStore) singletonCImpl.preservedMediaStoreProvider.get(),
            DoubleCheck.lazy(urlMapProvider), DoubleCheck.lazy(liveLocationShareMessageItemFactoryProvider),
            new InitSyncStepFormatter(singletonCImpl.stringProvider(), new PollOptionViewStateFactory()),
            (ProcessBodyOfReplyToEventUseCase) singletonCImpl.processBodyOfReplyToEventUseCaseProvider.get(),
            (RichMessageBodyRenderer) singletonCImpl.richMessageBodyRendererProvider.get(),
            (MediaContentRevealManager) singletonCImpl.mediaContentRevealManagerProvider.get(),
            (SendingMediaGate) singletonCImpl.sendingMediaGateProvider.get(),
            (PgpDecryptor) singletonCImpl.pgpDecryptorProvider.get(),
            (MessageTranslationStore) singletonCImpl.messageTranslationStoreProvider.get(),
            singletonCImpl.displayableEventFormatter()),
        new EncryptedItemFactory(messageInformationDataFactory(), singletonCImpl.colorProvider(),
            singletonCImpl.stringProvider(), avatarSizeProvider(), singletonCImpl.drawableProvider(),
            messageItemAttributesFactory(), (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get()),
        noticeItemFactory(), defaultItemFactory(),
        new ItemPollOptionBinding(messageItemAttributesFactory(),
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$mmessageColorProvider(activityCImpl),
            singletonCImpl.stringProvider(), messageInformationDataFactory(), avatarSizeProvider(),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl), 15),
        new RoomCreateItemFactory(singletonCImpl.stringProvider(), singletonCImpl.userPreferencesProvider(),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
            noticeItemFactory()),
        new Zxcvbn(noticeItemFactory(), 21),
        new ViewStateBinding(
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$mmessageColorProvider(activityCImpl),
            messageInformationDataFactory(), messageItemAttributesFactory(), avatarSizeProvider(),
            noticeItemFactory(), singletonCImpl.userPreferencesProvider(), singletonCImpl.stringProvider(),
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl)),
        timelineEventVisibilityHelper(), singletonCImpl.userPreferencesProvider(),
        (RedactedContentRestorer) singletonCImpl.redactedContentRestorerProvider.get(),
        (SendingMediaGate) singletonCImpl.sendingMediaGateProvider.get());
  }

  // Unlike timelineItemFactory(), this calls no other factory method here. Apart from the outer
  // object and the SpanUtils, every argument is taken from a singleton or activity provider or
  // accessor, so repeated calls differ only in those two new objects.
  public final TimelineRetrieversFactory timelineRetrieversFactory() {
    // Here eventHtmlRendererProvider.get() runs immediately, so the HTML renderer is resolved when
    // the retrievers factory is built, whereas timelineItemFactory() delays it through
    // DoubleCheck.lazy. The message color provider again comes from the activity's nest accessor.
    return new TimelineRetrieversFactory(
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
        (BuildMeta) singletonCImpl.providesBuildMetaProvider.get(),
        (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get(),
        singletonCImpl.displayableEventFormatter(),
        (PillsPostProcessor.Factory) singletonCImpl.factoryProvider.get(),
        (EventTextRenderer.Factory) singletonCImpl.factoryProvider2.get(),
        (MediaContentRevealManager) singletonCImpl.mediaContentRevealManagerProvider.get(),
        DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$mmessageColorProvider(activityCImpl),
        (VectorHtmlCompressor) singletonCImpl.vectorHtmlCompressorProvider.get(),
        (EventHtmlRenderer) singletonCImpl.eventHtmlRendererProvider.get(),
        new SpanUtils((EmojiSpanify) singletonCImpl.emojiCompatWrapperProvider.get()),
        singletonCImpl.imageContentRenderer(),
        (RichMessageBodyRenderer) singletonCImpl.richMessageBodyRendererProvider.get(),
        (PgpDecryptor) singletonCImpl.pgpDecryptorProvider.get(),
        (MessageTranslationStore) singletonCImpl.messageTranslationStoreProvider.get(),
        (PgpServiceManager) singletonCImpl.pgpServiceManagerProvider.get(),
        (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get(),
        (RedactedContentRestorer) singletonCImpl.redactedContentRestorerProvider.get());
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // View-model factory lookup is delegated unchanged, so fragments in this component use the
    // same InternalFactoryFactory as their activity and pick up its default view-model factories.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  // The member profile's fields: the singleton's shared helpers, the fragment component's banner
  // renderer and picker factory, and a controller of its own.
  @Override
  public void injectRoomMemberProfileFragment(RoomMemberProfileFragment fragment) {
    // The navigator and avatar renderer come through singleton providers, so the fragment gets
    // whatever those providers hand out.
    fragment.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
    fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
    // defaultErrorFormatter() is a method on the singleton, so whether this formatter is shared
    // with other fragments is decided by that method, not here.
    fragment.errorFormatter = singletonCImpl.defaultErrorFormatter();
    // The session is read through the singleton's accessor at injection time. The field holds the
    // value that accessor returned when this method ran.
    fragment.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
    fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
    // The color provider is taken from the singleton's matrixItemColorProvider field. The cast
    // assumes that provider yields a MatrixItemColorProvider.
    fragment.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
    // A new BannerRenderer is made for each injection, so two member profile fragments never hold
    // the same banner renderer object.
    fragment.bannerRenderer = bannerRenderer();
    // Each fragment gets its own controller, built over the singleton's string provider.
    fragment.roomMemberProfileController = new RoomMemberProfileController(singletonCImpl.stringProvider());
    // This is the Zxcvbn from galleryOrCameraDialogHelperFactory(), built new for this injection
    // with the color provider and the constant 4.
    fragment.galleryOrCameraDialogHelperFactory = galleryOrCameraDialogHelperFactory();
  }

  // The space screens' fields: their controllers, built here over the singleton's helpers.
  @Override
  public void injectSpaceLeaveAdvancedFragment(SpaceLeaveAdvancedFragment fragment) {
    // A new controller per injection; only the renderer and string provider inside it can be
    // shared with other fragments.
    fragment.controller = new SpaceLeaveAdvancedController((AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), singletonCImpl.stringProvider());
  }

  @Override
  public void injectSpaceDirectoryFragment(SpaceDirectoryFragment fragment) {
    // The directory controller also gets the singleton's error formatter. The navigator on the
    // next line is assigned separately, so this controller is built without it.
    fragment.controller = new SpaceDirectoryController((AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), singletonCImpl.stringProvider(), singletonCImpl.defaultErrorFormatter());
    fragment.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
  }

  @Override
  public void injectSpaceManageRoomsFragment(SpaceManageRoomsFragment fragment) {
    // The field is named epoxyController on this fragment, unlike controller on the leave and
    // directory fragments. A new SpaceManageRoomsController is built per injection.
    fragment.epoxyController = new SpaceManageRoomsController((AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), singletonCImpl.stringProvider());
  }

  @Override
  public void injectSpaceAddRoomFragment(SpaceAddRoomFragment fragment) {
    // Goes through addRoomListController(), so the add-room fragment gets a fresh controller over
    // the singleton's avatar renderer.
    fragment.addRoomListController = addRoomListController();
  }

  @Override
  public void injectSpacePreviewFragment(SpacePreviewFragment fragment) {
    // The preview fragment receives only the avatar renderer; nothing else is assigned by this
    // method.
    fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
  }

  @Override
  public void injectSpaceSettingsMenuBottomSheet(SpaceSettingsMenuBottomSheet fragment) {
    // Same single assignment as the preview fragment: the singleton's avatar renderer.
    fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
  }

  @Override
  public void injectVectorSettingsUserAgentFragment(VectorSettingsUserAgentFragment fragment) {
    // All three user-agent fields come from singleton providers, so this fragment shares them with
    // any other holder of those providers' values.
    fragment.userAgentSettings = (UserAgentSettings) singletonCImpl.userAgentSettingsProvider.get();
    // The spoof builder is taken from its own singleton provider, separate from
    // userAgentSettingsProvider.
    fragment.spoofBuilder = (UserAgentSpoofBuilder) singletonCImpl.userAgentSpoofBuilderProvider.get();
    // The data repository also comes straight from a singleton provider; no new object is built
    // for this fragment.
    fragment.dataRepository = (UaDataRepository) singletonCImpl.uaDataRepositoryProvider.get();
  }

  // Nothing is assigned for TimezonePickerFragment. The method exists because this class
  // implements TimezonePickerFragment_GeneratedInjector, which requires it.
  @Override
  public void injectTimezonePickerFragment(TimezonePickerFragment fragment) {
  }
}
