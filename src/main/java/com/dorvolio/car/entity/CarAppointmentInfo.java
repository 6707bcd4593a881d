/*
 * Declares an empty entity class with no fields, methods or behaviour of its own.
 */
package com.dorvolio.car.entity;

public class CarAppointmentInfo {

}
