package com.zenvaria.dal.store;

/**
 * The per-user local store handed to RemoteInteractor; it holds nothing the tree reads.
 */
public class ValueHolder {
}
