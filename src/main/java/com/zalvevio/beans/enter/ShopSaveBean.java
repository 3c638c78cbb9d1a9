/*
 * Empty class with no fields or methods yet.
 */
package com.zalvevio.beans.enter;

public class ShopSaveBean {

}
