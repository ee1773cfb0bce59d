package com.lorrolin.common;

/** The signed-in user of the social part, as stored by SessionManager. */
public class User {
    public int id;
    public String username;
    public String photoUrl;
    public String facebookID;
}
