// Stand-in for the local push module's com.jpush.PushManager: handleAction(context, sequence,
// params) applies an alias action to this device's push registration, kept in memory, since the
// JPush service can't be had here (action 2 sets the alias, 3 deletes it).
package com.jpush;

import android.content.Context;

public class PushManager {

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private static final PushManager INSTANCE = new PushManager();

    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, PushParams params) {
        if (params == null || !params.isAliasAction) {
            return;
        }
        if (params.action == ACTION_SET) {
            alias = params.alias;
        } else if (params.action == ACTION_DELETE) {
            alias = null;
        }
    }

    public static class PushParams {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
