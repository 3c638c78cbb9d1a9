/*
 * Holds one string constant used as an event name, whose value is update_bind.
 */
package com.zalvevio.beans.event;

public class EventType {
    public static final String UPDATA_BIND="update_bind";

}
