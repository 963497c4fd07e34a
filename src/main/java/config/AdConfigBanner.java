/*
 * A banner slot's config.
 */
package config;

public class AdConfigBanner extends AdConfigBase {
}
