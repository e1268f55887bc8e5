/*
 * Shows a left-anchored side panel for picking a live channel: a list of columns, the channels of
 * the selected column, and a preview list. The caller passes the columns and a switch listener,
 * and sets the current column and channel ids before show() highlights them. Clicking a column
 * works in one of three ways. The favorites column (id -1) is loaded page by page through the
 * presenter. A column with no password, or one already unlocked, shows its own channel tree. Any
 * other column launches a number pad, whose NumberResultEvent is checked against the column
 * password. Picking a channel, or stepping with nextChannel/preChannel, reports the channel to the
 * listener. The presenter pushes results back through the LiveView callbacks, which refill the
 * channel or preview lists.
 */
package com.zenvaria.fairy.ui.live.dialog.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvaria.bll.rxevents.ChannelDialogEvent;
import com.zenvaria.bll.rxevents.NumberResultEvent;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.dal.entity.ChannelPageInfoEntity;
import com.zenvaria.dal.entity.ColumnsEntity;
import com.zenvaria.dal.entity.LiveSourceEntity;
import com.zenvaria.dal.entity.PreviewEntity;
import com.zenvaria.fairy.application.FairyApplication;
import com.zenvaria.fairy.control.view.ZuiImageView;
import com.zenvaria.fairy.control.view.ZuiVerticalRecyclerView;
import com.zenvaria.fairy.ui.base.BaseDialog;
import com.zenvaria.fairy.ui.base.adapter.SingleItemAdapter;
import com.zenvaria.fairy.ui.dialog.NumberBoardDialog;
import com.zenvaria.fairy.ui.live.LiveContract;
import com.zenvaria.fairy.ui.live.LivePresenterImpl;
import com.zenvaria.fairy.ui.live.ad.PreviewAdapter;
import com.zenvaria.fairy.ui.live.channel.ChannelAdapter;
import com.zenvaria.fairy.ui.live.columns.ColumnsAdapter;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.rx.EventBus;
import com.zenvaria.support.rx.SubscriptionHolder;
import com.lucky.lucky.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, so loading results come back here, and as the listener for
 * clicks and focus changes from the column and channel adapters.
 */
public class ChannelDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, LiveContract.LiveView, ChannelAdapter.ChannelSelectListener, ColumnsAdapter.ColumnsSelectListener {

    public static final String TAG = "ChannelDialog";

    /**
     * Only adTv is bound by ButterKnife; the other views are looked up with findViewById in
     * initViews.
     */
    @BindView(R.id.dialog_channel_three_ad_tv)
    TextView adTv;
    ZuiImageView emptyView;

    RecyclerView columnsRecycler;
    RecyclerView channelRecycler;
    RecyclerView adRecycler;

    ColumnsAdapter columnsAdapter;
    ChannelAdapter channelAdapter;
    PreviewAdapter adAdapter;

    /**
     * Stays null until onCreate injects it, which is why nextChannel and preChannel return early
     * when it is null.
     */
    @Inject
    LivePresenterImpl presenter;

    /**
     * Holds the channel used for previews and passed to the listener; show, column clicks, channel
     * clicks and next/previous steps all replace it.
     */
    ChannelEntity currentChannel;
    private ImageView bgColumnsFiv;
    private ImageView bgChannelFiv;

    /**
     * columnCode and channelCode are the ids of the column and channel being played, set through
     * the setters before show; columnIndex is the column's list position that show finds.
     */
    int columnCode, channelCode, columnIndex;
    /**
     * Position of currentChannel in channelBeanList, which next and previous steps move by one.
     */
    int channelIndex = 0;
    boolean isFirstChannel = true;
    /**
     * Becomes true once the number pad accepts the password and is reset on every column click;
     * while true, setLastColumnId is skipped and the flag is passed to the listener.
     */
    boolean verifyPass = false;
    /**
     * Favorites page number: a click on the favorites column resets it to 1 and then
     * post-increments it, so the first request asks for page 1 and leaves 2 behind.
     */
    int pageNum = 1;
    ChannelSwitchListener switchListener;
    List<ColumnsEntity> columns;
    SubscriptionHolder<NumberResultEvent> numberSubscriber;
    NumberBoardDialog numberBoardDialog;
    /**
     * The last clicked column, whose password the number pad result is compared against.
     */
    ColumnsEntity columnsEntity;
    /**
     * Id of the column whose channels are listed, which can differ from columnCode until a channel
     * is clicked; it is -1 while favorites are shown.
     */
    int selectColumnId;
    /**
     * The list that next and previous steps walk; show, onChannelClick and loadChannelList take it
     * from the adapter or from the first column.
     */
    List<ChannelEntity> channelBeanList;


