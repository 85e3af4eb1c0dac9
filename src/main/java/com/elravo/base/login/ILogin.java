package com.elravo.base.login;

/**
 * Marks a third-party login (QQ, WeChat).
 */
public interface ILogin {
}
