package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
    public String uid;
    public String name;
    /** The platform's login values as JSON. */
    public String ext;
}
