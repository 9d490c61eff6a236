/*
 * Adds nothing to BasePresenter except fixing its view type to MarkerListener, so all of its
 * behaviour comes from the base class.
 */
package com.evsalix.app.presenter;

import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.view.MarkerListener;

public class PlaceholderPresenter extends BasePresenter<MarkerListener> {
}
