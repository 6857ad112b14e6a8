/*
 * One composition type, holding just the name string the server sends.
 */
package com.selvirio.baselib.base.entity.home;

public class CompostypeEntity {

    private String name;

    public String getName() {
        return name;
    }
}
