/*
 * Activity acting as an on-screen number keypad. Digits entered by clicking keypad views or by
 * pressing hardware number keys are appended to contentTv, and the delete key clears it. OK
 * reports the text and cancel reports cancellation; both then finish the activity. Clicks reach
 * onClick through the ButterKnife binding set up in onCreate. While the activity is alive, a
 * two-second interval timer posts a ChannelDialogEvent with hide set to false and re-requests
 * focus on lastFocusedView, which onFocusChange keeps updated; the timer is disposed in onDestroy
 * or cancelTimer.
 */
package com.zenvaria.fairy.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvaria.bll.rxevents.ChannelDialogEvent;
import com.zenvaria.bll.rxevents.NumberResultEvent;
import com.zenvaria.fairy.application.rx.ApiSchedulerHolder;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.util2.FastClickGuard;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.rx.EventBus;
import com.lucky.lucky.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class NumberBoardDialog extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.dialog_keyboard_content_tv)
    GonTextView contentTv;
    @BindView(R.id.dialog_sure_ftv)
    GonTextView okTv;
    @BindView(R.id.dialog_cancel_ftc)
    GonTextView cancelTv;
    @BindView(R.id.dialog_keyboard_del_tv)
    GonTextView delTv;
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
    @BindView(R.id.rootView)
    GonRelativeLayout rootView;


    /**
     * Disposed and nulled in onDestroy and cancelTimer, so it is non-null only while its
     * callback can still fire.
     */
    Disposable timerDisposable;
    /**
     * Optional; when it is null, OK and cancel still finish the activity without calling back.
     */
    NumberBoardListener listener;
    /**
     * View most recently reported by onFocusChange, whether it gained or lost focus; the timer
     * ticks and the delayed runnables return focus to it.
     */
    View lastFocusedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_numberboard);
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from the window's views, so it
        // must follow setContentView; the listener calls below rely on these fields being set.
        ButterKnife.bind(this);

        // 设置 GonTextView 的焦点变化监听器
        okTv.setOnFocusChangeListener(this);
        cancelTv.setOnFocusChangeListener(this);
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

        // Emits 0, 1, 2 and so on every two seconds, the first after two seconds; each tick goes
        // through postHideChannelEvent on the scheduler from ApiSchedulerHolder until the
        // disposable is disposed.
        timerDisposable = Observable.interval(2L, TimeUnit.SECONDS)
                .observeOn(ApiSchedulerHolder.getScheduler())
                .subscribe(l -> {
                    postHideChannelEvent(l);
                });
        if (timerDisposable==null){
            timerDisposable = Observable.interval(2L, TimeUnit.SECONDS)
                    .observeOn(ApiSchedulerHolder.getScheduler())
                    .subscribe(aLong -> {
                        ChannelDialogEvent channelDialogEvent = new ChannelDialogEvent();
                        channelDialogEvent.setHide(false);
                        EventBus.getInstance().post(channelDialogEvent);
                    });

        }

        // View.postDelayed runs these runnables on the UI thread after onCreate has returned. By
        // then lastFocusedView holds okTv, set below, or whatever view onFocusChange recorded
        // since; the 800 ms and 1200 ms posts put focus back on it twice.
        if (okTv != null) {
            cancelTv.requestFocus();
            // Making okTv its own next-down target keeps a down key press on okTv from moving
            // focus away.
            okTv.setNextFocusDownId(okTv.getId());
            okTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lastFocusedView!=null)
                    lastFocusedView.requestFocus();
                }
            }, 800);
        }
        if (okTv != null) {
            cancelTv.requestFocus();
            okTv.setNextFocusDownId(okTv.getId());
            okTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lastFocusedView!=null)
                        lastFocusedView.requestFocus();
                }
            }, 1200);
        }
        // The final initial focus goes to okTv, replacing the cancelTv requests above, and
        // lastFocusedView is seeded so the timer has a target before any focus change is recorded.
        lastFocusedView = okTv;
        okTv.requestFocus();
        okTv.setNextFocusDownId(okTv.getId());
        // Each keypad session starts with empty input.
        if (contentTv!=null)
            contentTv.setText("");
    }

    /**
     * Each tick posts a fresh ChannelDialogEvent with hide false and then re-focuses
     * lastFocusedView if one is recorded.
     */
    private void postHideChannelEvent(Long aLong) throws Exception {
        ChannelDialogEvent channelDialogEvent = new ChannelDialogEvent();
        channelDialogEvent.setHide(false);
        EventBus.getInstance().post(channelDialogEvent);
        if (lastFocusedView!=null)
            lastFocusedView.requestFocus();
    }

    /**
     * Lets callers stop the timer before the activity is destroyed; nulling the field makes a
     * repeat call, or the later onDestroy, a no-op.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is disposed before super.onDestroy, so no further tick posts an event or moves
        // focus once teardown begins.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        super.onDestroy();
    }

    public void setListener(NumberBoardListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialog_sure_ftv, R.id.dialog_cancel_ftc, R.id.dialog_keyboard_del_tv,
            R.id.dialog_keyboard_num0, R.id.dialog_keyboard_num1, R.id.dialog_keyboard_num2,
            R.id.dialog_keyboard_num3, R.id.dialog_keyboard_num4, R.id.dialog_keyboard_num5,
            R.id.dialog_keyboard_num6, R.id.dialog_keyboard_num7, R.id.dialog_keyboard_num8,
            R.id.dialog_keyboard_num9
    })
    public void onClick(View view) {
        // The cast holds for every view bound to this handler, since each is a GonTextView.
        GonTextView tv = (GonTextView) view;
        switch (view.getId()) {
            case R.id.dialog_sure_ftv:
                // Empty input returns without reporting or finishing, so the keypad stays open.
                // With "123" entered, a NumberResultEvent carrying "123" is posted unless
                // FastClickGuard.isFastClick() returns true, while listener.onResult("123") and
                // finish run either way.
                if (TextUtils.isEmpty(contentTv.getText().toString())) {
                    return;
                }
                if (!FastClickGuard.isFastClick())
                    EventBus.getInstance().post(new NumberResultEvent(contentTv.getText().toString()));
                if (listener != null) {
                    listener.onResult(contentTv.getText().toString());
                }
                finish();
                break;
            case R.id.dialog_cancel_ftc:
                if (listener != null) {
                    listener.onCancel();
                }
                finish();
                break;
            case R.id.dialog_keyboard_del_tv:
                // Clears the whole input, not only the last character.
                contentTv.setText("");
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
                // Appends the pressed key's own label, so "12" followed by a key labelled 3
                // becomes "123"; there is no length limit.
                contentTv.setText(contentTv.getText().toString() + tv.getText());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware digit keys append the same characters as the on-screen keys. Every key code,
        // digit or not, is still passed to super.onKeyDown, so the base handling applies to all
        // keys.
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

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recorded for both the gain and the loss of focus, so after focus moves, the value is
        // whichever callback ran last.
        lastFocusedView = v;
        v.setBackgroundResource(hasFocus ? R.drawable.btn_foc : R.drawable.btn_nor);
    }

    /**
     * onCancel is called from the cancel key; onResult receives the non-empty entered text when OK
     * is pressed.
     */
    public interface NumberBoardListener {
        void onCancel();

        void onResult(String integer);
    }
}
