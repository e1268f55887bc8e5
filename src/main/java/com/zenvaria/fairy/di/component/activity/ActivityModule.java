/*
 * Dagger module that exposes the hosting Notifier and its Context to activity-level injection. It
 * holds the Notifier only through a weak reference, so both providers return null once that object
 * has been collected.
 */
package com.zenvaria.fairy.di.component.activity;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zenvaria.fairy.di.scope.ActivityScope;
import com.zenvaria.support.notify.Notifier;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@ActivityScope
@Module
public class ActivityModule {


    private WeakReference<Notifier> weakActivity;

    /**
     * A weak reference is kept so that this module does not hold the Notifier in memory.
     */
    public ActivityModule(Notifier activity){
        weakActivity = new WeakReference<>(activity);
    }

    @Provides
    public Notifier provideActivity() {
        return weakActivity == null ? null : weakActivity.get();
    }


    @Provides
    public @Nullable
    Context provideContext(){
        if(weakActivity == null)
            return null;
        Notifier activity = weakActivity.get();
        return activity == null ? null : activity.getNotifierContext();
    }

}
