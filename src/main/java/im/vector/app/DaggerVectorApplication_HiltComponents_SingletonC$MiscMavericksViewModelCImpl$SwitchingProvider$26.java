/*
 * Implements WidgetPostAPIHandler$Factory with a single piece of state: the switching provider
 * passed to its constructor, kept in a final field that is set exactly once.
 */
package im.vector.app;

import im.vector.app.features.widgets.WidgetPostAPIHandler$Factory;

public final class DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$26 implements WidgetPostAPIHandler$Factory {
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider this$0;

  public DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$26(
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider) {
    this$0 = switchingProvider;
  }
}
