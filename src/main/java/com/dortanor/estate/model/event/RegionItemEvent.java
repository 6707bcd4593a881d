/*
 * Event carrying a region name and its parent id, alongside the code passed to RefreshEvent's
 * constructor.
 */
package com.dortanor.estate.model.event;

public class RegionItemEvent extends RefreshEvent {

    public String name;
    public String parentId;

    public RegionItemEvent(int eventCode, String name, String parentId) {
        super(eventCode);
        this.name = name;
        this.parentId = parentId;
    }
}
