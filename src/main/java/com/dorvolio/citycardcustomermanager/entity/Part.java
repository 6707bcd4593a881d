/*
 * Serializable record of one section's settings, held in public fields with no accessors, so
 * callers read and assign them directly.
 */
package com.dorvolio.citycardcustomermanager.entity;

import java.io.Serializable;

/**
 * 版块
 */

public class Part implements Serializable {

    public String part_choise; //选中标识

    public Integer part_index;
    public String part_name; //版块名称
    public String part_sa;
    public String part_type;
    public String part_updatetime;
}
