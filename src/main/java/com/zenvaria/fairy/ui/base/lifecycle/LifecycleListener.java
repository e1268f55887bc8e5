/*
 * The callbacks that LifecycleDispatcher invokes, one per dispatch method, following the Activity
 * lifecycle steps.
 */
package com.zenvaria.fairy.ui.base.lifecycle;

import android.os.Bundle;

public interface LifecycleListener {

    void onStart();

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onStop();

    void onDestroy();
}