    /**
     * Keeps the caller's columns list itself, so unlocking a column marks the caller's entity as
     * selected too.
     */
    public ChannelDialog(Context context, ChannelSwitchListener switchListener, List<ColumnsEntity> columns) {
        super(context, R.style.DialogRight);
        this.switchListener = switchListener;
        this.columns = columns;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_channel);

        Logger.info(TAG, "isTV  isIsPhone：" + FairyApplication.getIsPhone());

        // Injection must come before attachView because presenter is null until then.
        createComponent().inject(this);
        presenter.attachView(this);

        // Binding has to follow setContentView, since the binding searches the window's decor view
        // for adTv.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Pins the window to the left edge at content width and full height, and sets the dim to 0
        // so whatever is behind the panel is not darkened.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.LEFT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setDimAmount(0f);

        initViews();

        initData();

        // Listens for number pad results from the moment the dialog is created; destroy() removes
        // the registration.
        numberSubscriber = EventBus.getInstance().register(NumberResultEvent.class);

        // Results are handled on the main thread because the handler updates adapters and views.
        numberSubscriber.getProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(numberSubscriber.new TrackedSubscriber<NumberResultEvent>() {

            @Override
            public void onItem(NumberResultEvent item) {
                String keys = item.getKeys();
                Logger.info(TAG, "NumberBoardDialog :" + columnsEntity.getPassword() + ", keys:" + keys);
                // A matching password unlocks the column and marks its entity selected, so later
                // clicks on it skip the pad. The column whose id is selectColumnId then has its
                // channels listed with row 0 selected, and its first channel becomes current. A
                // wrong password only shows a toast and leaves the channel list empty.
                if (columnsEntity.getPassword().equals(keys)) {
                    verifyPass = true;
                    columnsEntity.setSelect(true);
                    for (int index = 0; columns.size() > index; index++) {
                        if (columns.get(index).getId() == selectColumnId) {
                            // A column with no channels leaves currentChannel null, which
                            // onChannelPreview ignores.
                            currentChannel = columns.get(index).getTreeList().isEmpty() ? null : columns.get(index).getTreeList().get(0);
                            Logger.info(TAG, "hannelSeizeAdapter.setList  222222");
                            channelAdapter.setList(columns.get(index).getTreeList());
                            if (channelRecycler instanceof ZuiVerticalRecyclerView) {
                                ZuiVerticalRecyclerView recyclerView = (ZuiVerticalRecyclerView) channelRecycler;
                                recyclerView.setSelectedPosition(0);
                            }
                            channelAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    showToast("Error");
                }
            }
        });
    }

    private void initData() {

    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops number pad results from reaching this dialog once it is destroyed.
        EventBus.getInstance().unregister(NumberResultEvent.class, numberSubscriber);
    }

    private void initViews() {
        adTv.setText(FairyApplication.instance.getString(R.string.advance));//广告

        emptyView = findViewById(R.id.dialog_channel_null_collect_iv);

        columnsRecycler = findViewById(R.id.dialog_channel_first_rv);
        // Only phones get a plain LinearLayoutManager set here; otherwise each list keeps whatever
        // its layout file configures.
        if (FairyApplication.getIsPhone()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            columnsRecycler.setLayoutManager(linearLayoutManager);
        }
        channelRecycler = findViewById(R.id.dialog_channel_second_rv);
        if (FairyApplication.getIsPhone()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            channelRecycler.setLayoutManager(linearLayoutManager);
        }
        adRecycler = findViewById(R.id.dialog_channel_three_rv);
        if (FairyApplication.getIsPhone()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            adRecycler.setLayoutManager(linearLayoutManager);
        }

        // Only the column list's type is tested before all three are cast, so the three lists must
        // be the same class in the layout.
        if (columnsRecycler instanceof ZuiVerticalRecyclerView) {
            ((ZuiVerticalRecyclerView) columnsRecycler).setFocusScrollStrategy(0);
            ((ZuiVerticalRecyclerView) channelRecycler).setFocusScrollStrategy(0);
            ((ZuiVerticalRecyclerView) adRecycler).setFocusScrollStrategy(0);
        }

        columnsAdapter = new ColumnsAdapter(columnsRecycler);
        columnsAdapter.setListener(this);
        // Each RecyclerView holds a SingleItemAdapter wrapper, while the inner adapters keep the
        // data; channelRecycler.getAdapter() therefore returns the wrapper.
        columnsRecycler.setAdapter(SingleItemAdapter.of(columnsAdapter));
        columnsAdapter.setList(columns);

        channelAdapter = new ChannelAdapter(channelRecycler);
        channelAdapter.setListener(this);
        channelRecycler.setAdapter(SingleItemAdapter.of(channelAdapter));

        adAdapter = new PreviewAdapter();
        adRecycler.setAdapter(SingleItemAdapter.of(adAdapter));

        // On phones, tapping the preview title toggles the preview list through onClick.
        if (FairyApplication.getIsPhone()) {
            adTv.setOnClickListener(this);
        }

        // Every scroll state change of either list posts a ChannelDialogEvent, just as clicks and
        // key presses do.
        columnsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.info(TAG, "addOnScrollListener newState:" + newState);
                EventBus.getInstance().post(new ChannelDialogEvent());
            }
        });
        channelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.info(TAG, "addOnScrollListener newState:" + newState);
                EventBus.getInstance().post(new ChannelDialogEvent());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The adapters exist only after onCreate, which the first super.show() triggers, so on
        // that first call this block runs with them already built.
        if (null != columnsAdapter && null != columnsRecycler) {
            // Finds the column whose id is columnCode. For example, with columnCode 7 at index 2,
            // column 2 is highlighted and its channels are listed, and the channel whose id is
            // channelCode becomes selected and current. If no channel matches, channelIndex keeps
            // its earlier value.
            for (int index = 0; columns.size() > index; index++) {
                if (columns.get(index).getId() == columnCode) {
                    Logger.info(TAG, "ColumnsSeizeAdapter setSelectIndex :333333");
                    columnIndex = index;
                    columnsAdapter.setSelectIndex(index);
                    if (columnsRecycler instanceof ZuiVerticalRecyclerView) {
                        ZuiVerticalRecyclerView recyclerView = (ZuiVerticalRecyclerView) columnsRecycler;
                        recyclerView.setSelectedPosition(index);
                    } else {
                        columnsRecycler.scrollToPosition(index);
                    }
                    columnsAdapter.notifyDataSetChanged();
                    // Makes the column list unfocusable while the channel list takes focus, then
                    // makes it focusable again 300 ms later, so focus lands on a channel row.
                    columnsRecycler.setFocusable(false);
                    List<ChannelEntity> list = columns.get(index).getTreeList();
                    for (int index1 = 0; list.size() > index1; index1++) {
                        if (list.get(index1).getId() == channelCode) {
                            currentChannel = list.get(index1);
                            channelAdapter.setSelectIndex(index1);
                            channelIndex = index1;
                            break;
                        }
                    }

                    channelAdapter.setList(columns.get(index).getTreeList());
                    channelAdapter.notifyDataSetChanged();
                    channelRecycler.requestFocus();
                    if (channelRecycler instanceof ZuiVerticalRecyclerView) {
                        ZuiVerticalRecyclerView recyclerView = (ZuiVerticalRecyclerView) channelRecycler;
                        recyclerView.setSelectedPosition(channelIndex);
                    } else {
                        channelRecycler.scrollToPosition(channelIndex);
                    }
                    columnsRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            columnsRecycler.setFocusable(true);
                        }
                    }, 300);

                }
            }
            // Drops any column browsed since the last pick and snapshots the channel list for
            // next/previous steps; if no column matched, the snapshot is whatever the adapter
            // already held.
            selectColumnId = columnCode;
            channelBeanList = channelAdapter.getList();
            Logger.info(TAG, "show channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Loads a preview for currentChannel when the preview list is hidden and hides the list
        // when it is shown.
        onChannelPreview(adRecycler.getVisibility() != View.VISIBLE, currentChannel);
    }

    /**
     * Steps forward one channel and stops at the end of the list instead of wrapping: with 5
     * channels at index 4, 5 > 5 is false and nothing changes. It uses channelBeanList when that
     * list has a next item and falls back to the adapter's list otherwise.
     */
    public void nextChannel() {
        if (presenter == null) {
            return;
        }
        if (channelBeanList != null && channelBeanList.size() > channelIndex + 1) {
            if (channelBeanList != null && channelBeanList.size() > 0) {
                Logger.info(TAG, "nextChannel 1111");
                channelIndex++;
                ChannelEntity channelBean = channelBeanList.get(channelIndex);
                currentChannel = channelBean;
                // The column is recorded as the last column only when it was not opened with a
                // password during this dialog's current column selection.
                if (!verifyPass) {
                    presenter.setLastColumnId(columnCode);
                }
                channelCode = channelBean.getId();
                // Passing false hides the preview list for the new channel.
                onChannelPreview(false, currentChannel);
                switchListener.onChannelSwitched(channelBean, verifyPass);
            }
        } else if (channelAdapter != null && channelAdapter.getList() != null && channelAdapter.getList().size() > 0 && (channelAdapter.getList().size() > channelIndex + 1)) {
            channelIndex++;
            Logger.info(TAG, "nextChannel 2222");
            ChannelEntity channelBean = channelAdapter.getItem(channelIndex);
            currentChannel = channelBean;
            if (!verifyPass) {
                presenter.setLastColumnId(columnCode);
            }
            channelCode = channelBean.getId();
            onChannelPreview(false, currentChannel);
            switchListener.onChannelSwitched(channelBean, verifyPass);
        }
        Logger.info(TAG, "nextChannel channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
    }

    /**
     * Steps back one channel and stops at index 0. It reads channelBeanList when that list is
     * non-empty and falls back to the adapter's list otherwise.
     */
    public void preChannel() {
        if (presenter == null) {
            return;
        }
        if (channelIndex > 0) {
            if (channelBeanList != null && channelBeanList.size() > 0) {
                channelIndex--;
                ChannelEntity channelBean = channelBeanList.get(channelIndex);
                currentChannel = channelBean;
                if (!verifyPass) {
                    presenter.setLastColumnId(columnCode);
                }
                channelCode = channelBean.getId();
                onChannelPreview(false, currentChannel);
                channelAdapter.notifyDataSetChanged();
                switchListener.onChannelSwitched(channelBean, verifyPass);
            } else if (channelAdapter != null && channelAdapter.getList() != null && channelAdapter.getList().size() > 0) {
                channelIndex--;
                ChannelEntity channelBean = channelAdapter.getItem(channelIndex);
                currentChannel = channelBean;
                if (!verifyPass) {
                    presenter.setLastColumnId(columnCode);
                }
                channelCode = channelBean.getId();
                onChannelPreview(false, currentChannel);
                channelAdapter.notifyDataSetChanged();
                switchListener.onChannelSwitched(channelBean, verifyPass);
            }
        }
        Logger.info(TAG, "preChannel channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
    }

    /**
     * Sets selectColumnId as well, so a later show() or number pad result refers to this column.
     */
    public void setColumnCode(int columnCode) {
        Logger.info(TAG, "setColumnCode channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
        Logger.info(TAG, "setColumnCode  setSelectIndex :" + columnCode);
        this.columnCode = columnCode;
        selectColumnId = columnCode;
    }

    public void setChannelCode(int channelCode) {
        Logger.info(TAG, "setChannelCode channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
        Logger.info(TAG, "setChannelCode  setSelectIndex :" + channelCode);
        this.channelCode = channelCode;
    }

    /**
     * Uses the first column's channels for next/previous steps, so columns must be non-empty.
     */
    public void loadChannelList() {
        channelBeanList = columns.get(0).getTreeList();
    }

    /**
     * Stores the position as given, without checking it against any list.
     */
    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    // 切换频道
    public interface ChannelSwitchListener {
        /**
         * verifyPass tells the listener whether the channel came from a column unlocked by
         * password.
         */
        void onChannelSwitched(ChannelEntity channelBean, boolean verifyPass);

        /**
         * Called after the dialog has dismissed itself on the MENU key.
         */
        void onMenuKey();
    }


    @Override
    public void onColumnClick(ColumnsEntity data) {
        columnsEntity = data;
        EventBus.getInstance().post(new ChannelDialogEvent());
        adRecycler.setVisibility(View.GONE);
        Logger.info(TAG, "NumberBoardDialog  ColumnsEntity:" + data.toString());
        verifyPass = false;
        channelAdapter.setSelectIndex(-1);
        pageNum = 1;
        isFirstChannel = true;
        if (data.getId() == -1) {
            selectColumnId = data.getId();
            channelAdapter.setFavoriteColumn(true);
            Logger.info(TAG, "hannelSeizeAdapter.setList  44444444");
            channelAdapter.setList(new ArrayList<>());
            channelAdapter.notifyDataSetChanged();
            // Sends page 1 and leaves pageNum at 2; the rows arrive later in showChannelInfo.
            presenter.loadFavoriteList(pageNum++);
        } else {
            selectColumnId = data.getId();
            // Cancels any pending presenter request before the column's own channel tree is shown.
            presenter.cancelRequest();
            channelAdapter.setFavoriteColumn(false);

            if (data.getPwd() == 0 || data.isSelect()) {
                for (int index = 0; columns.size() > index; index++) {
                    if (columns.get(index).getId() == selectColumnId) {
                        Logger.info(TAG, "NumberBoardDialog  ColumnsEntity find:" + columns.get(index));

                        currentChannel = columns.get(index).getTreeList().isEmpty() ? null : columns.get(index).getTreeList().get(0);
                        Logger.info(TAG, "hannelSeizeAdapter.setList  3333333");
                        channelAdapter.setList(columns.get(index).getTreeList());
                        if (channelRecycler instanceof ZuiVerticalRecyclerView) {
                            ZuiVerticalRecyclerView recyclerView = (ZuiVerticalRecyclerView) channelRecycler;
                            recyclerView.setSelectedPosition(0);
                        }
                        // RecyclerView rejects a data change notice during a layout pass, so in
                        // that case the notice is posted to run afterwards.
                        if (channelRecycler.isComputingLayout()) {
                            channelRecycler.post(new Runnable() {
                                @Override
                                public void run() {
                                    channelAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            channelAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            } else {
                channelAdapter.setList(new ArrayList<>());
                channelAdapter.notifyDataSetChanged();
                // Posts an event with hide set to false before the number pad is launched.
                ChannelDialogEvent event = new ChannelDialogEvent();
                event.setHide(false);
                EventBus.getInstance().post(event);
                // The number pad is started as an activity, and its result comes back as a
                // NumberResultEvent to the subscriber set up in onCreate.
                getContext().startActivity(new Intent(getContext(), NumberBoardDialog.class));
            }
        }
        Logger.info(TAG, "onColumnsItemClick channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
    }

    @Override
    public void onColumnFocusChanged(boolean hasFocus, ImageView bgColumnsFiv) {
        this.bgColumnsFiv = bgColumnsFiv;
        if (hasFocus) {
            Logger.info("bgFiv", "onColumnsFocusChange  Focus");
            bgColumnsFiv.setBackgroundResource(R.drawable.colum_select_bg);
            if (bgChannelFiv != null) {
                Logger.info("bgFiv", "onColumnsFocusChange  bgChannelFiv != null");
                bgChannelFiv.setBackgroundResource(R.drawable.channel_no_select_bg);
            }
        } else {
            Logger.info("bgFiv", "onColumnsFocusChange  no  Focus");
            bgColumnsFiv.setBackgroundResource(R.drawable.colum_no_select_bg);
        }
    }

    @Override
    public void onChannelFocusChanged(boolean hasFocus, ImageView bgChannelFiv) {
        this.bgChannelFiv = bgChannelFiv;
        if (hasFocus) {
            Logger.info("bgFiv", "onChannelFocusChange  Focus");
            if (bgColumnsFiv != null) {
                Logger.info("bgFiv", "bgColumnsFiv  bgColumnsFiv != null");
                bgColumnsFiv.setBackgroundResource(R.drawable.colum_no_select_bg);
            }

            bgChannelFiv.setBackgroundResource(R.drawable.channel_select_bg);
        } else {
            bgChannelFiv.setBackgroundResource(R.drawable.channel_no_select_bg);
            if (bgColumnsFiv != null) {
                Logger.info("bgFiv", "onChannel  no Focus   bgColumnsFiv != null");
                bgColumnsFiv.setBackgroundResource(R.drawable.colum_select_bg);
            }
        }
    }

    @Override
    public void onChannelClick(ChannelEntity channelBean, int pos) {
        EventBus.getInstance().post(new ChannelDialogEvent());
        Logger.info(TAG, "onChannelItemClick  channelBean:" + channelBean.toString() + "，pos:" + pos);
        this.currentChannel = channelBean;
        columnCode = selectColumnId;
        Logger.info(TAG, "nextChannel 000");
        channelBeanList = channelAdapter.getList();
        channelIndex = pos;
        if (!verifyPass) {
            presenter.setLastColumnId(columnCode);
        }
        channelCode = channelBean.getId();
        onChannelPreview(false, channelBean);
        switchListener.onChannelSwitched(channelBean, verifyPass);
        dismiss();
        Logger.info(TAG, "onChannelItemClick channelIndex : " + channelIndex + ",columnCode：" + columnCode + "，channelCode:" + channelCode);
    }

    @Override
    public void onChannelPreview(boolean showPreview, ChannelEntity channelBean) {
        if (channelBean == null) {
            return;
        }
        Logger.info(TAG, "onChannelTvShow: hasFocus = " + showPreview + ",id:" + channelBean.getId());
        if (showPreview) {
            adRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadPreview(channelBean.getId());
                }
            }, 400);
        } else {
            adRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChannelLongClick(ChannelEntity channelBean) {
        presenter.setFavorite(channelBean.getId(), !channelAdapter.favoriteColumn);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void showColumns(List<ColumnsEntity> columnsBeans) {

    }

    @Override
    public void showChannelInfo(ChannelPageInfoEntity channelInfos) {//收藏频道
        if (channelInfos == null || channelInfos.getTotalCount() == 0 || channelInfos.getList() == null || channelInfos.getList().size() == 0) {
            return;
        }
        Logger.info(TAG, "quest requestFavoriteLis:" + channelInfos.toString());

        currentChannel = channelInfos.getList().get(0);
        channelAdapter.setList(channelInfos.getList());
        Logger.info(TAG, "hannelSeizeAdapter.setList  111111");
        if (channelRecycler instanceof ZuiVerticalRecyclerView) {
            ZuiVerticalRecyclerView recyclerView = (ZuiVerticalRecyclerView) channelRecycler;
            recyclerView.setSelectedPosition(0);
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPlaybackInfo(ChannelPageInfoEntity channelInfos) {

    }

    @Override
    public void showLiveSources(List<LiveSourceEntity> sources) {

    }

    @Override
    public void showPreviews(List<PreviewEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        adRecycler.setVisibility(View.VISIBLE);
        adAdapter.setList(data);
        adAdapter.notifyDataSetChanged();
        Logger.info(TAG, "adRecyclerView: VISIBLE:");
    }

    @Override
    public void showFavoriteState(int channelId, boolean isFavorite) {
        if (isFavorite) {
            return;
        }
        if (channelAdapter.getList() != null) {
            for (int index = 0; channelAdapter.getList().size() > index; index++) {
                if (channelAdapter.getList().get(index).getId() == channelId) {
                    channelAdapter.getList().remove(index);
                    channelRecycler.getAdapter().notifyItemRemoved(index);
                    channelRecycler.getAdapter().notifyItemRangeChanged(index, channelAdapter.getItemCount());
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Logger.info(TAG, "channelDialog onKeyDown");
        EventBus.getInstance().post(new ChannelDialogEvent());
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            ChannelDialog.this.switchListener.onMenuKey();
        }
        return super.onKeyDown(keyCode, event);
    }

}
