/*
 * Serializable holder for a name plus a paramName and paramValue pair, all public Strings with no
 * accessors.
 */
package com.dorvolio.citycardcustomermanager.entity;

import java.io.Serializable;

public class Order implements Serializable{
    public String name;
    public String paramName;
    public String paramValue;
}
