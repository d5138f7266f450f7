// Stand-in for the plugin core of the host game, which is not part of this project: the game id
// comes from the system property gameId.
package com.solvoza.mod.core;

public final class PluginCoreBridge {
    public static String getGameId() {
        return System.getProperty("gameId");
    }
}
