/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.selvirio.baselib.base.entity.event;

public class TokenEvent {
}
