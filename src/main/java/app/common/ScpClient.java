/*
 * Makes RelativePointer available under the app.common package name.
 */
package app.common;

import lib.core.input.util.RelativePointer;

public class ScpClient extends RelativePointer {
}
