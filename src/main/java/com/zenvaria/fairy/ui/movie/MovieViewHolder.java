/*
 * Shows one movie cell with a poster, a marquee title and tag badges, and forwards focus, click,
 * long-click and up-key events to the adapter's listener. onBind hides every badge first and then
 * shows only those the entity has data for, so a recycled cell keeps no tags from its previous
 * movie. It then places the end badge according to whether the score background is showing.
 * onFocusChange scales the cell, swaps its frame and starts or stops the title marquee.
 */
package com.zenvaria.fairy.ui.movie;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenvaria.dal.entity.ListMovieInfoEntity;
import com.zenvaria.fairy.control.view.ZuiImageView;
import com.zenvaria.fairy.control.view.ZuiMarqueeTextView;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizePosition;
import com.zenvaria.fairy.control.view.seizerecyclerview.SeizeViewHolder;
import com.zenvaria.fairy.util2.AnimationHelper;
import com.zenvaria.support.gonzalez.layout.GonRelativeLayout;
import com.zenvaria.support.gonzalez.view.GonTextView;
import com.zenvaria.support.log.Logger;
import com.zenvaria.support.util.StringUtils;
import com.lucky.lucky.R;

public class MovieViewHolder extends SeizeViewHolder implements View.OnClickListener, View
        .OnFocusChangeListener,
        View.OnKeyListener, View.OnLongClickListener {
    private ZuiMarqueeTextView titleView;
    private ZuiImageView posterView;
    private View backgroundView;
    private GonTextView scoreView;
    private GonTextView levelView;
    private GonTextView endView;
    private GonTextView newView;
    private GonTextView languageView;
    private GonRelativeLayout scoreBgView;
    private MovieAdapter adapter;

    public MovieViewHolder(ViewGroup parent, MovieAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie, parent,
                false));
        this.adapter = adapter;
        titleView = (ZuiMarqueeTextView) itemView.findViewById(R.id.adapter_movie_ftv);
        posterView = (ZuiImageView) itemView.findViewById(R.id.adapter_movie_fiv);
        backgroundView = itemView.findViewById(R.id.adapter_movie_bg_fiv);
        scoreView = (GonTextView) itemView.findViewById(R.id.adapter_movie_score_tag);
        levelView = (GonTextView) itemView.findViewById(R.id.adapter_movie_level_tag);
        endView = (GonTextView) itemView.findViewById(R.id.adapter_movie_end_tag);
        newView = (GonTextView) itemView.findViewById(R.id.adapter_movie_new_tag);
        languageView = (GonTextView) itemView.findViewById(R.id.adapter_movie_language_tag);
        scoreBgView = (GonRelativeLayout) itemView.findViewById(R.id.adapter_movie_score_bg);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Set in onBind; focus and long-click report this, while onClick fetches the item again by
     * position.
     */
    ListMovieInfoEntity entity;

    @Override
    public void onBind(SeizeViewHolder holder, SeizePosition position) {
        entity = adapter.getItem(position.getSubSourcePosition());
        scoreView.setVisibility(View.GONE);
        levelView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        newView.setVisibility(View.GONE);
        languageView.setVisibility(View.GONE);
        scoreBgView.setVisibility(View.GONE);

        // The poster loads asynchronously with a 200 ms cross-fade.
        Glide.with(posterView.getContext())
                .load(entity.getLogoUrl())
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(posterView);
        titleView.setText(entity.getTitle());
        // A score of 0 or more shows the badge and its background; a negative score keeps both
        // hidden.
        if (entity.getScore() >= 0) {
            scoreView.setVisibility(View.VISIBLE);
            scoreBgView.setVisibility(View.VISIBLE);
            scoreView.setText(entity.getScore() + "");
        }

        if (!TextUtils.isEmpty(entity.getNewInfo())) {
            newView.setVisibility(View.VISIBLE);
            newView.setText(entity.getNewInfo());
        }
        if (!TextUtils.isEmpty(entity.getLevelInfo())) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(entity.getLevelInfo());
        }
        // A language also turns on the score background, so the background shows even when the
        // score badge is hidden.
        if (!TextUtils.isEmpty(entity.getLanguage())) {
            languageView.setVisibility(View.VISIBLE);
            scoreBgView.setVisibility(View.VISIBLE);
            languageView.setText(entity.getLanguage());
        }
        // Ending 1 shows END; otherwise a non-empty max selection name shows as EP plus that name,
        // so 12 gives EP12.
        if (entity.getEnding() == 1) {
            endView.setVisibility(View.VISIBLE);
            endView.setText("END");
        } else {
            if (!StringUtils.isEmpty(entity.getMaxSelectionName())) {
                endView.setVisibility(View.VISIBLE);
                endView.setText("EP" + entity.getMaxSelectionName());
            }
        }
        Logger.info("zxh", "name:" + entity.getTitle() + ",end:" + entity.getEnding() + ",vis:" +
                endView
                        .getVisibility
                                ());

        // The end badge sits lower, at 328, when no score background is shown, and at 285 when it
        // is.
        if (scoreBgView.getVisibility() == View.GONE) {
            endView.setGonMarginTop(328);
        } else {
            endView.setGonMarginTop(285);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger.info("zxh", "XMovieViewHolder:" + hasFocus);
        // Title focusability, selection and horizontal scrolling follow the cell's focus, so the
        // marquee runs only in the focused cell.
        titleView.setFocusable(hasFocus);
        AnimationHelper.playPressScale(view, hasFocus);
        backgroundView.setBackgroundResource(hasFocus ? R.drawable.foc : R.drawable.nor);
        titleView.setSelected(hasFocus);
        titleView.setHorizontallyScrolling(hasFocus);
        // Unlike the menu row, every gain of focus is reported, together with the cell's position.
        if (adapter.getListener() != null && hasFocus) {
            adapter.getListener()
                    .onItemFocused(entity, getSeizePosition().getSubSourcePosition());
        }
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemClicked(adapter.getItem(getSeizePosition().getSubSourcePosition()));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first four positions count as the top edge, so position 3 reports and 4 does
            // not. The event is still not consumed, so the default up move also runs.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && getSeizePosition().getSubSourcePosition()
                    < 4) {
                if (adapter.getListener() != null) {
                    adapter.getListener().onTopEdgeReached();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.getListener() != null) {
            adapter.getListener().onItemLongClicked(getSeizePosition().getSubSourcePosition(), entity);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
