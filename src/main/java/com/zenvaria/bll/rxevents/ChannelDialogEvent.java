package com.zenvaria.bll.rxevents;

/**
 * Posted on every key press in the channel dialog; a bare event (hide = true) restarts the
 * dialog's auto-dismiss, hide = false keeps it open.
 */
public class ChannelDialogEvent {
    private boolean hide = true;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
