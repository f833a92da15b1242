/*
 * One Dagger Provider class serves many bindings. classId, fixed at construction, selects what
 * get() builds, and the single wrapped provider supplies that binding's one dependency, whose type
 * differs per case. The dependency is resolved inside get(), never in the constructor. Most cases
 * construct a new object on every call.
 */
package org.gallarel.android.sdk.internal.platform;

import android.content.Context;
import android.os.Build;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

import im.vector.app.core.vpn.ConnectivityReceiver;


import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import org.commonmark.Extension;
import org.gallarel.android.sdk.internal.session.room.send.MathsExtension;
import org.commonmark.node.BlockQuote;
import org.commonmark.parser.Parser;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers;
import org.gallarel.android.sdk.api.auth.data.Credentials;
import org.gallarel.android.sdk.api.auth.data.CredentialsKt;
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper;
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper;
import org.gallarel.android.sdk.internal.federation.DefaultFederationService;
import org.gallarel.android.sdk.internal.federation.DefaultGetFederationVersionTask;
import org.gallarel.android.sdk.internal.federation.FederationAPI;
import org.gallarel.android.sdk.internal.network.FallbackNetworkCallbackStrategy;
import org.gallarel.android.sdk.internal.session.DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider;
import org.gallarel.android.sdk.internal.session.admin.DefaultAdminService;
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper;
import org.gallarel.android.sdk.internal.session.admin.GetServerAdminStatusTask;
import org.gallarel.android.sdk.internal.session.call.DefaultGetTurnServerTask;
import org.gallarel.android.sdk.internal.session.call.TurnServerDataSource;
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry;
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver;
import org.gallarel.android.sdk.internal.session.permalinks.DefaultPermalinkService;
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory;
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore;
import org.gallarel.android.sdk.internal.session.pushers.DefaultConditionResolver;
import org.gallarel.android.sdk.internal.session.pushrules.PushRuleFinder;
import org.gallarel.android.sdk.internal.session.room.RoomModule;
import org.gallarel.android.sdk.internal.session.room.location.DefaultCheckIfExistingActiveLiveTask;
import org.gallarel.android.sdk.internal.session.room.location.DefaultGetActiveBeaconInfoForUserTask;
import org.gallarel.android.sdk.internal.session.room.send.MarkdownParser;
import org.gallarel.android.sdk.internal.session.room.send.pills.AndroidTextPillsUtils;
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils;
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile;
import org.gallarel.android.sdk.internal.session.sync.handler.room.SqlReadReceiptHandler;
import org.gallarel.android.sdk.internal.session.room.send.pills.MentionRangeComparator;

public final class KeystoreSecureStorage_Factory implements Provider {
    /**
     * Selects the switch case in get(): 0 to 17 pick specific bindings, and any other value,
     * negatives included, falls to the read-receipt handler default.
     */
    public final int classId;
    /**
     * Despite its name, this is the dependency for whichever binding classId picks, so its result
     * is cast to a different type per case. A wrong pairing fails with ClassCastException at that
     * cast.
     */
    public final Provider secretStoringUtilsProvider;

