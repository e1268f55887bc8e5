/*
 * A concrete default name for DisposableManagerImpl that adds no behaviour of its own.
 */
package com.zenvaria.fairy.ui.base.disposable;

public class DefaultDisposableManager extends DisposableManagerImpl {

}
