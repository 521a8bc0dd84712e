package com.elnovia.newim.niminterface;

/** Connection and login callbacks, called on the main thread. */
public interface INIMNetDelegate {
    int OnConnected();

    int OnLogined();

    int OnUpdateFinished();

    int OnNeedLogin();

    void OnError();

    void OnClose();

    void OnConnectFailure();

    void OnKicked(String Reason);
}
