/*
 * A presenter whose creation and state-saving hooks are empty, so its behavior comes from
 * DataBasePresenter and the PadSpecialContract view type.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.PadSpecialContract;

public class PadSpecialPresenter extends DataBasePresenter<PadSpecialContract.View> implements PadSpecialContract.Presenter {
    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
