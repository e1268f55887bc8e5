package com.zenvaria.bll.vm;

/**
 * A view model that wraps one model object.
 */
public class VM<T> {
    private final T model;

    public VM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
