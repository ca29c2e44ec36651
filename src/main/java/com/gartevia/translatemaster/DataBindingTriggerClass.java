/*
 * Declares an empty public class with no fields or methods.
 */
package com.gartevia.translatemaster;

public class DataBindingTriggerClass {
}
