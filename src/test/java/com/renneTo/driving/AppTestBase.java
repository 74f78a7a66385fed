package com.renneTo.driving;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.renneTo.driving.login.vo.LoginRequest;
import com.renneTo.stub.backend.BackendServer;
import com.renneto.common.entity.BaseResponse;
import com.renneto.common.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import unnamed.ApiServiceProvider;
import unnamed.EventCenter;
import unnamed.SingleLiveEvent;
import unnamed.RetrofitClientFactory;
import unnamed.SharedPrefsUtils;
import unnamed.UserManager;

/**
 * Runs each test against a fresh backend stand-in on a free port, with the agreement accepted and
 * no one logged in; login() logs a driver in the way the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(new PrintStream(OutputStream.nullOutputStream()));
        System.setProperty(RetrofitClientFactory.BASE_URL_PROPERTY, server.start(0));
        UserManager.getInstance().logOut();
        // On a device the utility library starts itself on the main thread through its own
        // provider (Robolectric installs none) before the app's start-up thread, once agreed, calls
        // Utils.init again: first made off the main thread, its activity tracker fails for good.
        Utils.init(RuntimeEnvironment.getApplication());
        SharedPrefsUtils.getInstance().put("SP_USER_AGREEN", true);
        forgetEarlierScreens();
    }

    /** Screens that earlier tests left open no longer hear the app's event bus, nor this test its old events. */
    private static void forgetEarlierScreens() throws ReflectiveOperationException {
        EventCenter events = EventCenter.getInstance();
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        for (LiveData<?> bus : List.of(events.getCommonEvent(), events.getRecordSave(),
                events.getAdjustSuccess(), events.getGpsStatusChange())) {
            List<Observer> stale = new ArrayList<>();
            for (Object entry : (Iterable<?>) observers.get(bus)) {
                stale.add((Observer) ((Map.Entry<?, ?>) entry).getKey());
            }
            stale.forEach(bus::removeObserver);
            if (bus instanceof SingleLiveEvent) {
                Field pending = SingleLiveEvent.class.getDeclaredField("pending");
                pending.setAccessible(true);
                ((AtomicBoolean) pending.get(bus)).set(false);
            }
        }
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty(RetrofitClientFactory.BASE_URL_PROPERTY);
    }

    /** Logs the phone's driver in through the server's SMS flow and stores the user; answers the token. */
    protected String login(String phone) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        ApiServiceProvider.createApiService().sendLoginSms(request).blockingFirst();
        request.setCode(server.lastSmsCode(phone));
        BaseResponse<String> answer = ApiServiceProvider.createApiService().loginBySms(request).blockingFirst();
        UserInfo user = new UserInfo();
        user.setPhone(phone);
        user.setToken(answer.getData());
        UserManager.getInstance().saveUserInfo(user);
        return answer.getData();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
