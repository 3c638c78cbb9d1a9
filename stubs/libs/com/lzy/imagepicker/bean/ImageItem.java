package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for ImagePicker's picked image: one local image file.
 */
public class ImageItem implements Serializable {
    public String path;
    public String name;
    public long size;
}
