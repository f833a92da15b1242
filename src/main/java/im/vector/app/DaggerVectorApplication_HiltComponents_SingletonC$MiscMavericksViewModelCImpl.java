/*
 * Hands Mavericks a map from twenty-six view model classes to their assisted factories. The
 * classes cover attachments, contacts, crypto setup and verification, discovery, location, polls,
 * sharing, terms, user lists and widgets. The constructor stores twenty-seven SingleCheck-wrapped
 * switching providers, each given the singleton component, this component, an id and the value 2.
 * None of them is asked for a value until getViewModelFactories runs, and after that each factory
 * is cached and reused. The singleton component and this component are the only state the
 * providers share.
 */
package im.vector.app;

import dagger.internal.SingleCheck;
import com.airbnb.mvrx.MavericksViewModel;
import dagger.internal.MapBuilder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.features.attachments.AttachmentTypeSelectorViewModel;
import im.vector.app.features.contactsbook.ContactsBookViewModel;
import im.vector.app.features.createdirect.CreateDirectRoomViewModel;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsViewModel;
import im.vector.app.features.crypto.quads.SharedSecureStorageViewModel;
import im.vector.app.features.crypto.recover.BootstrapSharedViewModel;
import im.vector.app.features.crypto.verification.self.SelfVerificationViewModel;
import im.vector.app.features.crypto.verification.user.UserVerificationViewModel;
import im.vector.app.features.devtools.RoomDevToolViewModel;
import im.vector.app.features.discovery.DiscoverySettingsViewModel;
import im.vector.app.features.discovery.change.SetIdentityServerViewModel;
import im.vector.app.features.invite.InviteUsersToRoomViewModel;
import im.vector.app.features.location.LocationSharingViewModel;
import im.vector.app.features.location.live.map.LiveLocationMapViewModel;
import im.vector.app.features.location.preview.LocationPreviewViewModel;
import im.vector.app.features.matrixto.MatrixToBottomSheetViewModel;
import im.vector.app.features.media.VectorAttachmentViewerViewModel;
import im.vector.app.features.mentions.MentionsViewModel;
import im.vector.app.features.poll.create.CreatePollViewModel;
import im.vector.app.features.qrcode.QrCodeScannerViewModel;
import im.vector.app.features.share.IncomingShareViewModel;
import im.vector.app.features.signout.soft.SoftLogoutViewModel;
import im.vector.app.features.terms.ReviewTermsViewModel;
import im.vector.app.features.userdirectory.UserListViewModel;
import im.vector.app.features.widgets.WidgetViewModel;
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionViewModel;
import java.util.Map;


import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import im.vector.app.core.di.MiscHiltMavericksEntryPoint;

public final class DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl implements MiscHiltMavericksEntryPoint, GeneratedComponent {
  /**
   * Parent component, passed to every switching provider; no method of this class reads from it
   * directly.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
  /**
   * Raw Provider fields, so get returns Object and a factory's type is checked only where a caller
   * casts it. Each is assigned once in the constructor.
   */
  public final Provider factoryProvider;
  public final Provider factoryProvider2;
  public final Provider factoryProvider3;
  public final Provider factoryProvider4;
  public final Provider factoryProvider5;
  public final Provider factoryProvider6;
  public final Provider factoryProvider7;
  public final Provider factoryProvider8;
  public final Provider factoryProvider9;
  public final Provider factoryProvider10;
  public final Provider factoryProvider11;
  public final Provider factoryProvider12;
  public final Provider factoryProvider13;
  public final Provider factoryProvider14;
  public final Provider factoryProvider15;
  public final Provider factoryProvider16;
  public final Provider factoryProvider17;
  public final Provider factoryProvider18;
  public final Provider factoryProvider19;
  public final Provider factoryProvider20;
  public final Provider factoryProvider21;
  public final Provider factoryProvider22;
  public final Provider factoryProvider23;
  public final Provider factoryProvider24;
  public final Provider factoryProvider25;
  public final Provider factoryProvider26;
  public final Provider factoryProvider27;

