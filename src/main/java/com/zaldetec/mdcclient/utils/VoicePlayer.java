/*
 * Wraps one MediaPlayer per instance for streaming audio from a URL. playUrl resets the player and
 * starts asynchronous preparation. play records that playback is wanted and starts at once if
 * already prepared; otherwise PreparedListener starts it when preparation ends, provided that wish
 * still holds, and pause clears it. The listeners are attached in play and pause, not in playUrl,
 * and the isPrepared and isCompletion flags are shared between these calls and the listeners.
 */
package com.zaldetec.mdcclient.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class VoicePlayer {
    private VoicePlayer voicePlayer;
    public MediaPlayer mediaPlayer;
    private boolean isPlayer;
    private PreparedListener preparedListener;
    private boolean isCompletion = false;
    private boolean isPrepared = false;
    private CompletionListener completionListener;

    public VoicePlayer() {
        if (voicePlayer == null) {
            synchronized (VoicePlayer.class) {
                // Each construction creates its own MediaPlayer on the music stream.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                preparedListener = new PreparedListener();
                completionListener = new CompletionListener();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Resumes a prepared source at once; a source still loading is started by onPrepared.
     */
    public void play() {
        if (mediaPlayer != null) {
            isPlayer = true;
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            if (isPrepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    public void playUrl(String voiceUrl) {
        try {
            // Clearing both flags first makes play() wait for onPrepared instead of starting a
            // source that is still loading.
            isCompletion = false;
            isPrepared = false;
            // reset() returns the player to the idle state, where setDataSource is allowed from
            // any prior state; any exception is printed and swallowed, leaving both flags false.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 暂停
    public void pause() {
        // Pauses running playback; a source still loading is not started by onPrepared.
        isPlayer = false;
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        if (isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }


    // 停止
    public void stop() {
        if (mediaPlayer != null) {
            // The player is kept, not released: playUrl's reset() makes it usable again.
            mediaPlayer.stop();
            isPrepared = false;
        }
    }

    // 重头开始播放
    public void replay() {
        // seekTo only moves the position; it does not start a paused player.
        if (mediaPlayer != null)
            mediaPlayer.seekTo(0);
    }


    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Set back to false by playUrl while a new source is loading, and by stop().
            isPrepared = true;
            if (isPlayer) {
                mediaPlayer.start();
            }
        }
    }


    private class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stays true until the next playUrl clears it.
            isCompletion = true;
        }

    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isCompletion() {
        return isCompletion;
    }
}
