/*
 * Banner record with id, name, type, image address and link, all as public Strings without
 * accessors.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class TDataBanner {

    public String id;
    public String name;
    public String type;
    public String image_url;
    public String url;
}
