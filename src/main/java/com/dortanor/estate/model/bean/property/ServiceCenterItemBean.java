/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dortanor.estate.model.bean.property;

public class ServiceCenterItemBean {
}
