package im.vector.app;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.platform.ConfigurationViewModel;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.configuration.VectorConfiguration;
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromKeyViewModel;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromPassphraseViewModel;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreSharedViewModel;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupSharedViewModel;
import im.vector.app.features.discovery.DiscoverySharedViewModel;
import im.vector.app.features.home.HomeSharedActionViewModel;
import im.vector.app.features.home.room.detail.RoomDetailSharedActionViewModel;
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider;
import im.vector.app.features.home.room.detail.timeline.action.MessageSharedActionViewModel;
import im.vector.app.features.home.room.detail.timeline.helper.ContentDownloadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.ContentUploadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.ReactionsSummaryFactory;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider;
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsSharedActionViewModel;
import im.vector.app.features.home.room.list.actions.RoomListSharedActionViewModel;
import im.vector.app.features.imagepack.EmojiShortNames;
import im.vector.app.features.imagepack.edit.ImagePackArchiver;
import im.vector.app.features.imagepack.edit.ImagePackRepository;
import im.vector.app.features.imagepack.telegram.TelegramBotApi;
import im.vector.app.features.imagepack.telegram.TelegramPackImporter;
import im.vector.app.features.reactions.EmojiChooserViewModel;
import im.vector.app.features.reactions.EmojiPickerSectionFactory;
import im.vector.app.features.roomdirectory.RoomDirectorySharedActionViewModel;
import im.vector.app.features.roomprofile.RoomProfileSharedActionViewModel;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetSharedActionViewModel;
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilitySharedActionViewModel;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleSharedActionViewModel;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.spaces.SpacePreviewSharedActionViewModel;
import im.vector.app.features.spaces.people.SpacePeopleSharedActionViewModel;
import im.vector.app.features.userdirectory.UserListSharedActionViewModel;
import im.vector.lib.core.utils.timer.Clock;

import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.session.Session;

