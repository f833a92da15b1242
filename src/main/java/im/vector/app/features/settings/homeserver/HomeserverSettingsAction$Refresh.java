package im.vector.app.features.settings.homeserver;


/**
 * Carries no data. Equals is not overridden, so the two instances compare unequal.
 */
public final class HomeserverSettingsAction$Refresh extends HomeserverSettingsAction {
  public static final HomeserverSettingsAction$Refresh INSTANCE = new HomeserverSettingsAction$Refresh();

  public static final HomeserverSettingsAction$Refresh SECOND_INSTANCE = new HomeserverSettingsAction$Refresh();
}
