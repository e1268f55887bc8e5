/*
 * Interface for reading and writing small persisted settings: selected player, user token, column
 * count, channel code and channel bean string.
 */
package com.zenvaria.bll.interactor.api;

public interface AppSettings {
    int getSelectedPlayer();
    String getUserToken();
    int getColumns();

    void setSelectedPlayer(int player);
    void setUserToken(String userToken);
    void setColumns(int value);

    void setChannelCode(int code);
    void setChannelBean(String beanContent);

    int getChannelCode();
    String getChannelBean();
}
