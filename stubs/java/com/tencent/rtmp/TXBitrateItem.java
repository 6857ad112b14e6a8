// Stand-in for the Tencent LiteAV SDK's TXBitrateItem (player SDK, not served).
package com.tencent.rtmp;

/**
 * One stream of a video; index selects it.
 */
public class TXBitrateItem {

    public int index;
}
