/*
 * Builds one shared Moshi instance in a static initializer and exposes it both as a field and
 * through providesMoshi. Custom adapters are registered first. After them come a polymorphic
 * factory for message content keyed on "msgtype", a null-serializing factory, and a polymorphic
 * reader for ThreePid keyed on "type". Moshi tries the factories added to a builder in the order
 * they were added, ahead of its built-in adapters, so an earlier entry claims a type before a
 * later one can.
 */
package org.gallarel.android.sdk.internal.di;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import org.gallarel.android.sdk.api.session.identity.ThreePid;
import org.gallarel.android.sdk.api.session.identity.ThreePid$Email;
import org.gallarel.android.sdk.api.session.identity.ThreePid$Msisdn;
import org.gallarel.android.sdk.api.session.room.model.message.MessageAudioContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageDefaultContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageEmoteContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageFileContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageGalleryContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageLocationContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageNoticeContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessagePollResponseContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageTextContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageVerificationRequestContent;
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent;
import org.gallarel.android.sdk.internal.network.parsing.CipherSuiteMoshiAdapter;
import org.gallarel.android.sdk.internal.network.parsing.ForceToBooleanJsonAdapter;
import org.gallarel.android.sdk.internal.network.parsing.RuntimeJsonAdapterFactory;
import org.gallarel.android.sdk.internal.network.parsing.TlsVersionMoshiAdapter;
import org.gallarel.android.sdk.internal.network.parsing.TopicContentJsonAdapterFactory;
import org.gallarel.android.sdk.internal.session.sync.parsing.DefaultLazyRoomSyncEphemeralJsonAdapter;

public abstract class MoshiProvider {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        // These adapters are registered ahead of every factory below, so for any type they handle
        // they take precedence over the message and ThreePid factories.
        builder.add(new ForceToBooleanJsonAdapter());
        builder.add(new CipherSuiteMoshiAdapter());
        builder.add(new TlsVersionMoshiAdapter());
        builder.add(TopicContentJsonAdapterFactory.INSTANCE);
        builder.add(new DefaultLazyRoomSyncEphemeralJsonAdapter());
        if (MessageContent.class.equals(Object.class)) {
            throw new IllegalArgumentException("The base type must not be Object. Consider using a marker interface.");
        }
        // Subtypes registered below map a "msgtype" value to a class; for example, a body with
        // "msgtype" set to "m.image" is matched to MessageImageContent.
        RuntimeJsonAdapterFactory runtimeJsonAdapterFactory = new RuntimeJsonAdapterFactory(MessageContent.class, MessageDefaultContent.class, "msgtype");
        runtimeJsonAdapterFactory.registerSubtype(MessageTextContent.class, "m.text");
        runtimeJsonAdapterFactory.registerSubtype(MessageNoticeContent.class, "m.notice");
        runtimeJsonAdapterFactory.registerSubtype(MessageEmoteContent.class, "m.emote");
        runtimeJsonAdapterFactory.registerSubtype(MessageAudioContent.class, "m.audio");
        runtimeJsonAdapterFactory.registerSubtype(MessageImageContent.class, "m.image");
        runtimeJsonAdapterFactory.registerSubtype(MessageVideoContent.class, "m.video");
        runtimeJsonAdapterFactory.registerSubtype(MessageLocationContent.class, "m.location");
        runtimeJsonAdapterFactory.registerSubtype(MessageFileContent.class, "m.file");
        // Two labels map to MessageGalleryContent, so content carrying either one is read as a
        // gallery.
        runtimeJsonAdapterFactory.registerSubtype(MessageGalleryContent.class, "dm.filament.gallery");
        runtimeJsonAdapterFactory.registerSubtype(MessageGalleryContent.class, "m.gallery");
        runtimeJsonAdapterFactory.registerSubtype(MessageVerificationRequestContent.class, "m.key.verification.request");
        runtimeJsonAdapterFactory.registerSubtype(MessagePollResponseContent.class, "org.gallarel.android.sdk.poll.response");
        // The message factory is added before SerializeNulls$Companion.JSON_ADAPTER_FACTORY, so
        // Moshi asks it first for MessageContent.
        builder.add(runtimeJsonAdapterFactory);
        builder.add(SerializeNulls$Companion.JSON_ADAPTER_FACTORY);
        // The subtype is chosen by the "type" field: "email" reads as ThreePid$Email and "msisdn" as
        // ThreePid$Msisdn. Unknown labels read as null.
        builder.add(PolymorphicJsonAdapterFactory.of(ThreePid.class, "type")
                .withSubtype(ThreePid$Email.class, "email")
                .withSubtype(ThreePid$Msisdn.class, "msisdn")
                .withDefaultValue(null));
        // A built Moshi is immutable, and this result is assigned once at class initialization and
        // then shared by every caller.
        moshi = builder.build();
    }

    /**
     * Returns the same instance as the moshi field; the component's accessor methods read that
     * field directly instead.
     */
    public static Moshi providesMoshi() {
        return moshi;
    }
}