/**
 * A single Provider implementation that serves many bindings. The pair (classId, id) picks one
 * branch of get(). Nothing is cached here: each call to get() runs its branch again. Ids that
 * construct an object therefore hand out a new instance every time.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider implements Provider {
    // Selects which merged component this provider serves; id selects the binding within it.
    public final int classId;
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Typed as GeneratedComponent because its real type depends on classId. With classId 0 it must
     * be an ActivityCImpl, and with classId 1 a HomeMavericksViewModelCImpl. Any other pairing
     * fails with a ClassCastException inside get(). The other classIds never read this field.
     */
    public final GeneratedComponent activityCImpl;
    public final int id;

    /**
     * The parameter order is id then classId, the reverse of the field order above. Both are ints,
     * so swapping them at a call site still compiles and silently selects a different binding, or
     * reaches an AssertionError.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, GeneratedComponent generatedComponent, int id, int classId) {
        this.classId = classId;
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = generatedComponent;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (classId)
        {
            case 0:
                // This cast runs on every get() for classId 0, even for ids that only use the
                // singleton component.
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl daggervectorapplication_hiltcomponents_singletonc_activitycimpl = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl)activityCImpl;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl daggervectorapplication_hiltcomponents_singletonc_singletonc = singletonCImpl;
                int activityId = id;
                // Every branch of this inner switch returns or throws. So control never falls
                // through into the classId 1 table below. A new case that forgets to return would
                // run that table with the wrong component cast.
                switch (activityId)
                {
                default:
                    throw new AssertionError(activityId);

                case 0:
                    // This is the only id here that draws a dependency from the activity component
                    // instead of the singleton component. It needs the cast made above.
                    EmojiPickerSectionFactory emojipickersectionfactory = DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$memojiPickerSectionFactory(daggervectorapplication_hiltcomponents_singletonc_activitycimpl);
                    return new EmojiChooserViewModel(emojipickersectionfactory);

                case 1:
                    StringProvider stringprovider = daggervectorapplication_hiltcomponents_singletonc_singletonc.stringProvider();
                    return new KeysBackupRestoreFromKeyViewModel(stringprovider);

                case 2:
                    StringProvider sharedStringProvider = daggervectorapplication_hiltcomponents_singletonc_singletonc.stringProvider();
                    // The provider fields are typed to return Object, so each value is cast to the
                    // expected type at the point of use.
                    Matrix matrix = (Matrix)daggervectorapplication_hiltcomponents_singletonc_singletonc.providesMatrixProvider.get();
                    return new KeysBackupRestoreSharedViewModel(sharedStringProvider, matrix);

                case 3:
                    StringProvider passphraseStringProvider = daggervectorapplication_hiltcomponents_singletonc_singletonc.stringProvider();
                    return new KeysBackupRestoreFromPassphraseViewModel(passphraseStringProvider);

                case 4:
                    Clock clock = (Clock)daggervectorapplication_hiltcomponents_singletonc_singletonc.providesDefaultClockProvider.get();
                    // A new SharedKeyBackupPreference is created for every view model. Instances
                    // never share one through this provider.
                    SharedKeyBackupPreference sharedkeybackuppreference = new SharedKeyBackupPreference();
                    return new KeysBackupSetupSharedViewModel(clock, sharedkeybackuppreference);

                case 5:
                    VectorConfiguration vectorconfiguration = daggervectorapplication_hiltcomponents_singletonc_singletonc.vectorConfiguration();
                    return new ConfigurationViewModel(vectorconfiguration);

                case 6:
                    return new UserListSharedActionViewModel();

                case 7:
                    // The session is looked up when get() runs, not when this provider is
                    // constructed. A view model built later may therefore receive a different
                    // session than one built earlier.
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(daggervectorapplication_hiltcomponents_singletonc_singletonc);
                    return new HomeSharedActionViewModel(session);

                case 8:
                    return new MessageSharedActionViewModel();

                case 9:
                    return new RoomListQuickActionsSharedActionViewModel();

                case 10:
                    return new RoomAliasBottomSheetSharedActionViewModel();

                case 11:
                    return new RoomHistoryVisibilitySharedActionViewModel();

                case 12:
                    return new RoomJoinRuleSharedActionViewModel();

                case 13:
                    return new RoomDirectorySharedActionViewModel();

                case 14:
                    return new RoomDetailSharedActionViewModel();

                case 15:
                    return new RoomProfileSharedActionViewModel();

                case 16:
                    return new DiscoverySharedViewModel();

                case 17:
                    return new SpacePreviewSharedActionViewModel();

                case 18:
                    return new SpacePeopleSharedActionViewModel();

                case 19:
                    return new RoomListSharedActionViewModel();

                case 20:
                    // Unlike the neighbouring ids, this returns an instance of a nested helper
                    // class that holds a reference to this provider. The second argument is handed
                    // to it unchanged. The spaces table at the bottom creates the same class with
                    // 1.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1(this, 0);

                case 21:
                    return new ReactionsSummaryFactory();

                case 22:
                    ActiveSessionHolder activesessionholder = (ActiveSessionHolder)daggervectorapplication_hiltcomponents_singletonc_singletonc.activeSessionHolderProvider.get();
                    // The colour provider comes from the activity component. The session holder
                    // and error formatter come from the singleton component. Constructor argument
                    // order must match ContentUploadStateTrackerBinder.
                    MessageColorProvider messagecolorprovider = DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl._$$Nest$mmessageColorProvider(daggervectorapplication_hiltcomponents_singletonc_activitycimpl);
                    DefaultErrorFormatter defaulterrorformatter = daggervectorapplication_hiltcomponents_singletonc_singletonc.defaultErrorFormatter();
                    return new ContentUploadStateTrackerBinder(activesessionholder, messagecolorprovider, defaulterrorformatter);

                case 23:
                    ActiveSessionHolder downloadSessionHolder = (ActiveSessionHolder)daggervectorapplication_hiltcomponents_singletonc_singletonc.activeSessionHolderProvider.get();
                    return new ContentDownloadStateTrackerBinder(downloadSessionHolder);

                case 24:
                    Resources resources = daggervectorapplication_hiltcomponents_singletonc_singletonc.resources();
                    VectorPreferences vectorpreferences = (VectorPreferences)daggervectorapplication_hiltcomponents_singletonc_singletonc.vectorPreferencesProvider.get();
                    return new TimelineMediaSizeProvider(resources, vectorpreferences);

                case 25:
                    // A fresh pool is created on each call. Two consumers share recycled views
                    // only if they hold on to the same returned pool.
                    return new RecyclerView.RecycledViewPool();

                case 26:
                    // The activity field is typed Object, so its type is checked here, at request
                    // time.
                    Object activity = daggervectorapplication_hiltcomponents_singletonc_activitycimpl.activity;
                    FragmentActivity fragmentactivity;
                    try
                    {
                        fragmentactivity = (FragmentActivity)activity;
                    }
                    catch (ClassCastException classcastexception)
                    {
                        // The ClassCastException is rethrown as an IllegalStateException. The
                        // message embeds the activity's string form, and the original exception is
                        // kept as the cause.
                        throw new IllegalStateException((new StringBuilder()).append("Expected activity to be a FragmentActivity: ").append(activity).toString(), classcastexception);
                    }
                    // Casting null never throws, so the try block above only rejects non-null
                    // activities of the wrong type. A null activity reaches this call unchanged.
                    Preconditions.checkNotNullFromProvides(fragmentactivity);
                    return fragmentactivity;
                }

            case 1:
                // Ids in this table reach the home component through this cast. That includes the
                // importer below, which reads its singletonCImpl field.
                DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl daggervectorapplication_hiltcomponents_singletonc_homemavericksviewmodelcimpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl)activityCImpl;
                int homeId = id;
                switch (homeId)
                {
                default:
                    throw new AssertionError(homeId);

                case 0:
                    // The selector passed to the helper is not the id. For example, id 0 passes 0,
                    // ids 1 to 8 pass 19 and 22 to 28, and ids 9 to 24 pass 1 to 14. Change this
                    // mapping only as a whole table, because shifting one entry makes another id
                    // build a different object.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 0);

                case 1:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 19);

                case 2:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 22);

                case 3:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 23);

                case 4:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 24);

                case 5:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 25);

                case 6:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 26);

                case 7:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 27);

                case 8:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 28);

                case 9:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 1);

                case 10:
                    // Some dependencies come from this provider's singleton component. The
                    // archiver's dependencies are reached through the home component's own
                    // singletonCImpl field. Both are expected to refer to the same singleton
                    // graph.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl importerSingletonCImpl = singletonCImpl;
                    // The buildMeta field is read as the application Context. If it held anything
                    // else, the cast would throw before any importer is built.
                    Context context = (Context)importerSingletonCImpl.applicationContextModule.buildMeta;
                    TelegramBotApi telegrambotapi = (TelegramBotApi)importerSingletonCImpl.telegramBotApiProvider.get();
                    // Every importer receives its own StatelessDependency.
                    StatelessDependency featuresFlags = new StatelessDependency();
                    // imagePackRepository$1() is called twice, here for the archiver and again for
                    // the importer. Whether both get the same repository depends on that method,
                    // not on this code.
                    ImagePackArchiver imagepackarchiver = new ImagePackArchiver((Context)daggervectorapplication_hiltcomponents_singletonc_homemavericksviewmodelcimpl.singletonCImpl.applicationContextModule.buildMeta, (ActiveSessionHolder)daggervectorapplication_hiltcomponents_singletonc_homemavericksviewmodelcimpl.singletonCImpl.activeSessionHolderProvider.get(), daggervectorapplication_hiltcomponents_singletonc_homemavericksviewmodelcimpl.imagePackRepository$1());
                    ImagePackRepository imagepackrepository = daggervectorapplication_hiltcomponents_singletonc_homemavericksviewmodelcimpl.imagePackRepository$1();
                    VectorPreferences vectorpreferences = (VectorPreferences)importerSingletonCImpl.vectorPreferencesProvider.get();
                    StringProvider stringprovider = importerSingletonCImpl.stringProvider();
                    EmojiShortNames emojishortnames = (EmojiShortNames)importerSingletonCImpl.emojiShortNamesProvider.get();
                    // The argument order must match the TelegramPackImporter constructor exactly.
                    // Several arguments share no type, but swapping same-typed ones would compile.
                    return new TelegramPackImporter(context, telegrambotapi, featuresFlags, imagepackarchiver, imagepackrepository, vectorpreferences, stringprovider, emojishortnames);

                case 11:
                    // This helper takes no reference to this provider, only a number. The misc
                    // table uses the same class with 1.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$11(0);

                case 12:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 2);

                case 13:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 3);

                case 14:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 4);

                case 15:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 5);

                case 16:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 6);

                case 17:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 7);

                case 18:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 8);

                case 19:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 9);

                case 20:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 10);

                case 21:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 11);

                case 22:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 12);

                case 23:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 13);

                case 24:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 14);

                case 25:
                    // This one id in the home table is served by a fragment-component helper, not
                    // the home helper.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$6(this, 1);

                case 26:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 15);

                case 27:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 16);

                case 28:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 17);

                case 29:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 18);

                case 30:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 20);

                case 31:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(this, 21);
                }

            case 2:
                // This table and the ones after it read neither component field directly. Each
                // helper receives this provider and works from it.
                int miscId = id;
                switch (miscId)
                {
                default:
                    throw new AssertionError(miscId);

                case 0:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 0);

                case 1:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 17);

                case 2:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 18);

                case 3:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 19);

                case 4:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 20);

                case 5:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 21);

                case 6:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 22);

                case 7:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 23);

                case 8:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 24);

                case 9:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 1);

                case 10:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 2);

                case 11:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 3);

                case 12:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 4);

                case 13:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 5);

                case 14:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 6);

                case 15:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 7);

                case 16:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 8);

                case 17:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 9);

                case 18:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 10);

                case 19:
                    // This is the home-table helper class reused from the misc table, with
                    // selector 1. Home id 11 uses 0.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$11(1);

                case 20:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 11);

                case 21:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 12);

                case 22:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 13);

                case 23:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 14);

                case 24:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 15);

                case 25:
                    // This helper takes only the provider and no selector.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$26(this);

                case 26:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(this, 16);
                }

            case 3:
                int roomProfileId = id;
                switch (roomProfileId)
                {
                default:
                    throw new AssertionError(roomProfileId);

                case 0:
                    // The same reordering as the home table applies. Ids 1 to 7 pass 10 to 16, and
                    // ids 9 to 17 pass 1 to 9.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 0);

                case 1:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 10);

                case 2:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 11);

                case 3:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 12);

                case 4:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 13);

                case 5:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 14);

                case 6:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 15);

                case 7:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 16);

                case 8:
                    // This is the one fragment-component helper in the room profile table. Id 8
                    // has no room profile selector of its own.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$5(this, 1);

                case 9:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 1);

                case 10:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 2);

                case 11:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 3);

                case 12:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 4);

                case 13:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 5);

                case 14:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 6);

                case 15:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 7);

                case 16:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 8);

                case 17:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(this, 9);
                }

            case 4:
                int settingsId = id;
                switch (settingsId)
                {
                default:
                    throw new AssertionError(settingsId);

                case 0:
                    // Ids 1 to 8 pass selectors 10 to 17, and ids 9 to 17 pass 1 to 9.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 0);

                case 1:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 10);

                case 2:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 11);

                case 3:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 12);

                case 4:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 13);

                case 5:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 14);

                case 6:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 15);

                case 7:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 16);

                case 8:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 17);

                case 9:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 1);

                case 10:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 2);

                case 11:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 3);

                case 12:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 4);

                case 13:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 5);

                case 14:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 6);

                case 15:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 7);

                case 16:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 8);

                case 17:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(this, 9);
                }

            // This branch takes every classId not matched above, not only the spaces one. An
            // out-of-range classId therefore builds a spaces object, or fails only if its id is
            // outside 0 to 13.
            default:
                int spacesId = id;
                switch (spacesId)
                {
                default:
                    throw new AssertionError(spacesId);

                case 0:
                    // Id 0 reuses the activity-table helper class with selector 1. Activity id 20
                    // uses the same class with 0.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1(this, 1);

                case 1:
                    // Ids 2 to 8 pass selectors 6 to 12, and ids 9 to 13 pass 1 to 5.
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 0);

                case 2:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 6);

                case 3:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 7);

                case 4:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 8);

                case 5:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 9);

                case 6:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 10);

                case 7:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 11);

                case 8:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 12);

                case 9:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 1);

                case 10:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 2);

                case 11:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 3);

                case 12:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 4);

                case 13:
                    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl$SwitchingProvider$2(this, 5);
                }
        }
    }
}
