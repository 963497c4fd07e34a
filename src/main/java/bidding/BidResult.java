/*
 * The bid server's answer to a bid request: the ad markup, its price, and the win and loss URLs.
 */
package bidding;

public class BidResult {
    private final String payLoad;
    private final double price;
    private final String nurl;
    private final String lurl;

    public BidResult(String payLoad, double price, String nurl, String lurl) {
        this.payLoad = payLoad;
        this.price = price;
        this.nurl = nurl;
        this.lurl = lurl;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public double getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    public String getLurl() {
        return lurl;
    }
}
