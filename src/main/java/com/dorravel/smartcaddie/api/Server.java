package com.dorravel.smartcaddie.api;

public enum Server {
    LIVE("https://api.live.example", "https://web.live.example"),
    DEBUG("http://api.test.example:8010", "http://web.test.example:8010"),
    QA("http://api.test.example:8020", "http://web.test.example:8020");

    private String domain;
    private String webDomain;

    Server(String domain, String webDomain) {
        this.domain = domain;
        this.webDomain = webDomain;
    }

    public String getApiPrefixUrl() {
        return this.domain + "/api/";
    }

    public String getWebPrefixUrl() {
        return this.webDomain;
    }

    public String getDomain() {
        return this.domain;
    }

}
