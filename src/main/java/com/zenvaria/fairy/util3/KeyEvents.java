/*
 * Classifies Android key codes into groups (confirm, media, back, menu, directional), builds or
 * copies KeyEvent objects, and sends a synthetic press to an activity. The class keeps no mutable
 * state, and every method is static. setEnterKeyListeners installs a listener on each field that
 * forwards to handleEnterKey. That handler hides the soft keyboard through StreamUtils on the
 * Enter key-down and consumes the whole Enter press.
 */
package com.zenvaria.fairy.util3;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Utility methods for handling key events.
 */
public class KeyEvents {
    /**
     * Raw key code matched only by isMenuKey.
     */
    private static final int MEDIA_KEY_CODE = 256;
    /**
     * Raw key code matched only by isMenuKey.
     */
    private static final int SPECIAL_KEY_CODE = 257;
    /**
     * Raw key code matched only by isSpecialKey, not by isConfirmKey.
     */
    private static final int CONFIRM_KEY_CODE = 319;

    /**
     * Sends a key press event (down & up) to the given activity.
     */
    public static void sendKeyPress(Activity activity, int keyCode){
        KeyEvent keyDown = createKeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent keyUp = createKeyEvent(KeyEvent.ACTION_UP, keyCode);
        // Down is dispatched before up so the activity receives a complete press rather than a
        // lone release.
        activity.dispatchKeyEvent(keyDown);
        activity.dispatchKeyEvent(keyUp);
    }

    /**
     * Keeps every field of the original except the key code. A copy of a repeated ENTER down,
     * given KEYCODE_DPAD_CENTER, is still a repeated down with the same times, meta state, device,
     * scan code, flags and source.
     */
    public static KeyEvent copyWithKeyCode(KeyEvent event, int keyCode) {
        return new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(), keyCode,
                event.getRepeatCount(), event.getMetaState(), event.getDeviceId(), event.getScanCode(),
                event.getFlags(), event.getSource());
    }

    public static KeyEvent createKeyEvent(int action, int keyCode){
        return new KeyEvent(action, keyCode);
    }

    /**
     * Sets OnKeyListeners to handle the ENTER key on the given EditText controls.
     */
    public static void setEnterKeyListeners(EditText... textFields){
        // A null or empty argument list installs nothing. Each field's existing OnKeyListener is
        // replaced, since a View holds only one.
        if(textFields !=null && textFields.length !=0){
            for(EditText textField : textFields){
                textField.setOnKeyListener((view, i, event) -> KeyEvents.handleEnterKey(view, i, event));
            }
        }
    }

    /**
     * Returns true for both the down and the up of either Enter key, so the field never handles
     * Enter itself. The keyboard is hidden only on the down, once per press. Any other key returns
     * false and keeps its default handling.
     */
    private static boolean handleEnterKey(View view, int keyCode, KeyEvent event){
        if(keyCode== KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_NUMPAD_ENTER){
            if(event.getAction()==KeyEvent.ACTION_DOWN){
                StreamUtils.hideKeyboard(view.getContext());
            }
            return true;
        }
        return false;
    }

    public static boolean isConfirmKey(int keyCode) {
        // Five codes count as confirm, so Space and gamepad button A act like Enter and D-pad
        // center.
        return keyCode== KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode==KeyEvent.KEYCODE_BUTTON_A
                || keyCode==KeyEvent.KEYCODE_ENTER
                || keyCode==KeyEvent.KEYCODE_SPACE
                || keyCode==KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public static final boolean isMediaKey(int keyCode){
        // Eleven codes fall through to true. Keys outside the list, such as volume keys, reach the
        // final false.
        switch(keyCode){
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MUTE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_RECORD:
                return true;
        }
        return false;
    }

    public static boolean isSpecialKey(int keyCode) {
        return keyCode==CONFIRM_KEY_CODE;
    }

    /**
     * Escape is treated the same as Back.
     */
    public static boolean isBackKey(int keyCode) {
        return keyCode== KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_ESCAPE;
    }

    public static boolean isMenuKey(int keyCode) {
        // True for four values: the menu and info key codes plus the two raw codes above.
        return keyCode== KeyEvent.KEYCODE_MENU || keyCode==MEDIA_KEY_CODE || keyCode==SPECIAL_KEY_CODE || keyCode==KeyEvent.KEYCODE_INFO;
    }

    public static boolean isMediaStopKey(int keyCode) {
        return keyCode== KeyEvent.KEYCODE_MEDIA_STOP;
    }

    public static boolean isMediaPlayPauseKey(int keyCode) {
        return keyCode== KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
    }

    public static boolean isDirectionalKey(int keyCode) {
        return keyCode==KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode==KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode==KeyEvent.KEYCODE_DPAD_UP
                || keyCode==KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
