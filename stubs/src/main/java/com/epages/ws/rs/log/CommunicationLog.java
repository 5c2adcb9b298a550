package com.epages.ws.rs.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the container's annotation that names the communication log of a resource and
 * whether entities are printed to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface CommunicationLog {

  String name();

  boolean printEntity() default false;
}
