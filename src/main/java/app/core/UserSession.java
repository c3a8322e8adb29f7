/*
 * A static helper with no state of its own. Its one method asks CityManager to refresh.
 */
package app.core;

/**
 * The signed-in user's session on the main screen: after a sign-in the city listeners are told
 * again about the current city, so the map and menus reload for the new user.
 */
public final class UserSession {

    private UserSession() {
    }

    public static void refresh() {
        CityManager.INSTANCE.refresh();
    }
}
