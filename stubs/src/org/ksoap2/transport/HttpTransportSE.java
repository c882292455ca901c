// Stand-in for ksoap2's HttpTransportSE: POSTs the envelope over HTTP and keeps the reply's text.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;
    public boolean debug;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * A SOAP fault comes back with HTTP 500 and is kept like any reply; any other HTTP failure, or
     * no connection, throws.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] body = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String reply = in == null ? "" : read(in);
        connection.disconnect();
        if (code >= 400 && !reply.contains("Fault>")) {
            throw new IOException("HTTP " + code + " from " + url);
        }
        // Stored whether or not debug is set, unlike ksoap2, which keeps this dump only in debug
        // mode and also parses the reply into the envelope.
        responseDump = reply;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        }
    }
}
