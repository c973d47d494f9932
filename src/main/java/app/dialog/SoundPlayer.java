/*
 * Preloads the sounds listed in SoundIds into one SoundPool limited to two simultaneous streams,
 * and later plays a loaded sample on a short-lived thread at a volume scaled to the current stream
 * level. Pool and cache are static, so every instance shares them and each new SoundPlayer
 * replaces both, dropping ids handed out before. loadSound keys the cache by resource id and
 * stores the sample id SoundPool returns. playSound must receive that sample id rather than the
 * resource id. It does nothing without an owner or when the owner's "PlaySounds" preference is
 * false; that preference defaults to true.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

import app.util.CheckCallback;

public class SoundPlayer {

    public Context context;
    /**
     * Maps resource id to SoundPool sample id; raw types, so lookups rely on autoboxing and the
     * Integer cast in loadSound.
     */
    public static HashMap loadedSounds;
    public CheckCallback owner;
    public static SoundPool soundPool;

    @SuppressLint({"InlinedApi"})
    public SoundPlayer(Context context, CheckCallback checkCallback) {
        this.context = context;
        this.owner = checkCallback;
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(14).setContentType(4).build())
                .setMaxStreams(2)
                .build();
        loadedSounds = new HashMap();
        // The constructor loads each sound once up front, so later loadSound calls for these ids
        // only hit the cache.
        loadNewSound();
        loadConnectSound();
        loadUpgradeSound();
        loadSound(SoundIds.sound_break);
        loadDropSound();
        loadSound(SoundIds.sound_paper_shift);
        loadDrawSound();
        loadWin2Sound();
        loadLostSound();
        loadWoodenFigureSound();
        loadWoodenFigure2Sound();
        loadSound(SoundIds.sound_slice);
        loadHeartbeatSound();
        loadTickSound();
        loadSound(SoundIds.sound_dice_shake);
        loadSound(SoundIds.sound_new_level);
        loadFigureShiftSound();
        loadChatSound();
        loadSound(SoundIds.sound_timeout);
    }

    /**
     * soundId is the value returned by loadSound; volume is a multiplier on the current stream
     * level, not an absolute level.
     */
    public void playSound(final int soundId, final float volume) {
        if(owner != null) {
            if (owner.preferences.getBoolean("PlaySounds", true)) {
                // Playback runs on a new thread per call, so the caller returns before the sound
                // starts.
                new Thread() {
                    public void run() {
                        try {
                            float streamVolume = owner.audioManager.getStreamVolume(3);
                            float streamMaxVolume = owner.audioManager.getStreamMaxVolume(3);
                            // Scale the requested volume by the current stream volume, capped at the maximum.
                            float min = Math.min(streamMaxVolume, streamVolume * volume) / streamMaxVolume;
                            // With stream volume 6 of 15 and volume 1.0, min is 6/15 = 0.4 for
                            // both channels; with volume 5.0 the product 30 is capped at 15 and
                            // min is 1.0. Priority is 1, loop 0 plays once, rate 1.0 is normal
                            // speed.
                            soundPool.play(soundId, min, min, 1, 0, 1.0f);
                        } catch (Exception e) {
                            // Any failure is only printed; the sound is skipped and the caller is
                            // never told.
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Repeated calls with the same resource return the cached sample id instead of loading it
     * again. SoundPool.load is asynchronous, so a sample may not be ready yet if it is played
     * right after the first call.
     */
    public int loadSound(int i) {
        if (!loadedSounds.containsKey(i)) {
            int load = soundPool.load(context, i, 1);
            loadedSounds.put(i, load);
            return load;
        }
        return (Integer) loadedSounds.get(i);
    }

    /**
     * Each of the following helpers loads one fixed resource through loadSound and returns its
     * sample id.
     */
    public int loadChatSound() {
        return loadSound(SoundIds.sound_chat);
    }

    public int loadConnectSound() {
        return loadSound(SoundIds.sound_connect);
    }

    public int loadDrawSound() {
        return loadSound(SoundIds.sound_draw);
    }

    public int loadDropSound() {
        return loadSound(SoundIds.sound_drop);
    }

    public int loadHeartbeatSound() {
        return loadSound(SoundIds.sound_heartbeat);
    }

    public int loadLostSound() {
        return loadSound(SoundIds.sound_lost);
    }

    public int loadNewSound() {
        return loadSound(SoundIds.sound_new);
    }

    public int loadFigureShiftSound() {
        return loadSound(SoundIds.sound_figure_shift);
    }

    public int loadTickSound() {
        return loadSound(SoundIds.sound_tick);
    }

    public int loadUpgradeSound() {
        return loadSound(SoundIds.sound_upgrade);
    }

    public int loadWin2Sound() {
        return loadSound(SoundIds.sound_win2);
    }

    public int loadWoodenFigure2Sound() {
        return loadSound(SoundIds.sound_wooden_figure_2);
    }

    public int loadWoodenFigureSound() {
        return loadSound(SoundIds.sound_wooden_figure);
    }
}
