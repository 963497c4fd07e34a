/* Stand-in for Mintegral RewardInfo: carries no reward data. */
package com.mbridge.msdk.out;

public class RewardInfo {
}
