// Stand-in for ksoap2's SoapObject: a method call in a namespace with its properties in order.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    /** Writes the method element in its namespace, each property as a child with escaped text. */
    void write(StringBuilder out) {
        out.append('<').append(name).append(" xmlns=\"").append(escape(namespace)).append("\">");
        for (Map.Entry<String, Object> p : properties.entrySet()) {
            out.append('<').append(p.getKey()).append('>')
                    .append(escape(p.getValue() == null ? "" : p.getValue().toString()))
                    .append("</").append(p.getKey()).append('>');
        }
        out.append("</").append(name).append('>');
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
