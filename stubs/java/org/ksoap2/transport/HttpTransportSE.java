/*
 * Stand-in for ksoap2's HttpTransportSE, a library that no registry
 * serves. Written from its callers in this project (com.welveto.connection.SoapTask): sends a SOAP
 * 1.1 envelope as an HTTP POST over HttpURLConnection and reads the reply envelope back into it.
 */
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    /** When true, the last request and reply are kept in requestDump and responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Posts the envelope's bodyOut with the SOAPAction header and the given headers, and sets its
     * bodyIn from the reply. A fault reply (HTTP 500 with a SOAP Fault) gives a SoapFault in
     * bodyIn; any other failing reply throws an IOException.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers) throws IOException, XmlPullParserException {
        byte[] request = envelope.createRequestData();
        if (debug) {
            requestDump = new String(request, "UTF-8");
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            if (headers != null) {
                for (HeaderProperty header : headers) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            byte[] reply = readAll(in);
            if (debug) {
                responseDump = new String(reply, "UTF-8");
            }
            try {
                envelope.parse(new ByteArrayInputStream(reply));
            } catch (XmlPullParserException e) {
                if (status >= 400) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            data.write(buffer, 0, count);
        }
        in.close();
        return data.toByteArray();
    }
}
