/*
 * Declares empty View, Model and Presenter interfaces; only View adds anything, by extending
 * BaseView.
 */
package com.evsalix.app.contract;

import com.evsalix.app.base.BaseView;

public interface PadSearchContract {

    interface View extends BaseView {

    }

    interface Model {

    }

    interface Presenter {

    }

}
