/*
 * Declares no methods and only adds a named BaseView subtype.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface MarkerListener extends BaseView {
}
