// Stand-in for Analysys's EncryptEnum (the Analysys SDK is served on no Maven repository).
package com.analysys;

public enum EncryptEnum {
    EMPTY,
    AES,
    AES_CBC
}
