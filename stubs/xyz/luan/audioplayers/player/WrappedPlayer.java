// Stand-in for audioplayers' Android part (xyz.luan.audioplayers.player): one player of the plugin with its playback state.
package xyz.luan.audioplayers.player;

/**
 * The project only names this type (PlayerEventListener.onPlayerStateChange receives the player
 * whose state changed); it creates none and reads nothing from it.
 */
public final class WrappedPlayer {
    private WrappedPlayer() {
    }
}
