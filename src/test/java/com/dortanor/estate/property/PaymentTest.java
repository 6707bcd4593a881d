package com.dortanor.estate.property;

import android.content.Intent;
import android.view.View;

import com.dortanor.estate.R;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends EstateTestSupport {

    @Test
    public void unpaidFeesOfTheHouseAreListedByKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstatePaymentIndexActivity.class).putExtra("BEAN", house("C101"));
        EstatePaymentIndexActivity a = start(EstatePaymentIndexActivity.class, intent);
        View root = a.getWindow().getDecorView();
        await(() -> views(root, R.id.title).size() >= 3);
        System.out.println(texts(root, R.id.title));
    }
}
