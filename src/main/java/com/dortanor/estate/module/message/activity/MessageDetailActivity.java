/*
 * Screen for a single message: start launches it with a bare Intent carrying no extras, and
 * getLayout supplies the layout that the SimpleActivity base inflates.
 */
package com.dortanor.estate.module.message.activity;

import android.content.Context;
import android.content.Intent;

import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;

public class MessageDetailActivity extends SimpleActivity {

    /**
     * No message data is passed, so the opened screen gets nothing to identify a message by.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_message_detail;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initListeners() {

    }
}
