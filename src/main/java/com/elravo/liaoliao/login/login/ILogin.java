package com.elravo.liaoliao.login.login;

/**
 * Marks a third-party login (QQ, WeChat).
 */
public interface ILogin {
}
