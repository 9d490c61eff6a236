/*
 * Callback that hands a chosen server address string to its caller.
 */
package com.evsalix.app.direct;

public interface AddressSelectListener {

    void onAddressSelected(String address);
}
