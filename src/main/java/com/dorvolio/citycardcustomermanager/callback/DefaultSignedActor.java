/*
 * Adds nothing to SignedActor; it only forwards the options, so every request step is inherited.
 */
package com.dorvolio.citycardcustomermanager.callback;

import android.support.annotation.NonNull;

import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

public class DefaultSignedActor<T extends BaseResponse> extends SignedActor<T> {

    public DefaultSignedActor(@NonNull BaseActor.ModelOptions options) {
        super(options);
    }
}
