/*
 * String keys for putting and reading Intent or Bundle extras; sender and receiver must use the
 * same constant, because a mismatched key just yields a missing extra, not an error.
 */
package com.dortanor.estate.constant;

public class IntentArgs {

    /**
     * Each value is the upper-case suffix of its constant's name, so no two keys here collide; a
     * new key must also stay distinct from the others.
     */
    public static final String ARGS_TITLE = "TITLE";
    public static final String ARGS_ID = "ID";
    public static final String ARGS_URL = "URL";
    public static final String ARGS_CODE = "CODE";
    public static final String ARGS_EVALUATED = "EVALUATED";

    public static final String ARGS_BEAN = "BEAN";
    public static final String ARGS_IMAGE_INFO = "IMAGE_INFO";
    public static final String ARGS_ORDER_INFO = "ORDER_INFO";
    public static final String ARGS_PALLET_INFO = "PALLET_INFO";
    public static final String ARGS_HOUSING_INFO = "HOUSING_INFO";
    public static final String ARGS_POSITION = "POSITION";
    public static final String ARGS_TYPE = "TYPE";
    public static final String ARGS_STATUS = "STATUS";
    public static final String ARGS_PAY_INFO_LIST = "PAY_INFO_LIST";

    public static final String ARGS_CITY_NAME = "CITY_NAME";
    public static final String ARGS_TOWN_ID = "TOWN_ID";
    public static final String ARGS_CITY_ID = "CITY_ID";
    public static final String ARGS_CONT_TYPE = "CONT_TYPE";
    public static final String ARGS_MONEY = "MONEY";
    public static final String ARGS_WEIGHT = "WEIGHT";
}
