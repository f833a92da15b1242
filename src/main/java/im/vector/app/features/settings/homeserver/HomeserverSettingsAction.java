/*
 * Defines the actions the homeserver settings view model receives: a refresh class with two fixed
 * instances, and a value class carrying a list of homeserver URLs whose equality follows the
 * list's contents.
 */
package im.vector.app.features.settings.homeserver;

import im.vector.app.core.platform.VectorViewModelAction;

import java.util.ArrayList;

/**
 * The base of this screen's actions.
 */
public abstract class HomeserverSettingsAction implements VectorViewModelAction {

    /** Kotlin callers name the two instances as if they were objects of this class. */
    public static final Refresh Refresh = HomeserverSettingsAction.Refresh.INSTANCE;
    public static final Refresh RefreshActiveHomeserverUrl = HomeserverSettingsAction.Refresh.SECOND_INSTANCE;

    /**
     * There is no equals override, so INSTANCE and SECOND_INSTANCE differ only by reference, and a
     * type check matches both of them.
     */
    public static final class Refresh extends HomeserverSettingsAction {
      public static final Refresh INSTANCE = new Refresh();

      public static final Refresh SECOND_INSTANCE = new Refresh();
    }

    public static final class SetHomeserverUrls extends HomeserverSettingsAction {
      public final ArrayList<String> urls;

      /**
       * Keeps the caller's list itself, not a copy, so changing that list later changes equals and
       * hashCode; it must not be null.
       */
      public SetHomeserverUrls(ArrayList<String> urls) {
        this.urls = urls;
      }

      @Override
      public final boolean equals(Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof SetHomeserverUrls)) {
          return false;
        }
        SetHomeserverUrls that = (SetHomeserverUrls) other;
        return this.urls.equals(that.urls);
      }

      @Override
      public final int hashCode() {
        return urls.hashCode();
      }

      @Override
      public final String toString() {
        return "SetHomeserverUrls(urls=" + urls + ')';
      }
    }
}
