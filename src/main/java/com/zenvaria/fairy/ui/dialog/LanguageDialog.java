/*
 * Lets the user pick one of three UI languages and saves the pick through LocaleHelper as soon as
 * an option is clicked or merely focused. show maps the stored user locale to selectedIndex, and
 * init redraws the three option icons from that index. onClick updates the saved locale, the index
 * and the icons together. The OK button does not dismiss; it only calls the registered
 * LanguageDialogListener. init reads views bound in onCreate, so show must run after the dialog is
 * created.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.lucky.lucky.R;

public class LanguageDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    public LanguageDialog(Context context) {
        super(context);
    }

    /**
     * Marked option: 0 is simplified Chinese, 1 is US English and 2 is the third row, which saves
     * the Taiwan locale; onClick keeps this in step with the saved locale.
     */
    int selectedIndex;

    LanguageDialogListener listener;
    GonTextView chineseView;
    GonTextView englishView;
    GonTextView thirdLanguageView;
    GonTextView okView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);
        chineseView = (GonTextView) findViewById(R.id.dialog_language_rb1);
        englishView = (GonTextView) findViewById(R.id.dialog_language_rb2);
        thirdLanguageView = (GonTextView) findViewById(R.id.dialog_language_rb3);
        okView = (GonTextView) findViewById(R.id.dialog_language_ok_ftv);
        okView.setOnClickListener(this);
        chineseView.setOnClickListener(this);
        thirdLanguageView.setOnClickListener(this);
        englishView.setOnClickListener(this);
        okView.setOnFocusChangeListener(this);
        chineseView.setOnFocusChangeListener(this);
        englishView.setOnFocusChangeListener(this);
        thirdLanguageView.setOnFocusChangeListener(this);
        okView.setText(context.getApplicationContext().getResources().getString(R.string.dialog_ok));
    }

    @Override
    public void show() {
        super.show();
        // A stored locale that is neither simplified Chinese nor US falls to index 2, so an
        // unrecognised locale shows the third row as selected without saving anything.
        if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(getContext()))) {
            selectedIndex = 0;
        } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(getContext()))) {
            selectedIndex = 1;
        } else {
            selectedIndex = 2;
        }
        Logger.error("devtag", "LanguageDialog isChinese ：" + selectedIndex);
        init();
        // Focus goes to OK; focusing a language row instead would select and save that language
        // through onFocusChange.
        okView.requestFocus();

    }


    /**
     * Gives the row at selectedIndex the selected icon and the other two the unselected icon; an
     * index outside 0 to 2 leaves all icons as they were.
     */
    public void init() {
        if (selectedIndex == 0) {
            chineseView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
            englishView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            thirdLanguageView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
        } else if (selectedIndex == 1) {
            chineseView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            englishView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
            thirdLanguageView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
        } else if (selectedIndex == 2) {
            chineseView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            englishView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_un_selected), 10, 40, 40);
            thirdLanguageView.setGonDrawable(getContext().getResources().getDrawable(R.drawable.icon_team_selected), 10, 40, 40);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == chineseView) {
            // Re-choosing the current language returns early, so the locale is not saved again and
            // the icons are not redrawn.
            if (selectedIndex == 0)
                return;
            // The locale is saved before the index and icons change, so storage already holds the
            // new language when the UI updates.
            LocaleHelper.saveUserLocale(getContext(), LocaleHelper.simplifiedChinese);
            selectedIndex = 0;
            init();
        } else if (v == englishView) {
            if (selectedIndex == 1)
                return;
            LocaleHelper.saveUserLocale(getContext(), LocaleHelper.us);
            selectedIndex = 1;
            init();
        } else if (v == thirdLanguageView) {
            if (selectedIndex == 2)
                return;
            LocaleHelper.saveUserLocale(getContext(), LocaleHelper.taiwan);
            selectedIndex = 2;
            init();
        } else if (okView == v) {
            // OK neither saves nor dismisses; without a listener it does nothing at all.
            if (listener != null) {
                listener.onLanguageDialogRestart();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == okView) {
            ((GonTextView) v).setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
        } else {
            // For language rows, gaining focus acts as a click, so moving the D-pad across them
            // selects and saves each language it passes. Losing focus is ignored.
            if (hasFocus) {
                onClick(v);
            }
        }
    }

    public void setOnLanguageSelectedListener(LanguageDialogListener listener) {
        this.listener = listener;
    }

    public interface LanguageDialogListener {
        void onLanguageDialogRestart();
    }
}
