/*
 * Builds a search keyword with a remote or touch: on-screen digit, letter and space keys append to
 * an edit field, the delete key clears it, and the find key hands the text to a listener and
 * closes the dialog. Hardware digit keys also append, through onKeyDown. The soft keyboard opens
 * for the edit field when it gains focus, when the local key or the field is clicked, or when up
 * is pressed on a digit key, and closes when the field loses focus. Each show empties the text and
 * puts focus on the find key.
 */
package com.zenvaria.fairy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.lucky.lucky.R;

public class KeyBoardDialog extends BaseDialog implements View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Every view below is bound by ButterKnife in onCreate and stays null before that.
     */
    @BindView(R.id.dialog_keyboard_num0)
    GonTextView num0;
    @BindView(R.id.dialog_keyboard_num1)
    GonTextView num1;
    @BindView(R.id.dialog_keyboard_num2)
    GonTextView num2;
    @BindView(R.id.dialog_keyboard_num3)
    GonTextView num3;
    @BindView(R.id.dialog_keyboard_num4)
    GonTextView num4;
    @BindView(R.id.dialog_keyboard_num5)
    GonTextView num5;
    @BindView(R.id.dialog_keyboard_num6)
    GonTextView num6;
    @BindView(R.id.dialog_keyboard_num7)
    GonTextView num7;
    @BindView(R.id.dialog_keyboard_num8)
    GonTextView num8;
    @BindView(R.id.dialog_keyboard_num9)
    GonTextView num9;
    @BindView(R.id.dialog_keyboard_numA)
    GonTextView numA;
    @BindView(R.id.dialog_keyboard_numB)
    GonTextView numB;
    @BindView(R.id.dialog_keyboard_numC)
    GonTextView numC;
    @BindView(R.id.dialog_keyboard_numD)
    GonTextView numD;
    @BindView(R.id.dialog_keyboard_numE)
    GonTextView numE;
    @BindView(R.id.dialog_keyboard_numF)
    GonTextView numF;
    @BindView(R.id.dialog_keyboard_numG)
    GonTextView numG;
    @BindView(R.id.dialog_keyboard_numH)
    GonTextView numH;
    @BindView(R.id.dialog_keyboard_numI)
    GonTextView numI;
    @BindView(R.id.dialog_keyboard_numJ)
    GonTextView numJ;
    @BindView(R.id.dialog_keyboard_numK)
    GonTextView numK;
    @BindView(R.id.dialog_keyboard_numL)
    GonTextView numL;
    @BindView(R.id.dialog_keyboard_numM)
    GonTextView numM;
    @BindView(R.id.dialog_keyboard_numN)
    GonTextView numN;
    @BindView(R.id.dialog_keyboard_numO)
    GonTextView numO;
    @BindView(R.id.dialog_keyboard_numP)
    GonTextView numP;
    @BindView(R.id.dialog_keyboard_numQ)
    GonTextView numQ;
    @BindView(R.id.dialog_keyboard_numR)
    GonTextView numR;
    @BindView(R.id.dialog_keyboard_numS)
    GonTextView numS;
    @BindView(R.id.dialog_keyboard_numT)
    GonTextView numT;
    @BindView(R.id.dialog_keyboard_numU)
    GonTextView numU;
    @BindView(R.id.dialog_keyboard_numV)
    GonTextView numV;
    @BindView(R.id.dialog_keyboard_numW)
    GonTextView numW;
    @BindView(R.id.dialog_keyboard_numX)
    GonTextView numX;
    @BindView(R.id.dialog_keyboard_numY)
    GonTextView numY;
    @BindView(R.id.dialog_keyboard_numZ)
    GonTextView numZ;
    @BindView(R.id.dialog_keyboard_space)
    GonTextView spaceTv;
    @BindView(R.id.dialog_keyboard_local)
    GonTextView localTv;
    @BindView(R.id.dialog_keyboard_del_tv)
    GonTextView delTv;
    @BindView(R.id.dialog_keyboard_find_tv)
    GonTextView findTv;
    @BindView(R.id.dialog_keyboard_title)
    GonTextView tvTitle;
    @BindView(R.id.dialog_keyboard_content_tv)
    EditText contentTv;

    /**
     * Optional; the find key closes the dialog even when none is set.
     */
    OnKeywordSubmitListener listener;

    public KeyBoardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_keyboard);
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Every key view gets the focus listener so onFocusChange can swap its background;
        // contentTv is handled differently there, toggling the soft keyboard instead.
        findTv.setOnFocusChangeListener(this);
        delTv.setOnFocusChangeListener(this);
        num0.setOnFocusChangeListener(this);
        num1.setOnFocusChangeListener(this);
        num2.setOnFocusChangeListener(this);
        num3.setOnFocusChangeListener(this);
        num4.setOnFocusChangeListener(this);
        num5.setOnFocusChangeListener(this);
        num6.setOnFocusChangeListener(this);
        num7.setOnFocusChangeListener(this);
        num8.setOnFocusChangeListener(this);
        num9.setOnFocusChangeListener(this);
        numA.setOnFocusChangeListener(this);
        numB.setOnFocusChangeListener(this);
        numC.setOnFocusChangeListener(this);
        numD.setOnFocusChangeListener(this);
        numE.setOnFocusChangeListener(this);
        numF.setOnFocusChangeListener(this);
        numG.setOnFocusChangeListener(this);
        numH.setOnFocusChangeListener(this);
        numI.setOnFocusChangeListener(this);
        numJ.setOnFocusChangeListener(this);
        numK.setOnFocusChangeListener(this);
        numL.setOnFocusChangeListener(this);
        numM.setOnFocusChangeListener(this);
        numN.setOnFocusChangeListener(this);
        numO.setOnFocusChangeListener(this);
        numP.setOnFocusChangeListener(this);
        numQ.setOnFocusChangeListener(this);
        numR.setOnFocusChangeListener(this);
        numS.setOnFocusChangeListener(this);
        numT.setOnFocusChangeListener(this);
        numU.setOnFocusChangeListener(this);
        numV.setOnFocusChangeListener(this);
        numW.setOnFocusChangeListener(this);
        numX.setOnFocusChangeListener(this);
        numY.setOnFocusChangeListener(this);
        numZ.setOnFocusChangeListener(this);
        spaceTv.setOnFocusChangeListener(this);
        contentTv.setOnFocusChangeListener(this);
        localTv.setOnFocusChangeListener(this);

        // Only the ten digit keys get the key listener, so pressing up opens the soft keyboard
        // from a digit key but not from a letter key.
        num0.setOnKeyListener(this);
        num1.setOnKeyListener(this);
        num2.setOnKeyListener(this);
        num3.setOnKeyListener(this);
        num4.setOnKeyListener(this);
        num5.setOnKeyListener(this);
        num6.setOnKeyListener(this);
        num7.setOnKeyListener(this);
        num8.setOnKeyListener(this);
        num9.setOnKeyListener(this);

        // Starts with focus on find, so the remote first lands on the submit key.
        findTv.requestFocus();
        Context c = context.getApplicationContext();
        // The title and the local, space and find keys get their labels from string resources,
        // read through the application context.
        tvTitle.setText(c.getResources().getString(R.string.dialog_keyboard_title));
        localTv.setText(c.getResources().getString(R.string.activity_search_local));
        spaceTv.setText(c.getResources().getString(R.string.activity_search_space));
        findTv.setText(c.getResources().getString(R.string.activity_search_find));
    }

    /**
     * With visible true, makes the view focusable, then focuses it and forces the soft keyboard;
     * with false, hides the keyboard again.
     */
    private void showSoftInput(final View view, final boolean visible) {
        // When visible is false the field also stops being focusable, so D-pad navigation passes
        // over it until a later call with true.
        view.setFocusable(visible);
        view.setFocusableInTouchMode(visible);
        final InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus the view and open the soft keyboard after a short delay
        findTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!visible) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                view.requestFocus();
                // SHOW_FORCED asks for the keyboard even though the user did not tap into the
                // field.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views are bound by the following
        // lines; later shows reuse the same dialog, so the previous keyword is cleared and focus
        // returns to find.
        super.show();
        if (findTv != null)
            findTv.requestFocus();
        if (contentTv != null) {
            contentTv.setText("");
        }
    }

    public void setOnKeywordSubmitListener(OnKeywordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware digit keys append their digit, for example 4 then 2 turn "ab" into "ab42";
        // every key, handled here or not, still goes to the base implementation, so nothing is
        // consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                contentTv.setText(contentTv.getText().toString() + "0");
                break;
            case KeyEvent.KEYCODE_1:
                contentTv.setText(contentTv.getText().toString() + "1");
                break;
            case KeyEvent.KEYCODE_2:
                contentTv.setText(contentTv.getText().toString() + "2");
                break;
            case KeyEvent.KEYCODE_3:
                contentTv.setText(contentTv.getText().toString() + "3");
                break;
            case KeyEvent.KEYCODE_4:
                contentTv.setText(contentTv.getText().toString() + "4");
                break;
            case KeyEvent.KEYCODE_5:
                contentTv.setText(contentTv.getText().toString() + "5");
                break;
            case KeyEvent.KEYCODE_6:
                contentTv.setText(contentTv.getText().toString() + "6");
                break;
            case KeyEvent.KEYCODE_7:
                contentTv.setText(contentTv.getText().toString() + "7");
                break;
            case KeyEvent.KEYCODE_8:
                contentTv.setText(contentTv.getText().toString() + "8");
                break;
            case KeyEvent.KEYCODE_9:
                contentTv.setText(contentTv.getText().toString() + "9");
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.dialog_keyboard_num0, R.id.dialog_keyboard_num1, R.id.dialog_keyboard_num2, R.id.dialog_keyboard_num3, R.id.dialog_keyboard_num4, R
            .id.dialog_keyboard_num5, R.id.dialog_keyboard_num6, R.id.dialog_keyboard_num7, R.id.dialog_keyboard_num8, R.id.dialog_keyboard_num9, R.id
            .dialog_keyboard_numA, R.id.dialog_keyboard_numB, R.id.dialog_keyboard_numC, R.id.dialog_keyboard_numD, R.id.dialog_keyboard_numE, R.id
            .dialog_keyboard_numF, R.id.dialog_keyboard_numG, R.id.dialog_keyboard_numH, R.id.dialog_keyboard_numI, R.id.dialog_keyboard_numJ, R.id
            .dialog_keyboard_numK, R.id.dialog_keyboard_numL, R.id.dialog_keyboard_numM, R.id.dialog_keyboard_numN, R.id.dialog_keyboard_numO, R.id
            .dialog_keyboard_numP, R.id.dialog_keyboard_numQ, R.id.dialog_keyboard_numR, R.id.dialog_keyboard_numS, R.id.dialog_keyboard_numT, R.id
            .dialog_keyboard_numU, R.id.dialog_keyboard_numV, R.id.dialog_keyboard_numW, R.id.dialog_keyboard_numX, R.id.dialog_keyboard_numY, R.id
            .dialog_keyboard_numZ, R.id.dialog_keyboard_space, R.id.dialog_keyboard_local, R.id.dialog_keyboard_find_tv, R.id.dialog_keyboard_del_tv,
            R.id.dialog_keyboard_content_tv})
    public void onClick(View view) {
        // One handler serves every bound id; the view's id picks the action.
        switch (view.getId()) {
            case R.id.dialog_keyboard_del_tv:
                // Delete clears the whole keyword, not just the last character.
                contentTv.setText("");
                break;
            case R.id.dialog_keyboard_space:
                // Space is appended as a plain character, so leading or repeated spaces stay in
                // the keyword.
                contentTv.setText(contentTv.getText().toString() + " ");
                break;
            case R.id.dialog_keyboard_local:
            // A click on the local key or on the field itself opens the soft keyboard on
            // contentTv.
            case R.id.dialog_keyboard_content_tv:
                showSoftInput(contentTv, true);
                break;
            case R.id.dialog_keyboard_find_tv:
                // The text is submitted as it is, even when empty, and the dialog is dismissed
                // whether or not a listener is registered.
                if (listener != null)
                    listener.onKeywordSubmit(contentTv.getText().toString());
                dismiss();
                break;
            case R.id.dialog_keyboard_num0:
            case R.id.dialog_keyboard_num1:
            case R.id.dialog_keyboard_num2:
            case R.id.dialog_keyboard_num3:
            case R.id.dialog_keyboard_num4:
            case R.id.dialog_keyboard_num5:
            case R.id.dialog_keyboard_num6:
            case R.id.dialog_keyboard_num7:
            case R.id.dialog_keyboard_num8:
            case R.id.dialog_keyboard_num9:
            case R.id.dialog_keyboard_numA:
            case R.id.dialog_keyboard_numB:
            case R.id.dialog_keyboard_numC:
            case R.id.dialog_keyboard_numD:
            case R.id.dialog_keyboard_numE:
            case R.id.dialog_keyboard_numF:
            case R.id.dialog_keyboard_numG:
            case R.id.dialog_keyboard_numH:
            case R.id.dialog_keyboard_numI:
            case R.id.dialog_keyboard_numJ:
            case R.id.dialog_keyboard_numK:
            case R.id.dialog_keyboard_numL:
            case R.id.dialog_keyboard_numM:
            case R.id.dialog_keyboard_numN:
            case R.id.dialog_keyboard_numO:
            case R.id.dialog_keyboard_numP:
            case R.id.dialog_keyboard_numQ:
            case R.id.dialog_keyboard_numR:
            case R.id.dialog_keyboard_numS:
            case R.id.dialog_keyboard_numT:
            case R.id.dialog_keyboard_numU:
            case R.id.dialog_keyboard_numV:
            case R.id.dialog_keyboard_numW:
            case R.id.dialog_keyboard_numX:
            case R.id.dialog_keyboard_numY:
            case R.id.dialog_keyboard_numZ:
                // Each digit and letter key appends its own displayed text, so what a key types is
                // whatever label it shows; with "ab" in the field, a key showing "c" makes it
                // "abc".
                contentTv.setText(contentTv.getText().toString() + ((GonTextView) view).getText());
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The edit field opens the keyboard when focused and hides it when focus leaves; every
        // other registered view only swaps between focused and normal backgrounds.
        if (view == contentTv) {
            showSoftInput(contentTv, hasFocus);
        } else {
            view.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the down action counts, so one press of up opens the keyboard once rather than
        // again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                showSoftInput(contentTv, true);
            }
        }
        // Returning false lets the up press still move focus as usual after the keyboard request
        // is queued.
        return false;
    }

    /**
     * Receives the typed keyword when find is clicked, just before the dialog is dismissed.
     */
    public interface OnKeywordSubmitListener {
        void onKeywordSubmit(String keyword);
    }
}
