/*
 * Static holder, built once at class load, for a Moshi adapter for Event and for the list of event
 * types searched for mentions. That list is three fixed types followed by every poll-start type
 * value from EventType.
 */
package org.gallarel.android.sdk.internal.session.room.mentions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.gallarel.android.sdk.api.session.events.model.Event;
import org.gallarel.android.sdk.api.session.events.model.EventType;
import org.gallarel.android.sdk.internal.di.MoshiProvider;

public abstract class MentionsFinderKt
{
  public static final JsonAdapter eventAdapter;
  public static final List MENTIONABLE_TYPES;
  
  static
  {
    // Dereferences the shared Moshi instance so that a null fails here with NullPointerException
    // before the adapter is requested.
    MoshiProvider.moshi.getClass();
    eventAdapter = MoshiProvider.moshi.adapter(Event.class, Util.NO_ANNOTATIONS, null);
    String[] baseTypes = new String[3];
    baseTypes[0] = "m.room.message";
    baseTypes[1] = "m.room.encrypted";
    baseTypes[2] = "m.sticker";
    // The result is a new list with the three base types first and the poll-start variants after
    // them.
    MENTIONABLE_TYPES = CollectionsKt.plus(ArraysKt.asList(baseTypes), EventType.INSTANCE.getPOLL_START().values);
  }
}
