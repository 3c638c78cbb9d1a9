/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.zalvevio.receivers;

public class DemoClass {


}
