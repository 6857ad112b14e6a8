// Stand-in for SmartRefreshLayout's RefreshHeader interface (library not served).
package com.scwang.smartrefresh.layout.api;

/**
 * A header the layout shows while it refreshes; implementations are Views.
 */
public interface RefreshHeader {
}
