/*
 * Adds no methods, so implementers get only what BaseView declares.
 */
package com.evsalix.app.view;

import com.evsalix.app.base.BaseView;

public interface EmptyListener extends BaseView {
}
