/*
 * Stand-in for ksoap2's HeaderProperty, a library that no registry
 * serves. Written from its callers in this project (com.welveto.connection.SoapTask): one HTTP
 * request header that HttpTransportSE sends with a call.
 */
package org.ksoap2;

public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
