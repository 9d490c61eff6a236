/*
 * A presenter whose creation and state-saving hooks are empty, so its behavior comes from
 * DataBasePresenter and the PadSearchContract view type.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.PadSearchContract;

public class PadSearchPresenter extends DataBasePresenter<PadSearchContract.View> implements PadSearchContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
