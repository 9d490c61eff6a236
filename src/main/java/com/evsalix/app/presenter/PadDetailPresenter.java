/*
 * Binds PadDetailContract's view and presenter but makes no requests; anything beyond the two
 * empty hooks comes from DataBasePresenter.
 */
package com.evsalix.app.presenter;

import android.os.Bundle;

import com.evsalix.app.base.DataBasePresenter;
import com.evsalix.app.contract.PadDetailContract;

public class PadDetailPresenter extends DataBasePresenter<PadDetailContract.View> implements PadDetailContract.Presenter {

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
