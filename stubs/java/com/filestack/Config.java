// Stand-in for Filestack's Config (filestack-java): the API key and optional security policy.
package com.filestack;

import java.io.Serializable;

/** Made by FilestackUtil.getConfig and handed to Util.initializeClient; the upload service reads it. */
public class Config implements Serializable {
    private final String apiKey;
    private final String policy;
    private final String signature;

    public Config(String apiKey) {
        this(apiKey, null, null);
    }

    public Config(String apiKey, String policy, String signature) {
        this.apiKey = apiKey;
        this.policy = policy;
        this.signature = signature;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}
