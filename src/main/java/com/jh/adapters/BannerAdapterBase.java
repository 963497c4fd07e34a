/*
 * Base of the banner adapters: the root view the banner goes into, bidding (bid price, bid
 * result, win or loss notice) and the price reports, each one line through AdLogger (the
 * analytics server lies outside this project).
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import bidding.BidRequestBuilder;
import bidding.BidResult;
import config.AdConfigBanner;
import config.AdConfigBase;
import listener.BidResultBanner;
import logging.AdLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Banner adapters report to a BidResultBanner listener, which adds onBidPrice to the ordinary ad
 * events.
 */
public abstract class BannerAdapterBase extends AdapterBase<BidResultBanner> {
    protected ViewGroup rootView;
    /**
     * Copied once at construction; a later change to adPlatConfig.floorPrice is not seen by this
     * adapter.
     */
    protected double floorPrice;
    /**
     * Guards only reportAdvPrice; canReportBidding is not read anywhere in this class.
     */
    protected boolean canReportData = true;
    protected boolean canReportBidding = false;
    private double losePrice;
    private String losePlat;
    /**
     * Stays 0 until setRotaRequestTime runs, in which case the "after" figure in
     * reportUnionBidRequestSuccess is the time since the epoch rather than since the request.
     */
    private long rotaRequestTime;

    public BannerAdapterBase(ViewGroup rootView, Context ctx, AdConfigBanner adzConfig, AdConfigBase adPlatConfig, BidResultBanner listener) {
        super(ctx, adzConfig, adPlatConfig, listener);
        this.rootView = rootView;
        this.floorPrice = adPlatConfig.floorPrice;
    }

    /**
     * A null result means this adapter makes no preloaded bid; bidding adapters override it to
     * return the parameters to send.
     */
    public BidRequestBuilder preLoadBid() {
        return null;
    }

    public boolean isPreLoadBid() {
        return false;
    }

    public void onBidResult(BidResult bidResult) {
    }

    /**
     * The auction's outcome: price is the price to beat, and ext may name its platform as
     * "losePlat".
     */
    public void receiveBidResult(boolean win, double price, String currency, Map<String, Object> ext) {
        // A null ext or a missing key leaves losePlat null; any other value is kept in its
        // toString form, so {"losePlat": "inmobi"} with price 0.9 stores 0.9 and "inmobi".
        losePrice = price;
        Object plat = ext == null ? null : ext.get("losePlat");
        losePlat = plat == null ? null : plat.toString();
    }

    public boolean isCacheRequest() {
        return true;
    }

    public boolean canShowOrCacheLoad() {
        return true;
    }

    public int getMediationType() {
        return 0;
    }

    public String getAdNetworkName() {
        return "";
    }

    public void addAdView(View view) {
        rootView.addView(view);
    }

    /**
     * Storing the price also makes isBidding true whenever the price is above 0.
     */
    public void notifyBidPrice(double price) {
        adPrice = price;
        listener.onBidPrice(price);
    }

    /**
     * Requests the win URL on a win and the loss URL on a loss, off the main thread.
     */
    public void notifyDisplayWinner(boolean win, String nurl, String lurl, double price, String currency) {
        String url = win ? nurl : lurl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A new thread is started for each notice, so the network call never runs on the caller's
        // thread and the report is logged from that thread when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getResponseCode is what actually sends the request and waits for the status,
                    // which then goes into the report.
                    report("displayWinner win=" + win + " price=" + price + " " + currency + " status=" + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    report("displayWinner failed " + e);
                }
            }
        }).start();
    }

    public double getAdPrice() {
        return adPrice;
    }

    public double getLosePrice() {
        return losePrice;
    }

    public String getLosePlat() {
        return losePlat;
    }

    public void setRotaRequestTime() {
        rotaRequestTime = System.currentTimeMillis();
    }

    /**
     * Every banner report line carries this adapter's platform id and slot code after the message.
     */
    private void report(String msg) {
        AdLogger.LogDByDebug("report " + msg + " platId=" + adPlatConfig.platId + " adzCode=" + adzConfig.adzCode);
    }

    public void reportFilledValueEvent(String network, String pid, double revenue) {
        report("filledValue network=" + network + " pid=" + pid + " revenue=" + revenue);
    }

    public void reportUnionBidRequest() {
        report("unionBidRequest");
    }

    public void reportUnionBidRequestSuccess(double price) {
        // The time is measured from the last setRotaRequestTime call, so that call should come
        // before the union bid request.
        report("unionBidRequestSuccess price=" + price + " after=" + (System.currentTimeMillis() - rotaRequestTime) + "ms");
    }

    public void reportBidPriceRequest(int platformId, String adzPlat, String virId, int mediationType, int platId) {
        report("bidPriceRequest platformId=" + platformId + " adzPlat=" + adzPlat + " virId=" + virId + " mediationType=" + mediationType + " pPlatId=" + platId);
    }

    /**
     * When canReportData is false the price is dropped and nothing is logged.
     */
    public void reportAdvPrice(String ecpm, int type) {
        if (canReportData) {
            report("advPrice ecpm=" + ecpm + " type=" + type);
        }
    }

    public void reportUnionAdvPrice(String ecpm) {
        report("unionAdvPrice ecpm=" + ecpm);
    }
}
