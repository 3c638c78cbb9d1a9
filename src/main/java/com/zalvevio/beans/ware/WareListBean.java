/*
 * Empty class with no fields or methods.
 */
package com.zalvevio.beans.ware;

public class WareListBean {

}
