// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served).
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and creators see it.
 */
public interface RefreshLayout {
}
