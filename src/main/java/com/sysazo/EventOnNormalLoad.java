/*
 * Holds one URL that LoadActivity.onNormalLod receives through EventBus and may open.
 */
package com.sysazo;

public class EventOnNormalLoad {
    private String url;

    public EventOnNormalLoad(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
