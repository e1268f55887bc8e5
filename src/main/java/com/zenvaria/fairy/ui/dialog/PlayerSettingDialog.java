/*
 * A single-choice settings dialog with two modes chosen by the constructor type: 0 picks the
 * player engine from three options, and any other value picks the picture size from four. onCreate
 * binds the title, four option rows and OK, and updateLabels sets their texts and shows or hides
 * the fourth row. show reads the stored choice from MmkvPrefs and init draws the selection icons.
 * Each change made in onClick is written back to MmkvPrefs at once and applied, to PlayerManager
 * in type mode or through FairyApplication.initPlayer in size mode. Focusing an option row counts
 * as clicking it.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.dal.prefs.MmkvPrefs;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.xplayer.PlayerManager;
import com.zenvaria.xplayer.constant.HqPlayerType;
import com.zenvaria.xplayer.constant.HqRenderType;
import com.zenvaria.xplayer.model.PlayerOptions;
import com.lucky.lucky.R;

public class PlayerSettingDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * type is stored in settingType and read by updateLabels, show and onClick; 0 means player
     * type, and anything else means player size.
     */
    public PlayerSettingDialog(Context context, int type) {
        super(context);
        this.settingType = type;
    }

    /**
     * Index of the marked row, 0 to 3 in display order; the same number is stored under
     * "playerType" or "playerSize".
     */
    int selectedValue;

    GonTextView titleView;
    GonTextView hardTypeView;
    GonTextView softTypeView;
    GonTextView systemTypeView;
    GonTextView fourthOptionView;
    GonTextView okView;
    int settingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_setting);
        titleView = (GonTextView) findViewById(R.id.dialog_language_title);
        // rb1 to rb4 are the four option rows in display order and are reused by both modes.
        hardTypeView = (GonTextView) findViewById(R.id.dialog_language_rb1);
        softTypeView = (GonTextView) findViewById(R.id.dialog_language_rb2);
        systemTypeView = (GonTextView) findViewById(R.id.dialog_language_rb3);
        fourthOptionView = (GonTextView) findViewById(R.id.dialog_language_rb4);
        okView = (GonTextView) findViewById(R.id.dialog_language_ok_ftv);
        okView.setOnClickListener(this);
        hardTypeView.setOnClickListener(this);
        systemTypeView.setOnClickListener(this);
        fourthOptionView.setOnClickListener(this);
        softTypeView.setOnClickListener(this);
        okView.setOnFocusChangeListener(this);
        hardTypeView.setOnFocusChangeListener(this);
        softTypeView.setOnFocusChangeListener(this);
        systemTypeView.setOnFocusChangeListener(this);
        fourthOptionView.setOnFocusChangeListener(this);
        // Labels are set only once, here, because settingType is fixed at construction.
        updateLabels();
    }

    private void updateLabels() {
        if (settingType == 0) {
            titleView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_type_tips));
            hardTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_type_hard));
            softTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_type_soft));
            systemTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_type_system));
            fourthOptionView.setVisibility(View.GONE); // Hide 4th option for player type
        } else {
            // Size mode reuses the first three rows for original, centre and full, and fills and
            // reveals the fourth row for auto.
            titleView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_size_tips));
            hardTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_size_origin));
            softTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_size_center));
            systemTypeView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_player_size_full));
            fourthOptionView.setText(context.getApplicationContext().getResources().getString(R.string.activity_setting_size_auto)); // Auto
            fourthOptionView.setVisibility(View.VISIBLE); // Show 4th option for player size
        }
        okView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_ok));
    }

    @Override
    public void show() {
        super.show();
        if (settingType == 0) {
            // The stored value is read again on every show, so a value saved elsewhere is
            // reflected each time the dialog opens.
            selectedValue = MmkvPrefs.getInstance().getIntOrZero("playerType");
        } else {
            selectedValue = MmkvPrefs.getInstance().getIntOrZero("playerSize");
        }
        Logger.error("devtag", "PlayerSettingDialog type ：" + selectedValue);
        init();
        // Focus goes to OK first; focusing an option row would select, store and apply it through
        // onFocusChange.
        okView.requestFocus();
    }

    /**
     * Exactly one row gets the selected icon. Values 0, 1 and 2 mark the first three rows, and any
     * other value, such as 3, marks the fourth.
     */
    public void init() {
        if (selectedValue == 0) { // First option selected
            hardTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
            softTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            systemTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            fourthOptionView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
        } else if (selectedValue == 1) { // Second option selected
            hardTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            softTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
            systemTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            fourthOptionView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
        } else if (selectedValue == 2) { // Third option selected
            hardTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            softTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            systemTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
            fourthOptionView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
        } else { // Fourth option selected
            hardTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            softTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            systemTypeView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            fourthOptionView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == hardTypeView) {
            // Choosing the row already marked returns before the persistence code below, so
            // nothing is stored or reapplied.
            if (selectedValue == 0)
                return;
            selectedValue = 0;
            init();
        } else if (v == softTypeView) {
            if (selectedValue == 1)
                return;
            selectedValue = 1;
            init();
        } else if (v == systemTypeView) {
            if (selectedValue == 2)
                return;
            selectedValue = 2;
            init();
        } else if (v == fourthOptionView) {
            if (selectedValue == 3)
                return;
            selectedValue = 3;
            init();
        } else if (okView == v) {
            // OK dismisses but does not return, so the code below stores and applies the current
            // selection once more.
            dismiss();
        }
        // Reached after every change of option and after OK. In type mode the value is stored and
        // then compared with HqPlayerType ordinals: a value equal to EXO_PLAYER's ordinal picks
        // EXO_PLAYER, one equal to IJK_PLAYER_SOFT's picks IJK_PLAYER_SOFT, and any other value
        // falls to SYSTEM_PLAYER.
        if (settingType == 0) {
            MmkvPrefs.getInstance().putInt("playerType", selectedValue);
            HqPlayerType playerType;
            if (selectedValue == HqPlayerType.EXO_PLAYER.ordinal())
                playerType = HqPlayerType.EXO_PLAYER;
            else if (selectedValue == HqPlayerType.IJK_PLAYER_SOFT.ordinal())
                playerType = HqPlayerType.IJK_PLAYER_SOFT;
            else
                playerType = HqPlayerType.SYSTEM_PLAYER;
            // A new PlayerOptions with looping off, SurfaceView rendering and buffer size 99 goes
            // to PlayerManager. setPlayerTypes is called first with all three engines and then
            // with only the chosen one.
            PlayerManager.getInstance().setConfig(new PlayerOptions.Builder()
                    .setPlayerTypes(HqPlayerType.EXO_PLAYER, HqPlayerType.SYSTEM_PLAYER, HqPlayerType.IJK_PLAYER_SOFT)
                    .setLooping(false)
                    .setRenderType(HqRenderType.SURFACE_VIEW)
                    .setBufferSize(99)
                    .setPlayerTypes(new HqPlayerType[]{playerType}).build());
        } else {
            // Size mode stores the value and then calls FairyApplication.initPlayer to rerun the
            // application's player setup.
            MmkvPrefs.getInstance().putInt("playerSize", selectedValue);
            FairyApplication.instance.initPlayer();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == okView) {
            ((GonTextView) v).setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
        } else {
            // Option rows are selected when they gain focus, so walking focus across them stores
            // and applies each option in turn.
            if (hasFocus) {
                onClick(v);
            }
        }
    }


}