    public KeystoreSecureStorage_Factory(Provider provider, int classId) {
        this.classId = classId;
        this.secretStoringUtilsProvider = provider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        CompletableJob supervisorJob;
        int i = this.classId;
        Provider provider = this.secretStoringUtilsProvider;
        switch (i) {
            case 0:
                return new KeystoreSecureStorage((SecretStoringUtils) provider.get());
            case 1:
                MatrixCoroutineDispatchers matrixCoroutineDispatchers = (MatrixCoroutineDispatchers) provider.get();
                // A new SupervisorJob per call keeps each scope independent, and a failed child
                // coroutine does not cancel its siblings or the scope itself.
                supervisorJob = SupervisorKt.SupervisorJob(null);
                // Coroutines launched in this scope run on the crypto dispatcher unless they
                // override it.
                return CoroutineScopeKt.CoroutineScope(matrixCoroutineDispatchers.crypto.plus(supervisorJob));
            case 2:
                return new AccountDataMapper((Moshi) provider.get());
            case 3:
                return new LocalRoomSummaryMapper((RoomSummaryMapper) provider.get());
            case 4:
                return new DefaultFederationService((DefaultGetFederationVersionTask) provider.get());
            case 5:
                return new DefaultGetFederationVersionTask((FederationAPI) provider.get());
            case 6:
                Context context = ((AndroidNetworkCallbackStrategyFactory) provider.get()).context;
                // On API 24 and above the strategy is built from the context alone; on older
                // versions a new ConnectivityReceiver is also passed, one per get() call.
                return Build.VERSION.SDK_INT >= 24 ? new FallbackNetworkCallbackStrategy(context) : new FallbackNetworkCallbackStrategy(context, new ConnectivityReceiver());
            case 7:
                // Derives the session id from the provided Credentials; the precondition throws
                // NullPointerException rather than hand a null id to injection sites.
                String sessionId = CredentialsKt.sessionId((Credentials) provider.get());
                Preconditions.checkNotNullFromProvides(sessionId);
                return sessionId;
            case 8:
                return new DefaultAdminService((GetServerAdminStatusTask) provider.get());
            case 9:
                return new TurnServerDataSource((DefaultGetTurnServerTask) provider.get());
            case 10:
                return new PendingMediaUploadRegistry((File) provider.get());
            case 11:
                // Unlike the other cases, this one calls no get(). It casts the provider itself to
                // the Moshi provider class and reads its component's configuration, so classId 11
                // works only with that provider type.
                return new DisplayNameResolver(((DaggerAndroidSessionComponent$AndroidSessionComponentImpl$MoshiProvider) provider).matrixComponent.matrixConfiguration);
            case 12:
                return new DefaultPermalinkService((PermalinkFactory) provider.get());
            case 13:
                return new ProfileColorStore((File) provider.get());
            case 14:
                return new PushRuleFinder((DefaultConditionResolver) provider.get());
            case 15:
                return new DefaultCheckIfExistingActiveLiveTask((DefaultGetActiveBeaconInfoForUserTask) provider.get());
            case 16:
                // First parser: Markdown with the shared RoomModule extensions and the default
                // block types.
                Parser.Builder builder = new Parser.Builder();
                builder.extensions(RoomModule.extensions);
                Parser parser = builder.build();
                // Second parser: only the maths extension, with block parsing restricted to block
                // quotes, so other block syntax such as headings or lists stays plain paragraph
                // text.
                Parser.Builder builder2 = new Parser.Builder();
                builder2.extensions(CollectionsKt.listOf(new MathsExtension(1)));
                builder2.enabledBlockTypes(SetsKt.setOf(BlockQuote.class));
                Parser parser2 = builder2.build();
                HtmlRenderer.Builder htmlRendererBuilder = HtmlRenderer.builder();
                Iterable<Extension> iterable = RoomModule.extensions;
                if (iterable == null) {
                    throw new NullPointerException("extensions must not be null");
                }
                // Only HtmlRendererExtension instances configure the renderer; any other extension
                // in the list, such as a parser-only one, is skipped.
                for (Extension extension : iterable) {
                    if (extension instanceof HtmlRenderer.HtmlRendererExtension) {
                        ((HtmlRenderer.HtmlRendererExtension) extension).extend(htmlRendererBuilder);
                    }
                }
                // This is set after the extensions run, so any soft break an extension set is
                // overwritten.
                htmlRendererBuilder.softbreak("<br />");
                // The renderer is configured only from RoomModule.extensions; the second parser's
                // maths extension is not applied to it.
                return new MarkdownParser(parser, parser2, htmlRendererBuilder.build(), (TextPillsUtils) provider.get());
            case 17:
                return new AndroidTextPillsUtils(new MentionRangeComparator(4), (DefaultPermalinkService) provider.get());
            default:
                // Reached for classId 18 and for any id outside 0 to 17, so a wrong id builds a
                // read-receipt handler. It fails only if the provider's result is not a
                // RoomSyncEphemeralTemporaryStoreFile.
                return new SqlReadReceiptHandler((RoomSyncEphemeralTemporaryStoreFile) provider.get());
        }
    }
}
