/*
 * Dagger members injector that sets the LiveVideoPresenter field of a ZuiVideoView from a
 * Provider. injectMembers delegates to injectFields, which rejects a null view; the static
 * injectPresenter makes the same assignment without that check.
 */
package com.zenvaria.fairy.ui.live.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZuiVideoView_MembersInjector implements MembersInjector<ZuiVideoView> {
    private static final boolean assertionsDisabled;
    private final Provider<LiveVideoPresenter> presenterProvider;

    static {
        // Always true, so the constructor's null check on the provider never throws.
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(ZuiVideoView instance) {
        injectFields(instance);
    }

    public ZuiVideoView_MembersInjector(Provider<LiveVideoPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = presenterProvider;
        }
    }

    public static MembersInjector<ZuiVideoView> create(Provider<LiveVideoPresenter> presenterProvider) {
        return new ZuiVideoView_MembersInjector(presenterProvider);
    }

    public void injectFields(ZuiVideoView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is read again on every injection, so whether views share a presenter
            // depends on that provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(ZuiVideoView instance, Provider<LiveVideoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
