// Stand-in for the ksoap2-android library (org.ksoap2), which no registry here serves: only the
// members that service/DownloadDOLs calls.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
