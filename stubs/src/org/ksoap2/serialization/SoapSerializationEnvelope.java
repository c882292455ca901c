// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SOAP 1.1 envelope around one call.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Read nowhere in this stub, unlike ksoap2, where it changes how the body is encoded for .NET
     * services.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public String toXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        ((SoapObject) bodyOut).write(out);
        return out.append("</soap:Body></soap:Envelope>").toString();
    }
}
