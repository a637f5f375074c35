/*
 * Plays the AudioManager focus-navigation sound effect that matches the pressed D-pad direction.
 * Key-up events and any key other than the four directions play nothing.
 */
package com.priritro.appstore.utils;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Key sounds for the D-pad.
 */
public class SoundPoolUtils {

    /** Plays the system navigation sound of the D-pad key when it goes down. */
    public void downPlaySound(Context context, KeyEvent event, int keyCode) {
        // Only ACTION_DOWN plays, so a press that also sends ACTION_UP sounds once, not twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_UP);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                audio.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
                break;
            default:
                break;
        }
    }
}
