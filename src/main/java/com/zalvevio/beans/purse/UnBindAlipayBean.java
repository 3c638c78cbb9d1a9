package com.zalvevio.beans.purse;

/**
 * Declares no fields, so an instance carries no data.
 */
public class UnBindAlipayBean {
}
