/*
 * News view contract: supplies a subtitle and the current NewsTopicResponse to whoever drives the
 * view.
 */
package com.dorvolio.citycardcustomermanager.contract;

import com.dorvolio.citycardcustomermanager.response.NewsTopicResponse;
import com.ralletor.base.ClickListenerProvider;

public interface NewsView extends ClickListenerProvider{
    String getSubtitle();

    NewsTopicResponse getNewsTopic();
}
