/*
 * Holds a token string and the UserSelfDetail of the user, both read-only through getters.
 */
package com.elravo.base.entity;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private String token;
    private UserSelfDetail user;

    public String getToken() {
        return token;
    }

    public UserSelfDetail getUser() {
        return user;
    }
}
