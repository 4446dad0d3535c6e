/*
 * Callback contract with two hooks: one receives a MediaPlayer that is ready, the other a
 * WrappedPlayer whose state changed.
 */
package app.player.listeners;

import android.media.MediaPlayer;

import xyz.luan.audioplayers.player.WrappedPlayer;

import androidx.annotation.NonNull;

public interface PlayerEventListener
{
    void onMediaPlayerReady(final @NonNull MediaPlayer player);
    void onPlayerStateChange(final @NonNull WrappedPlayer state);
}
