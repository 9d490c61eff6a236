/*
 * Presenter with no behavior of its own, bound to an EmptyListener view.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.view.EmptyListener;

public class BlankPresenter extends BasePresenter<EmptyListener> {
}
