/*
 * Declares the activity-scoped Dagger component, which draws app-wide objects from AppComponent
 * and the Activity from ActivityModule. Each inject method fills the @Inject members of one
 * activity type. An activity builds the component with both dependencies and must call
 * inject(this) before touching its injected fields. Dagger picks the overload by the argument's
 * static type, so a subclass of a listed activity gets only the members of the listed type and its
 * supertypes.
 */
package com.dortanor.estate.di.component;

import android.app.Activity;

import com.dortanor.estate.di.module.ActivityModule;
import com.dortanor.estate.di.scope.ActivityScope;
import com.dortanor.estate.module.common.activity.EstateCityIndexActivity;
import com.dortanor.estate.module.common.activity.FindPasswordActivity;
import com.dortanor.estate.module.common.activity.LoginActivity;
import com.dortanor.estate.module.common.activity.RegisterActivity;
import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalAddActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalIndexActivity;
import com.dortanor.estate.module.property.activity.EstateNoticeDetailActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPayActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreManagementActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterAddActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterIndexActivity;
import com.dortanor.estate.module.user.activity.FamilyMemberAddActivity;
import com.dortanor.estate.module.user.activity.FamilyMemberManagementActivity;
import com.dortanor.estate.module.user.activity.PropertyAddActivity;
import com.dortanor.estate.module.user.activity.PropertyAddressActivity;
import com.dortanor.estate.module.user.activity.PropertyManagementActivity;
import com.dortanor.estate.module.user.activity.UserInfoActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.module.user.activity.VehicleAddActivity;
import com.dortanor.estate.module.user.activity.VehicleEditActivity;
import com.dortanor.estate.module.user.activity.VehicleManagementActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * A provision method: any holder of the component can fetch the bound Activity, and components
     * that depend on this one can use it too.
     */
    Activity getActivity();

    void inject(EstateMainTabActivity estateMainTabActivity);

    void inject(UserInfoActivity userInfoActivity);

    void inject(PropertyAddressActivity propertyAddressActivity);

    void inject(PropertyAddActivity propertyAddActivity);

    void inject(PropertyManagementActivity propertyManagementActivity);

    void inject(VehicleEditActivity vehicleEditActivity);

    void inject(VehicleAddActivity vehicleAddActivity);

    void inject(VehicleManagementActivity vehicleManagementActivity);

    void inject(FamilyMemberAddActivity familyMemberAddActivity);

    void inject(FamilyMemberManagementActivity familyMemberManagementActivity);

    void inject(RegisterActivity registerActivity);

    void inject(LoginActivity loginActivity);

    void inject(EstateMainActivity estateMainActivity);

    /**
     * Each overload takes the concrete class, not Activity, because Dagger needs the exact type to
     * know which fields to fill.
     */
    void inject(UserPropertyActivity userPropertyActivity);

    void inject(EstatePaymentIndexActivity estatePaymentIndexActivity);

    void inject(EstateNoticeDetailActivity estateNoticeDetailActivity);

    void inject(EstatePaymentPayActivity estatePaymentPayActivity);

    void inject(EstateCityIndexActivity estateCityIndexActivity);

    void inject(EstatePaymentPreManagementActivity estatePaymentPreManagementActivity);

    void inject(ComplaintProposalAddActivity complaintProposalAddActivity);

    void inject(ComplaintProposalDetailActivity complaintProposalDetailActivity);

    void inject(ServiceCenterAddActivity serviceCenterAddActivity);

    void inject(EstatePaymentRecordDetailActivity estatePaymentRecordDetailActivity);

    void inject(FindPasswordActivity findPasswordActivity);

    void inject(EstatePaymentRecordActivity estatePaymentRecordActivity);

    void inject(ComplaintProposalIndexActivity complaintProposalIndexActivity);

    void inject(EstatePaymentPreActivity estatePaymentPreActivity);

    void inject(ServiceCenterDetailActivity serviceCenterDetailActivity);

    /**
     * The parameter name differs from the type, but only the type decides which overload Dagger
     * uses.
     */
    void inject(ServiceCenterIndexActivity estateServiceCenterIndexActivity);
}
