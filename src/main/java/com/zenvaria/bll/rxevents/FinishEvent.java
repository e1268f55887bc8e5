package com.zenvaria.bll.rxevents;

/**
 * Asks every open BaseActivity to finish.
 */
public class FinishEvent {
}
