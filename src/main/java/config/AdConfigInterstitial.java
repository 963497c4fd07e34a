/*
 * An interstitial slot's config.
 */
package config;

public class AdConfigInterstitial extends AdConfigBase {
}
