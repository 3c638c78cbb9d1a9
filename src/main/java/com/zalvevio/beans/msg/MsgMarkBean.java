/*
 * Empty class with no fields or methods.
 */
package com.zalvevio.beans.msg;

public class MsgMarkBean {
}
