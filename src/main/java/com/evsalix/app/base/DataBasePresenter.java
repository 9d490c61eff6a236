package com.evsalix.app.base;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * mView is set only between onAttach and onDettach and is null outside that window, so results
 * arriving late must check it.
 */
public abstract class DataBasePresenter<T extends BaseView> {

    protected T mView;
    protected int index = 1;//象征性的初始值1
    protected int index1 = 1;//象征性的初始值1
    protected int index2 = 1;//象征性的初始值1
    /**
     * Default page size is 20 items.
     */
    protected int maxCount = 20;
    protected CompositeDisposable compositeDisposable;//管理subscribtion

    public void onAttach(T view) {//在view创建时获取实例

        this.mView = view;
    }

    public void onDettach() {//在view销毁是清空实例

        mView = null;
        // Disposal cancels pending subscriptions. A disposed CompositeDisposable disposes anything
        // added later, so the presenter should not be reused after detach.
        unSubscribe();
    }

    protected void unSubscribe() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();

        }
    }

    protected void addSubscribe(Disposable disposable) {

        // The container is created lazily on the first subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();

        }
        compositeDisposable.add(disposable);
    }

    public void reFresh() {
        // A refresh restarts at page 1, while loadMore calls getData with index unchanged.
        index = 1;
        getData();
    }

    public void loadMore() {
        getData();
    }

    public abstract void onCreate();

    public void onDestroy() {

    }

    public void getData() {
    }

    public abstract void onSaveInstanceState(Bundle outState);
}
