/*
 * Converts CallInviteContent to and from a JSON object with the keys call_id, party_id, offer,
 * version, lifetime, invitee and capabilities, using Moshi. Delegate adapters from the given Moshi
 * handle strings, the nested offer, the integer lifetime and the capabilities. fromJson clears a
 * mask bit for each defaulted parameter it reads. If all three are present it calls the plain
 * constructor; otherwise it uses the Kotlin defaults constructor, looked up by reflection once and
 * kept in constructorRef. No key is required, so every field may end up null or defaulted.
 */
package org.gallarel.android.sdk.api.session.room.model.call;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class CallInviteContentJsonAdapter extends JsonAdapter<CallInviteContent> {
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Filled lazily by the first fromJson call that misses a defaulted key; volatile so the stored
     * constructor is visible across threads.
     */
    public volatile Constructor<CallInviteContent> constructorRef;
    public final JsonAdapter<CallInviteContent.Offer> nullableOfferAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<CallCapabilities> nullableCallCapabilitiesAdapter;
    public final JsonReader.Options options;

    public CallInviteContentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each key here is the case number selectName yields in fromJson: call_id
        // 0 through capabilities 6.
        this.options = JsonReader.Options.of("call_id", "party_id", "offer", "version", "lifetime", "invitee", "capabilities");
        EmptySet annotations = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "callId");
        this.nullableOfferAdapter = moshi.adapter(CallInviteContent.Offer.class, annotations, "offer");
        this.nullableIntAdapter = moshi.adapter(Integer.class, annotations, "lifetime");
        this.nullableCallCapabilitiesAdapter = moshi.adapter(CallCapabilities.class, annotations, "capabilities");
    }

    @Override
    public void toJson(JsonWriter writer, CallInviteContent value) throws IOException {
        if (value == null) {
            // A null value is refused rather than written; wrap the adapter with nullSafe() to
            // emit JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("call_id");
            this.nullableStringAdapter.toJson(writer, value.callId);
            writer.name("party_id");
            this.nullableStringAdapter.toJson(writer, value.partyId);
            writer.name("offer");
            this.nullableOfferAdapter.toJson(writer, value.offer);
            writer.name("version");
            this.nullableStringAdapter.toJson(writer, value.version);
            writer.name("lifetime");
            this.nullableIntAdapter.toJson(writer, value.lifetime);
            writer.name("invitee");
            this.nullableStringAdapter.toJson(writer, value.invitee);
            writer.name("capabilities");
            this.nullableCallCapabilitiesAdapter.toJson(writer, value.capabilities);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 39 equals 21 characters of prefix, 17 of CallInviteContent and 1 for the closing
        // parenthesis.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter(");
        builder.append("CallInviteContent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public CallInviteContent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // A cleared bit marks a parameter with a default value that was present in the JSON.
            int mask = -1;
            String callId = null;
            String partyId = null;
            CallInviteContent.Offer offer = null;
            String version = null;
            Integer lifetime = null;
            String invitee = null;
            CallCapabilities capabilities = null;

            while(reader.hasNext()) {
                // A repeated key overwrites the earlier value, and the mask bit it clears stays
                // cleared.
                switch(reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // Unlike the hang-up and negotiate adapters, nothing here checks callId,
                        // so a null or absent call_id produces an instance with a null callId.
                        callId = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 1:
                        partyId = (String)this.nullableStringAdapter.fromJson(reader);
                        // -3 is ~2, which clears bit 1 for partyId, the second constructor
                        // parameter.
                        mask &= -3;
                        break;
                    case 2:
                        offer = (CallInviteContent.Offer)this.nullableOfferAdapter.fromJson(reader);
                        // offer, version and lifetime own no mask bits, so when absent they are
                        // passed as null to either constructor.
                        break;
                    case 3:
                        version = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        lifetime = (Integer)this.nullableIntAdapter.fromJson(reader);
                        break;
                    case 5:
                        invitee = (String)this.nullableStringAdapter.fromJson(reader);
                        // -33 is ~32, which clears bit 5, invitee's constructor position.
                        mask &= -33;
                        break;
                    case 6:
                        capabilities = (CallCapabilities)this.nullableCallCapabilitiesAdapter.fromJson(reader);
                        // -65 is ~64, which clears bit 6 for capabilities.
                        mask &= -65;
                }
            }

            reader.endObject();
            // -99 is ~(2+32+64), so all of party_id, invitee and capabilities were read. If only
            // invitee is missing, mask is -67, bit 5 stays set, and the defaults constructor
            // substitutes invitee's default.
            if (mask == -99) {
                return new CallInviteContent(callId, partyId, offer, version, lifetime, invitee, capabilities);
            } else {
                // Some defaulted values are missing: use the synthetic constructor that applies the defaults.
                Constructor<CallInviteContent> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // Seven value parameters, then the int mask and a marker type, matching the
                    // Kotlin defaults constructor.
                    localConstructor = CallInviteContent.class.getDeclaredConstructor(String.class, String.class, CallInviteContent.Offer.class, String.class, Integer.class, String.class, CallCapabilities.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
                }

                // The mask selects which arguments are replaced by defaults; the trailing null
                // fills the marker slot.
                CallInviteContent result = localConstructor.newInstance(callId, partyId, offer, version, lifetime, invitee, capabilities, mask, null);
                Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                return result;
            }
        } catch (Throwable thrown) {
            // Reflection and I/O exceptions are thrown as they are, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked I/O and reflection exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
