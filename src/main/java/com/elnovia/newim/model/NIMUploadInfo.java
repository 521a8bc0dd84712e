package com.elnovia.newim.model;

/** Reply of an upload: key1 echoes the key1 of the request (the user id), url names the stored file. */
public class NIMUploadInfo {
    public String key1;
    public String url;

    public String getKey1() {
        return key1;
    }

    public String getUrl() {
        return url;
    }
}