  /**
   * Assigns fields only and calls no get, so no provider can read one of this component's fields
   * before it is set. The ids starting from 0 also appear in the home component; the two
   * components differ in the last argument, which is 1 there and 2 here.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl(
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // Each provider is a switching provider identified by its numeric id.
    factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 2));
    // SingleCheck hands back its first delegate value on all later gets. It does not lock, so
    // racing first calls may each build a factory.
    factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 2));
    factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 2));
    factoryProvider4 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 2));
    factoryProvider5 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 2));
    factoryProvider6 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 2));
    factoryProvider7 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 2));
    factoryProvider8 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 2));
    // factoryProvider through factoryProvider24 each take the id one below their field number;
    // factoryProvider9, for example, takes id 8.
    factoryProvider9 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 2));
    factoryProvider10 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 2));
    factoryProvider11 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 10, 2));
    factoryProvider12 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 2));
    factoryProvider13 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 2));
    factoryProvider14 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 2));
    factoryProvider15 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 14, 2));
    factoryProvider16 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 15, 2));
    factoryProvider17 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 16, 2));
    factoryProvider18 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 17, 2));
    factoryProvider19 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 18, 2));
    factoryProvider20 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 19, 2));
    factoryProvider21 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 20, 2));
    factoryProvider22 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 21, 2));
    factoryProvider23 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 22, 2));
    // factoryProvider24 takes id 23, the last field in the one-below run.
    factoryProvider24 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 23, 2));
    // The next two swap order: factoryProvider25 takes id 25 and factoryProvider26 takes id 24, so
    // the field name alone does not give the id.
    factoryProvider25 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 25, 2));
    factoryProvider26 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 24, 2));
    // Last provider, id 26. Ids 0 to 26 are each used exactly once across the 27 fields.
    factoryProvider27 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 26, 2));
  }

  /** The view model factories of this component, by view model class, as Mavericks asks for them. */
  @Override
  public final Map<Class<? extends MavericksViewModel<?>>, MavericksAssistedViewModelFactory<?, ?>> getViewModelFactories() {
    // Builds a new map each call, with a size hint of 26 matching the put calls. The factories
    // come from SingleCheck, so repeated calls share the same instances and only the first call
    // asks each switching provider. The raw Map cast is unchecked, so a wrong factory type fails
    // only where Mavericks uses it. Trace: WidgetViewModel takes factoryProvider26 (id 24), and
    // RoomWidgetPermissionViewModel takes factoryProvider27 (id 26).
    return (Map) MapBuilder.newMapBuilder(26)
        .put(AttachmentTypeSelectorViewModel.class, factoryProvider.get())
        .put(ContactsBookViewModel.class, factoryProvider2.get())
        .put(MentionsViewModel.class, factoryProvider3.get())
        .put(CreateDirectRoomViewModel.class, factoryProvider4.get())
        .put(KeysBackupSettingsViewModel.class, factoryProvider5.get())
        .put(SharedSecureStorageViewModel.class, factoryProvider6.get())
        .put(BootstrapSharedViewModel.class, factoryProvider7.get())
        .put(SelfVerificationViewModel.class, factoryProvider8.get())
        .put(UserVerificationViewModel.class, factoryProvider9.get())
        .put(RoomDevToolViewModel.class, factoryProvider10.get())
        .put(DiscoverySettingsViewModel.class, factoryProvider11.get())
        .put(SetIdentityServerViewModel.class, factoryProvider12.get())
        .put(InviteUsersToRoomViewModel.class, factoryProvider13.get())
        .put(LocationSharingViewModel.class, factoryProvider14.get())
        .put(LiveLocationMapViewModel.class, factoryProvider15.get())
        .put(LocationPreviewViewModel.class, factoryProvider16.get())
        .put(MatrixToBottomSheetViewModel.class, factoryProvider17.get())
        .put(VectorAttachmentViewerViewModel.class, factoryProvider18.get())
        .put(CreatePollViewModel.class, factoryProvider19.get())
        .put(QrCodeScannerViewModel.class, factoryProvider20.get())
        .put(IncomingShareViewModel.class, factoryProvider21.get())
        .put(SoftLogoutViewModel.class, factoryProvider22.get())
        .put(ReviewTermsViewModel.class, factoryProvider23.get())
        .put(UserListViewModel.class, factoryProvider24.get())
        .put(WidgetViewModel.class, factoryProvider26.get())
        .put(RoomWidgetPermissionViewModel.class, factoryProvider27.get())
        .build();
  }
}
