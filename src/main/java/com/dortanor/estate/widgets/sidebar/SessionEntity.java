package com.dortanor.estate.widgets.sidebar;

/**
 * An item that names its own section title.
 */
public interface SessionEntity {

    String getSection();
}
