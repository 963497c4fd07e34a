/* Stand-in for BidMachine AdRequestParameters: an opaque set of request parameters. */
package io.bidmachine;

public class AdRequestParameters {
}
