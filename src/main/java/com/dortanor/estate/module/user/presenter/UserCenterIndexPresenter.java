/*
 * Keeps an injected RetrofitHelper for the user-center index view and defines no methods of its
 * own, so everything it does comes from RxPresenter.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.module.user.contract.UserCenterIndexContract;

import javax.inject.Inject;

public class UserCenterIndexPresenter extends RxPresenter<UserCenterIndexContract.View> implements UserCenterIndexContract.Presenter{

    private RetrofitHelper retrofitHelper;

    @Inject
    public UserCenterIndexPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }
}
