package com.elnovia.newim.http;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request: HttpManager.getInstance().with(ctx).setObservable(call).setDataListener(l).
 * The reply is unwrapped by ResultMap on an io thread; the listener gets it on the main thread, and
 * a failure (status != 1 or no connection) is shown as a toast of its message and given to its onError.
 */
public class HttpManager {
    private static final HttpManager sInstance = new HttpManager();
    private Context mContext;
    private Observable mObservable;

    public static HttpManager getInstance() {
        return sInstance;
    }

    public HttpManager with(Context context) {
        mContext = context;
        return this;
    }

    public <T> HttpManager setObservable(Observable<BaseResponse<T>> observable) {
        mObservable = observable;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void setDataListener(final HttpDataListener<T> listener) {
        final Context context = mContext;
        Observable<BaseResponse<T>> observable = mObservable;
        mContext = null;
        mObservable = null;
        observable.map(new ResultMap<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) {
                        listener.onNext(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        listener.onError(e);
                    }
                });
    }
}
