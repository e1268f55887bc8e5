/*
 * Fills the presenter field of ChannelDialog from a LivePresenterImpl provider. The generic
 * injectMembers casts its argument to ChannelDialog and hands it to injectDependencies.
 */
package com.zenvaria.fairy.ui.live.dialog.channel;

import com.zenvaria.fairy.ui.live.LivePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDialog_MembersInjector implements MembersInjector {
    private final Provider<LivePresenterImpl> presenterProvider;

    private static final boolean assertionsOff;

    static {
        // With the flag fixed to true, the constructor's null check on the provider never throws.
        assertionsOff = true;
    }

    @Override
    public void injectMembers(Object instance) {
        injectDependencies((ChannelDialog) instance);
    }

    public ChannelDialog_MembersInjector(Provider<LivePresenterImpl> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChannelDialog> create(Provider<LivePresenterImpl> presenterProvider) {
        return new ChannelDialog_MembersInjector(presenterProvider);
    }

    /**
     * Throws on a null dialog; otherwise it assigns whatever the provider returns for this call.
     */
    public void injectDependencies(ChannelDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets the field from the given provider without the null-dialog check.
     */
    public static void injectPresenter(ChannelDialog instance, Provider<LivePresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
