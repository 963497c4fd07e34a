/* Stand-in for Amazon APS ApsAd: an opaque ad handle. */
package com.amazon.aps.ads;

public class ApsAd {
}
