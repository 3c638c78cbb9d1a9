/*
 * Empty class with no fields or methods.
 */
package com.zalvevio.beans;

public class Bean {

}
