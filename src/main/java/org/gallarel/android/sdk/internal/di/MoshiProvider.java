package org.gallarel.android.sdk.internal.di;

import com.squareup.moshi.AdapterMethodsFactory;
import com.squareup.moshi.JsonAdapter$1;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/**
 * Holds one Moshi instance built when the class loads. An exception here fails class
 * initialization, so every later use of the class fails too.
 */
public abstract class MoshiProvider {
    public static final Moshi moshi;

    static {
        // Moshi asks factories in the order they were added, so earlier entries win for any type
        // they handle.
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ForceToBooleanJsonAdapter());
        builder.add(new CipherSuiteMoshiAdapter());
        builder.add(new TlsVersionMoshiAdapter());
        builder.add(TopicContentJsonAdapterFactory.INSTANCE);
        // Appended straight to the builder's factory list, so it keeps the same place in the order
        // as add() would give it.
        AdapterMethodsFactory lazyEphemeralFactory = AdapterMethodsFactory.get(new DefaultLazyRoomSyncEphemeralJsonAdapter());
        builder.factories.add(lazyEphemeralFactory);
        if (MessageContent.class.equals(Object.class)) {
            throw new IllegalArgumentException("The base type must not be Object. Consider using a marker interface.");
        }
        // The subtype is chosen by the "msgtype" field. MessageDefaultContent is passed as the
        // default type.
        RuntimeJsonAdapterFactory runtimeJsonAdapterFactory = new RuntimeJsonAdapterFactory(MessageContent.class, MessageDefaultContent.class, "msgtype");
        runtimeJsonAdapterFactory.registerSubtype(MessageTextContent.class, "m.text");
        runtimeJsonAdapterFactory.registerSubtype(MessageNoticeContent.class, "m.notice");
        runtimeJsonAdapterFactory.registerSubtype(MessageEmoteContent.class, "m.emote");
        runtimeJsonAdapterFactory.registerSubtype(MessageAudioContent.class, "m.audio");
        runtimeJsonAdapterFactory.registerSubtype(MessageImageContent.class, "m.image");
        runtimeJsonAdapterFactory.registerSubtype(MessageVideoContent.class, "m.video");
        runtimeJsonAdapterFactory.registerSubtype(MessageLocationContent.class, "m.location");
        runtimeJsonAdapterFactory.registerSubtype(MessageFileContent.class, "m.file");
        // Both gallery labels map to MessageGalleryContent, so either value parses to the same
        // class.
        runtimeJsonAdapterFactory.registerSubtype(MessageGalleryContent.class, "dm.filament.gallery");
        runtimeJsonAdapterFactory.registerSubtype(MessageGalleryContent.class, "m.gallery");
        runtimeJsonAdapterFactory.registerSubtype(MessageVerificationRequestContent.class, "m.key.verification.request");
        runtimeJsonAdapterFactory.registerSubtype(MessagePollResponseContent.class, "org.gallarel.android.sdk.poll.response");
        builder.add(runtimeJsonAdapterFactory);
        builder.add(SerializeNulls$Companion.JSON_ADAPTER_FACTORY);
        // Labels and subtypes are built as parallel lists, matched by position: "email" pairs with
        // ThreePid$Email, and "msisdn" pairs with ThreePid$Msisdn. Adding a label without its
        // subtype at the same position breaks the pairing.
        List emptyList = Collections.EMPTY_LIST;
        // Each label is checked against those already present before it is appended, because
        // labels must be unique.
        if (emptyList.contains("email")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList arrayList = new ArrayList(emptyList);
        arrayList.add("email");
        ArrayList arrayList2 = new ArrayList(emptyList);
        arrayList2.add(ThreePid$Email.class);
        if (arrayList.contains("msisdn")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList arrayList3 = new ArrayList(arrayList);
        arrayList3.add("msisdn");
        ArrayList arrayList4 = new ArrayList(arrayList2);
        arrayList4.add(ThreePid$Msisdn.class);
        // This factory has no fallback. It only feeds the fallback adapter below.
        PolymorphicJsonAdapterFactory threePidFactory = new PolymorphicJsonAdapterFactory(arrayList3, arrayList4, null);
        // Fallback adapter for unknown labels, built from the same labels and subtypes
        JsonAdapter$1 fallbackJsonAdapter = new JsonAdapter$1(threePidFactory, 3);
        // Only this factory is registered. It uses the same labels and subtypes in the same order,
        // plus the fallback adapter.
        builder.add(new PolymorphicJsonAdapterFactory(arrayList3, arrayList4, fallbackJsonAdapter));
        moshi = new Moshi(builder);
    }
}
