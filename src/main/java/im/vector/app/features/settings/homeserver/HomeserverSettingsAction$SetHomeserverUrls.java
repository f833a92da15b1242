package im.vector.app.features.settings.homeserver;


import java.util.ArrayList;

/**
 * Equality and hash depend only on the list, so two actions with equal lists in the same order are
 * equal. A null list makes both throw.
 */
public final class HomeserverSettingsAction$SetHomeserverUrls extends HomeserverSettingsAction {
  public final ArrayList urls;

  public HomeserverSettingsAction$SetHomeserverUrls(ArrayList urls) {
    this.urls = urls;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HomeserverSettingsAction$SetHomeserverUrls)) {
      return false;
    }
    HomeserverSettingsAction$SetHomeserverUrls that = (HomeserverSettingsAction$SetHomeserverUrls) other;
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
