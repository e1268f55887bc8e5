/*
 * Initializes the AppManager singleton with the test application and opens its database for a
 * token. It then checks two things: a saved channel is found by its id, and saving the same user
 * twice leaves the later nickname under that token.
 */
package com.zenvaria.bll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvaria.bll.interactor.injection.LoginInteractor;
import com.zenvaria.dal.db.pojo.User;
import com.zenvaria.dal.entity.ChannelEntity;
import com.zenvaria.support.config.ConfigBuilder;
import com.zenvaria.support.log.ConsoleLogDelegate;
import com.zenvaria.support.log.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void channelAndUserAreSavedAndFoundOnTheUserDatabase() throws Exception {
        Logger.setDelegate(new ConsoleLogDelegate());
        AppManager appManager = AppManager.getInstance();
        appManager.initialize(new ConfigBuilder().setContext(RuntimeEnvironment.getApplication()));
        // The same token is given to the User below and looked up at the end.
        appManager.initDatabase("token-1");

        ChannelEntity channel = new ChannelEntity();
        channel.setId(7);
        channel.setSort(3);
        channel.setSourceUrl("http://www.service.example/media/live/7-1.wav");
        appManager.dataComponent.db().save(channel);
        assertEquals(channel.getSourceUrl(), appManager.getChannel(7).getSourceUrl());
        // No channel with id 8 was saved, so getChannel must return null rather than throw.
        assertNull(appManager.getChannel(8));

        // A profile fetched again replaces the stored one.
        User user = new User("token-1");
        user.setNickname("first");
        LoginInteractor userService = new LoginInteractor();
        userService.saveUser(user);
        user.setNickname("second");
        // Second save of the same user object; the lookup by token must then give the later
        // nickname.
        userService.saveUser(user);
        assertEquals("second", appManager.dataComponent.dbRecord().findByToken("token-1").getNickname());
    }
}
