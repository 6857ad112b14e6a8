/*
 * Copies four view ids from R.id into constants of the nested Id class, so code can reach the
 * title-bar views through BaseLibResources.Id.
 */
package com.selvirio.baselib;

/**
 * Resource ids that the base classes look up in the app's layouts (the title bar).
 */
public class BaseLibResources {

    public static class Id {
        public static final int tv_title = R.id.tv_title;
        public static final int btn_back = R.id.btn_back;
        public static final int title = R.id.title;
        public static final int right = R.id.right;
    }
}
