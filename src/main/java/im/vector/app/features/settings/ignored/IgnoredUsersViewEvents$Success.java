/*
 * Success view event with no state, used through the single shared INSTANCE.
 */
package im.vector.app.features.settings.ignored;

public final class IgnoredUsersViewEvents$Success extends IgnoredUsersViewEvents {
    public static final IgnoredUsersViewEvents$Success INSTANCE = new IgnoredUsersViewEvents$Success();
}
