// Stand-in for the app-distribution service: answer to an update check.
package com.pgyer.distribution;

public interface UpdateListener {
    void onNoUpdate();

    void onUpdate(String version, String url);
}
