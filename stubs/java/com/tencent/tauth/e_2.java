// Stand-in for the QQ open SDK's UiError under its obfuscated name com.tencent.tauth.e.
package com.tencent.tauth;

public class e_2 {
    /** errorMessage */
    public String b;

    public e_2(String errorMessage) {
        this.b = errorMessage;
    }
}
