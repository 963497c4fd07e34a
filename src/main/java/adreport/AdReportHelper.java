/*
 * Reports the stages of an ad to the analytics server, which lies outside this project: each
 * report is one line through AdLogger.
 */
package adreport;

import logging.AdLogger;

/**
 * Kept as a single shared instance; every public method passes through report, so each report line
 * starts with "report ", which is the prefix Example's reports method filters on.
 */
public class AdReportHelper {
    private static final AdReportHelper instance = new AdReportHelper();

    public static AdReportHelper getInstance() {
        return instance;
    }

    /**
     * A non-empty detail begins with a space, so for example requestError with pid p, unit u, code
     * 3 and message x logs "report requestError pid=p unit=u code=3 msg=x"; the success and close
     * reports pass an empty detail.
     */
    private void report(String event, String pid, String unit, String detail) {
        AdLogger.LogDByDebug("report " + event + " pid=" + pid + " unit=" + unit + detail);
    }

    public void reportRequestAdScucess(String pid, String unit) {
        report("requestSuccess", pid, unit, "");
    }

    public void reportRequestAdError(String pid, int code, String msg, String unit) {
        report("requestError", pid, unit, " code=" + code + " msg=" + msg);
    }

    public void reportShowAd(String pid, String requestId, String unit) {
        report("show", pid, unit, " requestId=" + requestId);
    }

    public void reportCloseAd(String pid, String unit) {
        report("close", pid, unit, "");
    }

    public void reportShowAdAdError(String pid, int code, String msg, String unit) {
        report("showError", pid, unit, " code=" + code + " msg=" + msg);
    }

    public void reportClickAd(String pid, String requestId, String unit) {
        report("click", pid, unit, " requestId=" + requestId);
    }
}
