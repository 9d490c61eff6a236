/*
 * Holds the attached view, one tracked Disposable and shared paging and filter state for
 * presenters; detachView nulls the view and disposes that request. refresh resets pageNo to 1
 * before onPageLoaded, while loadMore and reload call it with pageNo unchanged; none of them
 * advances pageNo.
 */
package com.evsalix.app.base;

import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends BaseView> {
    protected T view;
    protected Disposable disposable;

    protected int sortType;
    protected int filterType;

    protected int pageNo = 1;
    protected int secondPageNo = 1;
    protected int thirdPageNo = 1;
    protected int pageSize = 20;
    protected int selectedId = -1;
    protected int categoryId = -1;
    protected int gameId = -1;

    public void attachView(T view) {
        this.view = view;
    }

    protected void disposeRequests() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void onDestroy2() {
    }

    public void detachView() {
        view = null;
        disposeRequests();
    }

    //刷新数据
    public void refresh() {
        pageNo = 1;
        onPageLoaded();
    }

    //加载更多
    public void loadMore() {
        onPageLoaded();
    }

    //重新加载
    public void reload() {
        onPageLoaded();
    }
    
    public void onPageLoaded() {

    }

    public void onTokenInvalid() {

    }

}
