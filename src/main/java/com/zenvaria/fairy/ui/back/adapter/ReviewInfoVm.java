/*
 * View model that wraps a ReviewDemandListResponse.DataBean through VM. It holds title, WhatDay
 * and timeStart as separate fields that callers fill through the setters. The constructor copies
 * nothing from the bean, so the two strings stay null and timeStart stays 0 until they are set.
 */
package com.zenvaria.fairy.ui.back.adapter;

import android.support.annotation.NonNull;

import com.zenvaria.bll.vm.VM;
import com.zenvaria.dal.http.response.ReviewDemandListResponse;

public class ReviewInfoVm extends VM<ReviewDemandListResponse.DataBean>{

    /**
     * The bean is marked non-null and is handed to VM unchanged.
     */
    public ReviewInfoVm(@NonNull ReviewDemandListResponse.DataBean dataBean) {
        super(dataBean);
    }

    private String title;
    private String WhatDay;

    private long timeStart;

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public String getWhatDay() {
        return WhatDay;
    }

    public void setWhatDay(String whatDay) {
        WhatDay = whatDay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
