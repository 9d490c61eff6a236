/*
 * The history presenter adds nothing to DataBasePresenter: it makes no requests and both of its
 * lifecycle hooks are empty.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.PadHistoryContract;

public class PadHistoryPresenter extends DataBasePresenter<PadHistoryContract.View>
        implements PadHistoryContract.Presenter{

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }
}
