/*
 * Plain holder for three strings: Bucket, Endpoint and FileName. Each has a getter and setter with
 * no checks, and all three start null.
 */
package com.talrivel.zhuoyueparent.entity;

public class AddressToken {

    /**
     * Capitalized field names are kept as written, and setters store any value, null included.
     */
    private String Bucket;
    private String Endpoint;
    private String FileName;

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String Bucket) {
        this.Bucket = Bucket;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String Endpoint) {
        this.Endpoint = Endpoint;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }
}
