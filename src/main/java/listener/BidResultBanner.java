/*
 * What a banner adapter reports, its bid price included.
 */
package listener;

public interface BidResultBanner extends AdListener {
    void onBidPrice(double price);
}
