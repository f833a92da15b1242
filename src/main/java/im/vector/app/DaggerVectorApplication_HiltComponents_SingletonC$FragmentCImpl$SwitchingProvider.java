/*
 * Fragment-level provider that decides by an integer id which object to build. get switches on id:
 * 0 builds a UrlMapProvider and 1 a LiveLocationShareMessageItemFactory. Ids 2 to 5 build small
 * holder classes that keep a reference back to this provider, and 6 builds a TelegramPackImporter.
 * Ids 7 and 8 build the room notification settings and biometric helper factories, each with
 * classId 0. Dependencies are drawn from the singleton, activity and fragment components passed to
 * the constructor. get keeps no state of its own and builds a new object on every call.
 */
package im.vector.app;

import android.content.Context;

import im.vector.app.core.utils.StatelessDependency;

import dagger.internal.Provider;

import im.vector.app.features.home.room.detail.timeline.factory.LiveLocationShareMessageItemFactory;
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider;
import im.vector.app.features.imagepack.EmojiShortNames;
import im.vector.app.features.imagepack.telegram.TelegramBotApi;
import im.vector.app.features.imagepack.telegram.TelegramPackImporter;
import im.vector.app.features.location.LocationSharingConfig;
import im.vector.app.features.location.UrlMapProvider;
import im.vector.app.features.settings.VectorPreferences;

public final class DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider
        implements Provider {
    public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    public final DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;
    /**
     * Selects the switch branch in get; only 0 to 8 are handled, and any other value makes get
     * throw AssertionError.
     */
    public final int id;
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl, int id) {
        super();
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                // The LocationSharingConfig is created fresh here instead of coming from a
                // component.
                return new UrlMapProvider(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.singletonCImpl),
                        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(this.singletonCImpl),
                        new LocationSharingConfig());
            }
            case 1: {
                // Mixes all three component levels. The session, dimension converter, location
                // pins and date formatter come from the singleton, the media size provider from
                // the activity, and avatar sizes and the map URL provider from the fragment.
                return new LiveLocationShareMessageItemFactory(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.singletonCImpl), this.singletonCImpl
                        .dimensionConverter(), (TimelineMediaSizeProvider) this.activityCImpl.timelineMediaSizeProvider.get(), this.fragmentCImpl
                        .avatarSizeProvider(), (UrlMapProvider) this.fragmentCImpl.urlMapProvider.get(), (LocationPinProvider) this.singletonCImpl
                        .locationPinProvider.get(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(this.singletonCImpl));
            }
            case 2: {
                // Cases 2 to 5 pass this provider so the returned object can later reach its
                // components through owner.
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$1(this);
            }
            case 3: {
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$2(this);
            }
            case 4: {
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$3(this);
            }
            case 5: {
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$4(this);
            }
            case 6: {
                // StatelessDependency is created new on each call. The image pack archiver and
                // repository come from fragment-level methods, and the remaining inputs come from
                // the singleton component.
                return new TelegramPackImporter((Context) this.singletonCImpl.applicationContextModule.buildMeta,
                        (TelegramBotApi) this.singletonCImpl
                        .telegramBotApiProvider.get(), new StatelessDependency(), this.fragmentCImpl
                        .imagePackArchiver(), this.fragmentCImpl.imagePackRepository(), (VectorPreferences) this.singletonCImpl
                        .vectorPreferencesProvider.get(), this.singletonCImpl.stringProvider(), (EmojiShortNames) this.singletonCImpl
                        .emojiShortNamesProvider.get());
            }
            case 7: {
                // classId 0 makes the factory cast its owner to this fragment-level
                // SwitchingProvider class.
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$5(this, 0);
            }
            case 8: {
                return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl$SwitchingProvider$6(this, 0);
            }
            default: {
                // The unknown id becomes the error's detail message.
                throw new AssertionError(this.id);
            }
        }
    }
}
