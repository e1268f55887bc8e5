/*
 * Shows the settings screen: seven tiles in a three-column grid, each tap routed by its title to a
 * dialog or a presenter call. The presenter answers through SettingView: showUpdate opens an
 * update dialog, showChangeCode opens a QR dialog whose showing and dismissal start and stop the
 * presenter's registration polling, and isRunningOnTv posts a FinishEvent on the EventBus.
 * Choosing a language restarts the app by starting MainActivity and killing the current process.
 * onDestroy also cancels polling, so it does not outlive the screen.
 */
package com.zenvaria.fairy.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvaria.bll.rxevents.FinishEvent;
import com.zenvaria.dal.http.response.ChangeCodeResponse;
import com.zenvaria.dal.http.response.UpdateResponse;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.fairy.ui.base.BaseActivity;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.dialog.AboutDialog;
import com.zenvaria.fairy.ui.dialog.ExitDialog;
import com.zenvaria.fairy.ui.dialog.LanguageDialog;
import com.zenvaria.fairy.ui.dialog.PlayerSettingDialog;
import com.zenvaria.fairy.ui.dialog.QrCodeDialog;
import com.zenvaria.fairy.ui.dialog.UpdateDialog;
import com.zenvaria.fairy.ui.main.MainActivity;
import com.zenvaria.fairy.ui.setting.adapter.SettingSeizeAdapter;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.rx.EventBus;
import com.lucky.lucky.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements View.OnFocusChangeListener, SettingContract.SettingView {
    @BindView(R.id.tv_setting_title)
    GonTextView tvSetting;
    @Inject
    SettingPresenter presenter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    SettingSeizeAdapter settingAdapter;

    ChangeCodeResponse changeCodeResponse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection must come first, since the next line and the click handler use presenter.
        createComponent().inject(this);
        this.presenter.detach(this);
        // Must run before setupTitle and setupSettingList, which use the bound tvSetting and
        // recyclerView; called earlier they would be null.
        ButterKnife.bind(this);
        setupTitle();
        setupSettingList();

    }

    private void setupSettingList() {
        settingAdapter = new SettingSeizeAdapter();

        settingAdapter.setOnItemClickListener(this::onSettingClicked);

        // Three columns, so the seven tiles fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        // The SettingSeizeAdapter is wrapped by SingleItemAdapter.of before it is attached, while
        // later updates go to settingAdapter itself.
        recyclerView.setAdapter(SingleItemAdapter.of(settingAdapter));

        // Order here sets grid position only; taps are matched by title, so reordering does not
        // change what a tile does.
        List<SettingSeizeAdapter.SettingEntity> settingEntityList = new ArrayList<>();

        // Titles come from the application context's strings, the same source onSettingClicked
        // compares against.
        SettingSeizeAdapter.SettingEntity playerSetting = new SettingSeizeAdapter.SettingEntity(R.drawable.icon_player_type, getApplicationContext().getString(R.string.activity_setting_player_type));
        settingEntityList.add(playerSetting);

        SettingSeizeAdapter.SettingEntity sizeSetting = new SettingSeizeAdapter.SettingEntity(R.drawable.icon_size, getApplicationContext().getString(R.string.activity_setting_player_size));
        settingEntityList.add(sizeSetting);


        SettingSeizeAdapter.SettingEntity update = new SettingSeizeAdapter.SettingEntity(R.drawable.icon_update, getApplicationContext().getString(R.string.activity_setting_update));
        settingEntityList.add(update);

        SettingSeizeAdapter.SettingEntity granted = new SettingSeizeAdapter.SettingEntity(R.drawable.icon_granted, getApplicationContext().getString(R.string.activity_setting_granted));
        settingEntityList.add(granted);
        SettingSeizeAdapter.SettingEntity about = new SettingSeizeAdapter.SettingEntity(R.drawable.icon_about, getApplicationContext().getString(R.string.activity_setting_about));
        settingEntityList.add(about);

        SettingSeizeAdapter.SettingEntity exit = new SettingSeizeAdapter.SettingEntity(R.drawable.iocn_setting_exit, getApplicationContext().getString(R.string.activity_setting_exit));
        settingEntityList.add(exit);

        SettingSeizeAdapter.SettingEntity language = new SettingSeizeAdapter.SettingEntity(R.drawable.iocn_setting_language, getApplicationContext().getString(R.string.activity_setting_language));
        settingEntityList.add(language);


        settingAdapter.setList(settingEntityList);
        // Tells the adapter its list changed after setList.
        settingAdapter.notifyDataSetChanged();
    }


    /**
     * Compares the tile title with each localized string in turn; a title matching none of them
     * does nothing.
     */
    private void onSettingClicked(SettingSeizeAdapter.SettingEntity settingEntity) {
        if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_about))) {
            new AboutDialog(this).show();
        } else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_player_type))) {
            // Player type opens PlayerSettingDialog with 0, player size with 1.
            new PlayerSettingDialog(this,0).show();
        } else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_update))) {
            presenter.checkUpdate();
        } else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_granted))) {
            // The result comes back later through showChangeCode.
            presenter.requestChangeCode();
        } else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_exit))) {
            new ExitDialog(this).show();
        } else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_language))) {

            LanguageDialog languageDialog= new LanguageDialog(this);
            // The listener takes no arguments; any selection leads to a restart.
            languageDialog.setOnLanguageSelectedListener(()->
                onLanguageSelected());
            languageDialog.show();
        }else if (settingEntity.getTitle().equals(getApplicationContext().getString(R.string.activity_setting_player_size))) {
            new PlayerSettingDialog(this,1).show();
        }
    }

    private void onLanguageSelected() {
        restartApp(this);
    }

    private void setupTitle() {
        tvSetting.setText(getApplicationContext().getString(R.string.activity_setting));
    }


    public void restartApp(Context context) {

        // Below Android O the stored user locale is applied again here before the restart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LocaleHelper.changeAppLanguage(this, LocaleHelper.getUserLocale(this).getCountry());
        }
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with NEW_TASK starts MainActivity as the head of a task; NEW_TASK
        // also allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Killing the process right after starting MainActivity means the app comes back up in a
        // new process, which picks up the chosen language.
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }

    @Override
    public void showUpdate(UpdateResponse updateResponse) {
        new UpdateDialog(this, updateResponse).show();
    }

    @Override
    public void showChangeCode(ChangeCodeResponse changeCodeResponse) {
        // Kept in a field; nothing else in this class reads it.
        this.changeCodeResponse = changeCodeResponse;
        QrCodeDialog qrCodeDialog = new QrCodeDialog(this, changeCodeResponse);


        // Polling starts only once the dialog is on screen and stops when it is dismissed, so it
        // runs only while the code is shown.
        qrCodeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                presenter.startRegisterPolling();
            }
        });

        qrCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                presenter.cancelRegisterPolling();

            }
        });

        qrCodeDialog.show();
    }


    @Override
    public void isRunningOnTv() {
        // Posts a FinishEvent for whatever listens on the EventBus; the presenter calls this after
        // a failed poll.
        EventBus.getInstance().post(new FinishEvent());
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so polling stops even if the activity goes while the
        // dialog is open.
        presenter.cancelRegisterPolling();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        // Focus scales the view and gives it the focus background; losing focus scales it back and
        // 0 removes the background.
        AnimationHelper.playPressScale(view, b);
        view.setBackgroundResource(b ? R.drawable.btn_foc : 0);

    }
}
