package com.dorravel.smartcaddie.api;

public enum Server {
    LIVE("https://api.live.example", "https://web.live.example"),
    // The system property smartcaddie.server (the start command and the tests set it) points the
    // debug build at another host, such as the server replacement in stubs/.
    DEBUG(System.getProperty("smartcaddie.server", "http://api.test.example:8010"),
            System.getProperty("smartcaddie.server", "http://web.test.example:8010")),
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
