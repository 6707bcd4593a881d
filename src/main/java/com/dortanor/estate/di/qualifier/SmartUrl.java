/*
 * Qualifier annotation that lets Dagger tell apart bindings of the same type; it is retained at
 * runtime.
 */
package com.dortanor.estate.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SmartUrl {
}
