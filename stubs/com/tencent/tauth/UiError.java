// Stand-in for the QQ Connect SDK (com.tencent.tauth), a sign-in service that is not rebuilt here: it answers for the account that the system property stub.qq.account names.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
