package com.dortanor.estate.model.bean.common;

/**
 * A picked image: its local path, replaced by the uploaded URL once sent.
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
