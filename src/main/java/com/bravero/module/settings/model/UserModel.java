package com.bravero.module.settings.model;

import com.bravero.account.user.User;

/**
 * The login state the web pages get from /login/login and /login/isLogin, as JSON:
 * {"errno": 0, "errmsg": "success", "data": {the user}}.
 */
public class UserModel {
    private int errno;
    private String errmsg;
    private User data;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(User data) {
        this.data = data;
    }
}
