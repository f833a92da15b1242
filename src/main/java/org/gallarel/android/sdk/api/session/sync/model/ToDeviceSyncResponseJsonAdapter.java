/*
 * Converts JSON objects to and from ToDeviceSyncResponse for Moshi, with "events" as the only key
 * it recognises. The constructor resolves a nested adapter for a list of Event once, and both
 * fromJson and toJson hand the list contents to it. fromJson records in a bit mask whether the key
 * was seen. It then calls either the plain constructor or the Kotlin default-arguments
 * constructor, which it finds by reflection on first need and caches for later calls.
 */
package org.gallarel.android.sdk.api.session.sync.model;

import kotlin.jvm.internal.Intrinsics;

public final class ToDeviceSyncResponseJsonAdapter
    extends com.squareup.moshi.JsonAdapter<org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse> {
  /**
   * Stays null until fromJson first meets an object without "events". It is volatile so a
   * constructor stored by one thread is visible to readers on other threads.
   */
  public volatile java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse> constructorRef;

  public final com.squareup.moshi.JsonReader.Options options;

  public final com.squareup.moshi.JsonAdapter<java.util.List<org.gallarel.android.sdk.api.session.events.model.Event>> nullableListOfEventAdapter;

  public ToDeviceSyncResponseJsonAdapter(com.squareup.moshi.Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // With these options, selectName returns 0 for "events" and -1 for any other name.
    com.squareup.moshi.JsonReader.Options of = com.squareup.moshi.JsonReader.Options.of("events");

    this.options = of;

    Class<java.util.List> rawType = java.util.List.class;

    java.lang.reflect.Type elementType = org.gallarel.android.sdk.api.session.events.model.Event.class;

    // Resolved once here and reused for every read and write instead of being looked up per call.
    this.nullableListOfEventAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(rawType, elementType), kotlin.collections.SetsKt.<java.lang.annotation.Annotation>emptySet(), "events");
  }

  @Override
  public org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse fromJson(
      com.squareup.moshi.JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each set bit marks a constructor parameter still unread; only bit 0 is used, for events,
      // and all bits start set (-1).
      int mask0 = 0xffffffff;
      java.util.List<org.gallarel.android.sdk.api.session.events.model.Event> events = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            // An unknown key is consumed, name and value, so the next hasNext sees the following
            // entry.
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A repeated key overwrites the earlier list. A JSON null gives a null list here but
            // still clears the bit, so it counts as present.
            events = this.nullableListOfEventAdapter.fromJson(reader);
            mask0 = 0xfffffffe;
            break;
        }
      }
      reader.endObject();
      // Example: {"events":null} ends with mask -2 and passes null straight to the constructor,
      // while {"other":1} leaves -1 and takes the reflective branch.
      if (mask0 == 0xfffffffe) {
        return new org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse(events);
      } else {
        java.lang.reflect.Constructor<org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse> constructorRef = this.constructorRef;
        if (constructorRef == null) {
          // The parameter list matches the synthetic constructor Kotlin emits for default
          // arguments: the value, an int mask and a marker type.
          constructorRef = org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse.class.getDeclaredConstructor(
              java.util.List.class, java.lang.Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER);

          this.constructorRef = constructorRef;

          Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
        }
        // Because bit 0 is still set in the mask, that constructor substitutes the class's
        // declared default for events and ignores the null passed here.
        org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse result = constructorRef.newInstance(events, mask0, null);
        Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
        return result;
      }
    } catch (java.lang.Throwable thrown) {
      // rethrow never returns, so the throw only satisfies the compiler. Reflection failures and
      // reader errors propagate with their original type.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(com.squareup.moshi.JsonWriter writer,
      org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value != null) {
      writer.beginObject();
      writer.name("events");
      this.nullableListOfEventAdapter.toJson(writer, value.events);
      writer.endObject();
    } else {
      // Only a null object is rejected; a null events list is passed on to the nested adapter.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public java.lang.String toString() {
    return "GeneratedJsonAdapter(ToDeviceSyncResponse)";
  }

  // Rethrows checked exceptions (I/O and reflection) unwrapped.
  @SuppressWarnings("unchecked")
  private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
    // The cast to T is erased at run time, so the caught Throwable is thrown unchanged even though
    // the signature looks unchecked.
    throw (T) thrown;
  }
}
