/*
 * Declares the fragment-scoped component, which draws on AppComponent and FragmentModule. Each
 * inject overload sets the presenter of one fragment type, and getActivity exposes the Activity
 * bound in FragmentModule. A fragment builds the component with both dependencies and must call
 * inject before using its presenter.
 */
package com.dortanor.estate.di.component;

import android.app.Activity;

import com.dortanor.estate.di.module.FragmentModule;
import com.dortanor.estate.di.scope.FragmentScope;
import com.dortanor.estate.module.common.fragment.LoginCodeFragment;
import com.dortanor.estate.module.common.fragment.LoginFragment;
import com.dortanor.estate.module.message.fragment.MessageCenterIndexFragment;
import com.dortanor.estate.module.property.fragment.ComplaintProposalIndexFragment;
import com.dortanor.estate.module.property.fragment.PropertyIndexFragment;
import com.dortanor.estate.module.property.fragment.ServiceCenterIndexFragment;
import com.dortanor.estate.module.user.fragment.UserCenterIndexFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {FragmentModule.class})
public interface FragmentComponent {

    Activity getActivity();

    // The overload is chosen by the argument's static type, and a fragment type not listed here
    // cannot be injected by this component.
    void inject(PropertyIndexFragment estatePropertyIndexFragment);

    void inject(MessageCenterIndexFragment messageCenterIndexFragment);

    void inject(UserCenterIndexFragment userCenterIndexFragment);

    void inject(LoginFragment loginFragment);

    void inject(LoginCodeFragment loginCodeFragment);

    void inject(ComplaintProposalIndexFragment complaintProposalIndexFragment);

    void inject(ServiceCenterIndexFragment serviceCenterIndexFragment);
}
