/*
 * No-argument callback that SharePopupBuilder invokes when its QQ share row is tapped.
 */
package com.evsalix.app.widget;

public interface QqShareListener {
    void onQqShare();
}
