// Stand-in for the AppMetrica SDK: the activation config, its own builder, keeping the API key.
package io.appmetrica.analytics;

public record AppMetricaConfig(String apiKey) {

    public static AppMetricaConfig newConfigBuilder(String apiKey) {
        return new AppMetricaConfig(apiKey);
    }

    public AppMetricaConfig build() {
        return this;
    }
}
