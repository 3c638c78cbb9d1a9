/*
 * Holds only a status value and can copy it into a new ResponseDataBean.
 */
package com.zalvevio.http;

import java.io.Serializable;

public class ResponseNoDataBean implements Serializable {
    public String status;


    public ResponseDataBean toResponseDataBean(){
        ResponseDataBean bean = new ResponseDataBean();
        bean.status = status;
        return bean;
    }
}
